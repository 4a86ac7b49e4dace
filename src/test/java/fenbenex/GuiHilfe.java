package fenbenex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs actions on the event thread and answers the modal dialogs
 * (FInputValue, FEinstellungen, JOptionPane from Basis) that block them.
 */
class GuiHilfe
{
	static
	{
		// the program's users see German dialog buttons (Ja, Nein, Abbrechen)
		Locale.setDefault(Locale.GERMANY);
		// as Resim_2013's constructor does before any editor or run window
		Befehle.setBefehle();
	}

	// README's example: the sum 5+4+3+2+1 into register 2 and the output window
	static final String BEISPIEL = String.join("\n",
		"; Summe 5+4+3+2+1",
		"      Mov Akku 5",
		"      Mov Reg 1 Akku",
		"      Mov Akku 0",
		"      Mov Reg 2 Akku",
		"loop: Mov Akku Reg 2",
		"      Add Akku Reg 1     ; Zwischensumme",
		"      Mov Reg 2 Akku",
		"      Mov Akku Reg 1",
		"      Dec Akku",
		"      Mov Reg 1 Akku",
		"      CMP Akku 0",
		"      JNZ loop",
		"      Mov Akku Reg 2",
		"      OUT Akku",
		"      OUT String \"fertig\"",
		"      Stop");

	static void edt(Runnable action) throws Exception
	{
		// Blocks until the action ends. Never pass an action that opens a modal dialog; use starte
		// for those.
		SwingUtilities.invokeAndWait(action);
	}

	// starts an action that opens a modal dialog; druecke() waits for its end
	static FutureTask<Void> starte(Runnable action)
	{
		// A FutureTask lets druecke wait with a timeout and rethrows the action's exception from
		// get().
		FutureTask<Void> task = new FutureTask<Void>(action, null);
		SwingUtilities.invokeLater(task);
		return task;
	}

	// waits for the showing dialog that has a button with this text
	static JDialog dialog(String button) throws Exception
	{
		final List<JDialog> found = new ArrayList<JDialog>();
		// The condition runs again on each poll. Only the first match is used.
		warteBis(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && knopf(w, button) != null) found.add((JDialog) w);
			return !found.isEmpty();
		});
		return found.get(0);
	}

	// presses the button of the showing dialog and waits until the started action has ended
	static void druecke(String button, FutureTask<Void> action) throws Exception
	{
		AbstractButton b = knopf(dialog(button), button);
		// Clicked on the event thread, where the dialog's own event loop handles it.
		SwingUtilities.invokeLater(b::doClick);
		// Throws TimeoutException after 20 s, or ExecutionException if the action failed.
		action.get(20, TimeUnit.SECONDS);
	}

	static void warteBis(BooleanSupplier bedingung) throws Exception
	{
		// At most 400 × 25 ms = 10 s. Checked once more so a late success still passes.
		for (int i = 0; i < 400 && !bedingung.getAsBoolean(); i++)
			Thread.sleep(25);
		if (!bedingung.getAsBoolean())
			throw new AssertionError("Zeit abgelaufen");
	}

	static AbstractButton knopf(Container c, String text)
	{
		for (AbstractButton b : finde(c, AbstractButton.class))
			if (text.equals(b.getText())) return b;
		return null;
	}

	static <T> List<T> finde(Container c, Class<T> type)
	{
		List<T> list = new ArrayList<T>();
		for (Component k : c.getComponents())
		{
			if (type.isInstance(k)) list.add(type.cast(k));
			// Depth-first, with a container listed before its children.
			if (k instanceof Container) list.addAll(finde((Container) k, type));
		}
		return list;
	}

	// showing top-level windows of a class, e.g. FError or FOutputfenster
	static <T extends Window> List<T> fenster(Class<T> type)
	{
		List<T> list = new ArrayList<T>();
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing()) list.add(type.cast(w));
		return list;
	}

	static void schliesseAlle() throws Exception
	{
		edt(() -> {
			// Hidden windows are disposed too, so the next test starts with none.
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	// an editor window holding this source, as Datei -> Neu gives it
	static FEditor editor(String quelle)
	{
		FEditor editor = new FEditor("");
		finde(editor, MyJTextArea.class).get(0).setText(quelle);
		return editor;
	}
}
