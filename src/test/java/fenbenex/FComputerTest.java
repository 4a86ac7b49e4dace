/*
 * Drives FComputer run windows built from FEditor.getProgramm with the action commands their
 * buttons send, then checks the shared RamRegister, Rechenwerk and Steuerwerk state and the output
 * text. Commands that open a modal dialog go through starteAktion and are answered with dialog and
 * druecke. tearDown removes timer.bin and resets the ASCII flag so settings do not carry over.
 */
package fenbenex;

import static fenbenex.GuiHilfe.*;
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.FutureTask;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

/** The run window's jobs, on programs compiled by FEditor as Programm -> Start does. */
public class FComputerTest
{
	private FComputer computer;

	@After
	public void tearDown() throws Exception
	{
		new File("timer.bin").delete();
		CAsciiCharSingleton.getInstance().setCAsciiChar(false);
		schliesseAlle();
	}

	private FComputer rechner(String quelle) throws Exception
	{
		edt(() -> computer = new FComputer(null, editor(quelle).getProgramm()));
		return computer;
	}

	private void aktion(String cmd) throws Exception
	{
		edt(() -> computer.actionPerformed(new ActionEvent(computer, ActionEvent.ACTION_PERFORMED, cmd)));
	}

	private FutureTask<Void> starteAktion(String cmd)
	{
		// Does not wait, because invokeAndWait would not return until the modal dialog this
		// command opens is closed.
		return starte(() -> computer.actionPerformed(new ActionEvent(computer, ActionEvent.ACTION_PERFORMED, cmd)));
	}

	// Start Einzelschritt, then Einzelschritt until the run stops
	private void einzelschritte() throws Exception
	{
		aktion("StartStep");
		// Stops after at most 500 steps, so a program that never stops fails the assertion below
		// instead of hanging.
		for (int i = 0; i < 500 && knopf(computer, "Einzelschritt").isEnabled(); i++)
			aktion("Step");
		assertFalse(knopf(computer, "Einzelschritt").isEnabled());
	}

	private String ausgabe()
	{
		return fenster(FOutputfenster.class).get(0).editor.getText();
	}

	private JTable befehle()
	{
		// Picks the first JTable with five columns as the command table.
		for (JTable t : finde(computer.getContentPane(), JTable.class))
			if (t.getColumnCount() == 5) return t;
		return null;
	}

	private void doppelklick(int row) throws Exception
	{
		JTable table = befehle();
		Rectangle r = table.getCellRect(row, 1, true);
		edt(() -> {
			// A press and then a click with click count 2 make a double click on column 1, which
			// sets a breakpoint shown as x in column 0.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON1_MASK, r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1));
		});
	}

	@Test
	public void einzelschritteRechnenDasBeispiel() throws Exception
	{
		rechner(BEISPIEL);
		einzelschritte();

		// 5+4+3+2+1 is 15, and IP 15 is the Stop, the last of the 16 compiled commands.
		assertEquals(15, RamRegister.getInstance().getRegister(2).number);
		assertEquals(15, Rechenwerk.getInstance().getAkku());
		assertEquals(15, Steuerwerk.getInstance().getIP());
		assertEquals("15   00001111\nfertig", ausgabe());
	}

	@Test
	public void rechenwerkBleibtIn16Bit() throws Exception
	{
		rechner("Mov Akku 1000\nMult Akku 1000\nOUT Akku\n"                  // 1000000 = 0xF4240
				+ "Mov Akku 0\nDec Akku\nOUT Akku\nNOT Akku\nOUT Akku\n"
				+ "Mov Akku 1\nROR Akku 1\nMov Akku 2\nROR Akku 1\nOUT Akku\n"  // carry into bit 15
				+ "SHL Akku 1\nOUT Akku\nMov Akku 49152\nROL Akku 1\nOUT Akku\n"
				+ "Mov Akku 5\nMov Reg 3 Akku\nMov Akku 0\nMod Akku Reg 3\nOUT Akku\nStop");
		einzelschritte();

		StringBuilder soll = new StringBuilder();
		// 1000*1000 = 0xF4240 keeps 0x4240, and 0-1 gives 0xFFFF, which NOT turns to 0. SHL of
		// 0x8001 drops bit 15 and leaves 2. ROL of 0xC000 brings bit 15 round to bit 0, giving
		// 0x8001, and 0 mod 5 is 0.
		for (int v : new int[] {0x4240, 0xFFFF, 0, 0x8001, 2, 0x8001, 0})
			soll.append(soll.length() == 0 ? "" : "\n").append(v + "   " + Basis.IBin8(v));
		assertEquals(soll.toString(), ausgabe());
	}

	@Test
	public void ausgabefensterZeigtAlleAusgaben() throws Exception
	{
		rechner("Mov Akku 3\nSub Akku 5\nJC weiter\nStop\nweiter: OUT Akku\nOUT NL\nMov Reg 4 Akku\nClearRegister\nOUT Reg 4\nMov Akku 255\nOUT AkkuHex\nOUT String \"a b\"\nStop");
		// Opened before the run so it gets every output: OUT NL gives the empty line, register 4
		// reads 0 after ClearRegister, and AkkuHex shows 255 as 0x00FF.
		aktion("Outputdialog");
		einzelschritte();

		// 3 - 5 borrows: 0xFFFE with carry, so JC jumps
		assertEquals("65534   1111111111111110\n\n0   00000000\n255\t0x00FF\na b", ausgabe());
	}

