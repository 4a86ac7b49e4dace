/*
 * Exercises FEditor windows in four areas: appending a template from the command tree, saving and
 * reopening cpux files, the questions asked when a changed editor closes, and compiling its source
 * into RamRegister or into an FError message. Editors come from GuiHilfe.editor or the file
 * constructor, and every window is disposed after each test.
 */
package fenbenex;

import static fenbenex.GuiHilfe.*;
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The editor window's jobs: templates, files, closing and compiling. */
public class FEditorTest
{
	/**
	 * Files made in this folder are removed after each test.
	 */
	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	private FEditor editor;

	@After
	public void tearDown() throws Exception
	{
		schliesseAlle();
	}

	private String text(FEditor e)
	{
		return finde(e, MyJTextArea.class).get(0).getText();
	}

	@Test
	public void doppelklickImBaumHaengtDieVorlageAn() throws Exception
	{
		editor = editor("");
		JTree tree = finde(editor, JTree.class).get(0);
		edt(() -> {
			// Row 1 is the Move group; once it is expanded, row 2 is its first template, which a
			// double click appends with a line separator and x still in place.
			tree.expandRow(1);          // Move
			tree.setSelectionRow(2);    // Mov Akku  Konstante
			Rectangle r = tree.getRowBounds(2);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 2, false, MouseEvent.BUTTON1));
		});
		assertEquals("Mov Akku  x" + FEditor.lineSeparator, text(editor));
	}

	@Test
	public void speichernUndOeffnenGebenRegisterUndQuelltextZurueck() throws Exception
	{
		// The file starts with a "7 Version" header, then has 20 tab-separated lines of index,
		// value and name, with names only on even rows, and ends with the source.
		StringBuilder datei = new StringBuilder("7 Version\n");
		for (int i = 0; i < 20; i++)
			datei.append(i).append('\t').append(100 + i).append('\t').append(i % 2 == 0 ? "r" + i : "").append('\n');
		datei.append("Mov Akku 1\n\nStop ; Ende");
		File original = ordner.newFile("a.cpux");
		Files.write(original.toPath(), datei.toString().getBytes(StandardCharsets.UTF_8));

		File kopie = new File(ordner.getRoot(), "b.cpux");
		edt(() -> {
			FEditor geladen = new FEditor(original.getPath());
			geladen.setFilename(kopie.getPath());
			// The file is loaded, saved under another name and reloaded, so the source and the
			// registers must survive the round trip.
			geladen.saveFile();
			editor = new FEditor(kopie.getPath());
		});
		assertEquals("Mov Akku 1\n\nStop ; Ende", text(editor));
		JTable register = finde(editor, JTable.class).get(0);
		assertEquals(20, register.getRowCount());
		for (int i = 0; i < 20; i++)
		{
			// Register cells come back as strings.
			assertEquals(Integer.toString(100 + i), register.getValueAt(i, 1));
			assertEquals(i % 2 == 0 ? "r" + i : "", register.getValueAt(i, 2));
		}

		File alt = ordner.newFile("alt.cpux");
		Files.write(alt.toPath(), "6 Version\nMov Akku 1\n".getBytes(StandardCharsets.UTF_8));
		// Started without waiting, because the "6 Version" header makes the constructor show a
		// modal error; the editor then opens empty.
		FutureTask<Void> oeffnen = starte(() -> editor = new FEditor(alt.getPath()));
		assertTrue(finde(dialog("OK"), javax.swing.JLabel.class).stream()
				.anyMatch(l -> "Falsche Version der Datei".equals(l.getText())));
		druecke("OK", oeffnen);
		assertEquals("", text(editor));
	}

	@Test
	public void schliessenMitAenderungenFragt() throws Exception
	{
		editor = editor("Stop");
		FutureTask<Void> abbrechen = starte(() -> editor.doDefaultCloseAction());
		druecke("Abbrechen", abbrechen);
		assertFalse(editor.isClosed());

		// Ja, but the file cannot be written: the error shows and the editor stays open
		edt(() -> editor.setFilename(ordner.getRoot().getPath()));
		// A directory as the file name makes the save fail, so after Ja an error with OK shows and
		// the editor stays open.
		FutureTask<Void> ja = starte(() -> editor.doDefaultCloseAction());
		// Queued so the Ja click runs after the question appears, which leaves druecke to answer
		// the error that follows.
		SwingUtilities.invokeLater(knopf(dialog("Ja"), "Ja")::doClick);
		druecke("OK", ja);
		assertFalse(editor.isClosed());

		// Datei -> Schließen asks the same
		FutureTask<Void> nein = starte(() -> editor.actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, "Close")));
		// Nein closes the editor without saving.
		druecke("Nein", nein);
		assertTrue(editor.isClosed());
	}

	@Test
	public void startUebersetztDasBeispiel() throws Exception
	{
		edt(() -> editor(BEISPIEL).getProgramm());
		RamRegister ram = RamRegister.getInstance();
		// The 17 lines minus the comment-only one give 16 commands, and JNZ loop resolves to
		// address 4, where the label sits.
		assertEquals(16, ram.CountRam());
		assertEquals(Konstanten.C_Move_Akku_Const, ram.getBefehl(0).ordernr);
		assertEquals(5, ram.getBefehl(0).konstante);
		assertEquals(Konstanten.C_Move_Reg_Akku, ram.getBefehl(1).ordernr);
		assertEquals(1, ram.getBefehl(1).register);
		assertEquals("loop", ram.getBefehl(4).markertext);
		assertEquals(Konstanten.C_Add_Akku_Reg, ram.getBefehl(5).ordernr);
		assertEquals("Zwischensumme", ram.getBefehl(5).comment);
		assertEquals(Konstanten.C_JNZ, ram.getBefehl(11).ordernr);
		assertEquals(4, ram.getBefehl(11).konstante);
		assertEquals("fertig", ram.getBefehl(14).ausgabeString);
		assertEquals(Konstanten.C_STOP, ram.getBefehl(15).ordernr);
		assertTrue(fenster(FError.class).isEmpty());
	}

	@Test
	public void fehlerOeffnenFErrorUndLadenNichts() throws Exception
	{
		// Each case must leave RamRegister empty and show an FError whose text contains the
		// message.
		String[][] faelle = {
			{"Mov Akku 1\nLade Akku 2", "Befehl nicht erkannt"},
			{"Mov Akku Reg 20", "Register außerhalb des Bereichs 0 bis 19"},
			{"Mov Akku 65536", "Konstante außerhalb des Bereichs 0 bis 65535"},
			{"Jump weg\nStop", "Die Sprungmarke ist nicht vorhanden"},
			{"a: Mov Akku 1\na: Stop", "Doppelte Sprungmarken"},
		};
		for (String[] fall : faelle)
		{
			edt(() -> editor(fall[0]).getProgramm());
			assertEquals(0, RamRegister.getInstance().CountRam());
			FError fehler = fenster(FError.class).get(0);
			assertTrue(fehler.errorText, fehler.errorText.contains(fall[1]));
			fehler.dispose();
		}
	}
}
