/*
 * Checks Compiler.checkQuellcode against the template table. Every template must be recognised
 * regardless of case and extra blanks, and labels, quoted text and comments must be split off.
 * Operands must stay in range, and jump operands may be numbers or labels.
 */
package fenbenex;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/** The assembler's rules: templates of Befehle.getEditorBez, lines, operands and jumps. */
public class CompilerTest
{
	@BeforeClass
	public static void setUpClass()
	{
		// Runs once before all tests and sets up the templates that getEditorBez returns to the
		// compiler.
		Befehle.setBefehle();
	}

	private ArrayList<Befehl> compile(String... lines)
	{
		return new Compiler().checkQuellcode(lines);
	}

	@Test
	public void jedeVorlageWirdErkanntOhneGrossKleinUndLeerzeichen()
	{
		int anzahl = 0;
		for (int ordernr = 1; ordernr < Befehle.MAX; ordernr++)
		{
			String vorlage = Befehle.getEditorBez(ordernr);
			if (vorlage == null) continue;
			// Turns a template into a line: whole-word x becomes 1, each blank becomes three
			// blanks, everything is upper case, and two blanks lead, so "Mov Akku  x" becomes "
			// MOV   AKKU      1".
			String zeile = "  " + vorlage.replaceAll("\\bx\\b", "1").replace(" ", "   ").toUpperCase();
			ArrayList<Befehl> ram = compile(zeile);
			assertEquals(zeile, 1, ram.size());
			assertFalse(zeile + ": " + ram.get(0).errortext, ram.get(0).error);
			assertEquals(zeile, ordernr, ram.get(0).ordernr);
			anzahl++;
		}
		assertEquals(60, anzahl);
	}

	@Test
	public void zeilenMitMarkeTextUndKommentar()
	{
		// The ';' inside the quotes belongs to the text, and only the later one starts the
		// comment.
		String zeile = "ende:  out   string  \"a ; b\"  ; Text";
		// The empty line and the comment-only line give no entry, so the three commands sit at
		// addresses 0 to 2.
		ArrayList<Befehl> ram = compile("", "   ; nur Kommentar", zeile, "LiesZahl \"Wert eingeben\"", "mov akku reg 19");
		assertEquals(3, ram.size());
		assertEquals(Konstanten.C_OUT_STRING, ram.get(0).ordernr);
		assertEquals("a ; b", ram.get(0).ausgabeString);
		assertEquals("Text", ram.get(0).comment);
		assertEquals("ende", ram.get(0).markertext);
		assertEquals(zeile, ram.get(0).oriline);
		assertEquals("Wert eingeben", ram.get(1).liesZahltext);
		assertEquals("", ram.get(1).comment);
		assertEquals(Konstanten.C_Move_Akku_Reg, ram.get(2).ordernr);
		assertEquals(19, ram.get(2).register);

		// Without quotes no OUT String template applies, and an extra word changes the word count,
		// so neither line matches.
		assertEquals("Befehl nicht erkannt", compile("OUT String ohne").get(0).errortext);
		assertEquals("Befehl nicht erkannt", compile("Mov Akku 1 2").get(0).errortext);
	}

	@Test
	public void operandenbereiche()
	{
		ArrayList<Befehl> ram = compile("Mov Akku 65535", "Mov Reg 0 Akku", "Mov Akku 65536", "Mov Akku -1", "Mov Reg 20 Akku", "Mov Akku zwei");
		assertEquals(65535, ram.get(0).konstante);
		assertFalse(ram.get(1).error);
		assertEquals("Konstante außerhalb des Bereichs 0 bis 65535", ram.get(2).errortext);
		assertEquals("Konstante außerhalb des Bereichs 0 bis 65535", ram.get(3).errortext);
		assertEquals("Register außerhalb des Bereichs 0 bis 19", ram.get(4).errortext);
		assertEquals("Der Operand ist keine Zahl: zwei", ram.get(5).errortext);
		assertEquals("Mov Akku zwei", ram.get(5).oriline);
	}

	@Test
	public void spruengeZuAdresseOderMarke()
	{
		ArrayList<Befehl> ram = compile("Jump 7", "JZ ende");
		assertEquals(7, ram.get(0).konstante);
		assertEquals("", ram.get(0).zielmarkertext);
		assertEquals(Konstanten.C_JZ, ram.get(1).ordernr);
		assertEquals("ende", ram.get(1).zielmarkertext);
		assertTrue(compile("Add Akku ende").get(0).error);
	}
}