	@Test
	public void liesZahlSetztDieEAEinheitUndAbbruchStopptDenLauf() throws Exception
	{
		rechner("LiesZahl \"Wert?\"\nIN Akku\nStop");
		FutureTask<Void> schritt = starteAktion("StartStep");
		FInputValue eingabe = (FInputValue) dialog("Ok");
		assertEquals("Wert?", eingabe.jLabel1.getText());
		// The 42 entered here goes to the I/O unit, and the next Step, IN Akku, copies it into
		// Akku.
		edt(() -> eingabe.TZahl.setValue(42));
		druecke("Ok", schritt);
		aktion("Step");
		assertEquals(42, Rechenwerk.getInstance().getAkku());

		// With a 10 ms delay the restarted run soon reaches LiesZahl again. Abbruch must stop the
		// timer, with IP at 1, just past that command.
		computer.timer1.setDelay(10);
		FutureTask<Void> lauf = starteAktion("Start0");
		dialog("Abbruch");
		druecke("Abbruch", lauf);
		Thread.sleep(200);
		assertFalse(computer.timer1.isRunning());
		assertEquals(1, Steuerwerk.getInstance().getIP());
	}

	@Test
	public void debugStartHaeltVorDemHaltepunkt() throws Exception
	{
		rechner("Mov Akku 1\nMov Akku 2\nMov Akku 3\nStop");
		// With a breakpoint on address 2 the run stops before it, so Akku holds 2 from address 1,
		// and StartIP then executes address 2.
		doppelklick(2);
		assertEquals("x", befehle().getValueAt(2, 0));
		computer.timer1.setDelay(10);

		aktion("DebugStart0");
		assertFalse(knopf(computer, "Debug Start von Adr. 0").isEnabled());
		warteBis(() -> !computer.timer1.isRunning());
		assertEquals(2, Steuerwerk.getInstance().getIP());
		assertEquals(2, Rechenwerk.getInstance().getAkku());

		aktion("StartIP");
		warteBis(() -> !computer.timer1.isRunning());
		assertEquals(3, Rechenwerk.getInstance().getAkku());
	}

	@Test
	public void loeschenDerHaltepunkte() throws Exception
	{
		rechner("Mov Akku 1\nMov Akku 2\nStop");
		doppelklick(0);
		doppelklick(2);
		aktion("ClearBreakpoints");
		for (int i = 0; i < 3; i++)
			assertFalse(RamRegister.getInstance().getBefehl(i).debug);
		assertEquals("", befehle().getValueAt(2, 0));
	}

	@Test
	public void divisionDurchRegisterUndDurchNull() throws Exception
	{
		rechner("Mov Akku 3\nMov Reg 3 Akku\nMov Akku 17\nDiv Akku Reg 3\nStop");
		einzelschritte();
		assertEquals(5, Rechenwerk.getInstance().getAkku());

		// A zero divisor from a register or a literal makes each of the four forms show an OK
		// message. The run then stops with IP on the failing command at address 3.
		for (String befehl : new String[] {"Div Akku Reg 3", "Div Akku 0", "Mod Akku Reg 3", "Mod Akku 0"})
		{
			rechner("Mov Akku 0\nMov Reg 3 Akku\nMov Akku 17\n" + befehl + "\nStop");
			aktion("StartStep");
			aktion("Step");
			aktion("Step");
			FutureTask<Void> div = starteAktion("Step");
			druecke("OK", div);
			assertEquals(befehl, 3, Steuerwerk.getInstance().getIP());
			assertFalse(befehl, knopf(computer, "Einzelschritt").isEnabled());
		}
	}

	@Test
	public void einstellungenSpeichernTimerUndAscii() throws Exception
	{
		// Abbruch must not create timer.bin, change the 1000 ms delay or keep the ticked checkbox.
		// Ok then saves 250 and turns ASCII on, so 65 prints as 65   A.
		rechner("Stop");
		FutureTask<Void> abbruch = starteAktion("Options");
		FEinstellungen verworfen = (FEinstellungen) dialog("Abbruch");
		edt(() -> verworfen.CbAscii.setSelected(true));
		druecke("Abbruch", abbruch);
		assertFalse(new File("timer.bin").exists());
		assertEquals(1000, computer.timer1.getDelay());
		assertFalse(CAsciiCharSingleton.getInstance().getCAsciiChar());

		FutureTask<Void> ok = starteAktion("Options");
		FEinstellungen dialog = (FEinstellungen) dialog("Ok");
		edt(() -> {
			dialog.TIntervall.setValue(250);
			dialog.CbAscii.setSelected(true);
		});
		druecke("Ok", ok);
		DataInputStream din = new DataInputStream(new FileInputStream("timer.bin"));
		assertEquals(250, din.readInt());
		din.close();
		assertEquals(250, computer.timer1.getDelay());

		aktion("Outputdialog");
		edt(() -> fenster(FOutputfenster.class).get(0).addValue(65));
		assertEquals("65   A", ausgabe());
	}

	@Test
	public void schliessenSchliesstAuchDasAusgabefenster() throws Exception
	{
		// Close must dispose the run and output windows and stop the endless Jump 0 loop, and a
		// WINDOW_CLOSING event alone must stop it too.
		rechner("OUT Akku\nJump 0");
		aktion("Outputdialog");
		FOutputfenster ausgabe = fenster(FOutputfenster.class).get(0);
		aktion("Start0");
		aktion("Close");
		assertFalse(computer.isDisplayable());
		assertFalse(ausgabe.isDisplayable());
		assertFalse(computer.timer1.isRunning());

		// closing the window itself ends the run too
		rechner("Jump 0");
		aktion("Start0");
		edt(() -> computer.dispatchEvent(new WindowEvent(computer, WindowEvent.WINDOW_CLOSING)));
		assertFalse(computer.timer1.isRunning());
	}
}
