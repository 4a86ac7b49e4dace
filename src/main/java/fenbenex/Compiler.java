package fenbenex;

import java.util.ArrayList;

// -------------------------------------------------------------
// Klasse Compiler
//
// Zweck:   - Übersetzt den Quellcode des Editors in eine Liste von
//            Befehlen, ein Eintrag je Befehl, der Index ist die
//            Adresse im Arbeitsspeicher
//          - Die Syntax jedes Befehls ist seine Vorlage in
//            Befehle.getEditorBez, das Wort x ist der Operand
//
// Zeile:   [marke:] Befehl [Operand] ["Text"] [; Kommentar]
// -------------------------------------------------------------

public class Compiler
{
	public Compiler()
	{
	}

	/**
	 * Each line that holds code or quoted text becomes exactly one entry, so the list index is the
	 * memory address. A line that fails to compile still adds an error entry, which keeps the
	 * later addresses in place.
	 */
	public ArrayList<Befehl> checkQuellcode(String[] lines)
	{
		ArrayList<Befehl> ram= new ArrayList<Befehl>();

		for( String line: lines )
		{
			// Kommentar: ab dem ersten ';' außerhalb eines Textes in Anführungszeichen
			String code= line;
			String comment= "";
			boolean imText= false;
			for( int i= 0; i < line.length(); i++ )
			{
				char c= line.charAt(i);
				// Every quote toggles the text state, so an unbalanced quote keeps any later ';'
				// from starting a comment.
				if( c == '"' )
					imText= !imText;
				else if( c == ';' && !imText )
				{
					code= line.substring(0, i);
					comment= line.substring(i + 1).trim();
					break;
				}
			}

			// Text in Anführungszeichen (LiesZahl, OUT String)
			String text= null;
			int q1= code.indexOf('"');
			int q2= code.indexOf('"', q1 + 1);
			// Text is split off only when the closing quote ends the code. Otherwise the quotes
			// stay in the words and the line is matched as having no text.
			if( q1 >= 0 && q2 > q1 && code.substring(q2 + 1).trim().length() == 0 )
			{
				text= code.substring(q1 + 1, q2);
				code= code.substring(0, q1);
			}

			String[] words= getWords(code);
			if( words.length == 0 && text == null )
				continue;   // Leerzeile oder nur Kommentar

			// Sprungmarke am Zeilenanfang
			String marker= "";
			if( words.length > 0 && words[0].endsWith(":") )
			{
				marker= words[0].substring(0, words[0].length() - 1);
				String[] rest= new String[words.length - 1];
				System.arraycopy(words, 1, rest, 0, rest.length);
				words= rest;
			}

			Befehl bef= compileBefehl(words, text);
			bef.oriline= line;
			bef.comment= comment;
			bef.markertext= marker;
			ram.add(bef);
		}
		return ram;
	}

	private String[] getWords(String code)
	{
		code= code.trim();
		if( code.length() == 0 )
			return new String[0];
		return code.split("\\s+");
	}

	// Sucht die passende Vorlage und wertet den Operand aus
	private Befehl compileBefehl(String[] words, String text)
	{
		// Templates are tried in opcode order and the first match wins.
		for( int ordernr= 1; ordernr < Befehle.MAX; ordernr++ )
		{
			String vorlage= Befehle.getEditorBez(ordernr);
			if( vorlage == null )
				continue;

			int q= vorlage.indexOf('"');
			// A template with a quote matches only lines that carry text, and a template without
			// one matches only lines that have none.
			if( (q >= 0) != (text != null) )
				continue;
			String[] vorlageWords= getWords(q >= 0 ? vorlage.substring(0, q) : vorlage);
			if( vorlageWords.length != words.length )
				continue;

			int operand= -1;  // Position des Operanden x
			boolean passt= true;
			for( int i= 0; i < words.length && passt; i++ )
			{
				if( vorlageWords[i].equals("x") )
					operand= i;
				else
					passt= vorlageWords[i].equalsIgnoreCase(words[i]);
			}
			if( !passt )
				continue;

			if( operand < 0 )
			{
				Befehl bef= new Befehl(ordernr, 0);
				if( ordernr == Konstanten.C_IN_A_LIESC )
					bef.liesZahltext= text;
				if( ordernr == Konstanten.C_OUT_STRING )
					bef.ausgabeString= text;
				return bef;
			}

			String wort= words[operand];
			if( !Basis.IVal(wort) )
			{
				// Sprungbefehle: ein Wort, das keine Zahl ist, ist eine Sprungmarke
				if( ordernr >= Konstanten.C_JUMP && ordernr <= Konstanten.C_JNP )
				{
					Befehl bef= new Befehl(ordernr, 0);
					bef.zielmarkertext= wort;
					return bef;
				}
				return new Befehl("Der Operand ist keine Zahl: " + wort);
			}
			// Read at once, because the next conversion overwrites this static result.
			int value= Basis.getIValResult();

			// After the word "Reg" the operand is a register number. Any other operand is a
			// constant.
			if( operand > 0 && vorlageWords[operand - 1].equals("Reg") )
			{
				if( value < 0 || value > Konstanten.MAX_REGISTER )
					return new Befehl("Register außerhalb des Bereichs 0 bis " + Konstanten.MAX_REGISTER);
			}
			else if( value < 0 || value > Konstanten.MAX_WERT )
				return new Befehl("Konstante außerhalb des Bereichs 0 bis " + Konstanten.MAX_WERT);

			return new Befehl(ordernr, value);
		}
		return new Befehl("Befehl nicht erkannt");
	}
}
