package fenbenex;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.NumberFormat;

import javax.swing.JOptionPane;

public class Basis
{
    public static final int  C_LEER = 1;
    public static final int  C_KEINEZAHL = 2;
    public static final int  C_ZUKLEIN = 3;
    public static final int  C_ZUGROSS = 4;

    public static final String SZ_LEER = "Leerer Text";
    public static final String SZ_KEINEZAHL = "Konvertierung schlug fehl";
    public static final String SZ_ZUKLEIN = "F\u00fcr den Bereich zu klein";
    public static final String SZ_ZUGROSS = "F\u00fcr den Bereich zu gro\u00df";

    public static final int YES = 1;
    public static final int NO = 2;
    public static final int CANCEL = 3;


    // Hilfsvariablen zur Conversion
    private static int intVal;
    private static long longVal;
    private static double dblVal;

    // Fehlercode Variable
    private static int ValError = 0;

    /**
     * "1A" gives 26. Any non-hex character, including an inner blank or a "0x" prefix, returns -1,
     * so -1 cannot be told apart from a valid input. Empty or all-blank text returns 0, and more
     * than eight digits overflow int silently.
     */
    public static int StrHexToInt(String sValue)
    {
        int res = 0;

        sValue = sValue.trim();
        for (int i=0; i<sValue.length(); i++)
        {
            char c = sValue.charAt(i);
            switch (c)
            {
                case '0': res=res*16+0x0; break;
                case '1': res=res*16+0x1; break;
                case '2': res=res*16+0x2; break;
                case '3': res=res*16+0x3; break;
                case '4': res=res*16+0x4; break;
                case '5': res=res*16+0x5; break;
                case '6': res=res*16+0x6; break;
                case '7': res=res*16+0x7; break;
                case '8': res=res*16+0x8; break;
                case '9': res=res*16+0x9; break;
                case 'A':
                case 'a': res=res*16+0xA; break;
                case 'B':
                case 'b': res=res*16+0xB; break;
                case 'C':
                case 'c': res=res*16+0xC; break;
                case 'D':
                case 'd': res=res*16+0xD; break;
                case 'E':
                case 'e': res=res*16+0xE; break;
                case 'F':
                case 'f': res=res*16+0xF; break;
                default: return -1;
            }
        }
        return res;
    }


    /** 
     * IBin8  Bin\u00e4re Integerausgabe
     *
     * @param i : uebergebener integer
     * @return formatierter integer als String
     */

    public static String IBin8 (int i)
    {
        // Pads to at least eight digits but never cuts: 5 gives "00000101", while a negative value
        // keeps all 32 bits of its two's-complement form.
        String s = Integer.toBinaryString(i);
        while (s.length() < 8)
            s = "0" + s;
        return s;
    }


    /**
     * IHex4 Hexadezimalausgabe
     *
     * @param i : uebergebener integer
     * @return formatierter integer als String
     */

    public static String IHex4 (int i)
    {
        // Hex digits are upper-cased after padding, so 255 gives "0x00FF"; values above 0xFFFF
        // keep all their digits.
        String s = Integer.toHexString (i);
        while (s.length() < 4)
            s = "0" + s;
        return "0x"+s.toUpperCase();
    }


    /**
     * IDez3 Dezimalausgabe
     *
     * @param i : uebergebener integer
     * @return formatierter integer als String
     */

    public static String IDez3 (int i)
    {
        String s = Integer.toString (i);
        while (s.length() < 3)
            s = "0" + s;
        return s;
    }


    /**
     * Only bases 2, 8 and 16 produce digits; any other base leaves the string empty, so the result
     * is nChars zeros. The sign is added after padding, so (-5, 2, 4) gives "-0101", one character
     * longer than nChars.
     */
    public static String MyConvert (int value, int basis, int nChars)
    {
        String erg = "";
        // Math.abs(Integer.MIN_VALUE) stays negative, so that value is converted through its
        // two's-complement bits.
        int val = Math.abs(value);

        switch (basis)
        {
            case 2:  erg = Integer.toBinaryString(val); break;
            case 8:  erg = Integer.toOctalString(val); break;
            case 16: erg = Integer.toHexString(val); break;
        }

        // String vorne mit Nullen auff\u00fcllen
        while (erg.length() < nChars)
            erg = "0" + erg;

        if (value < 0)
            erg = "-" + erg;

        return erg;
    }


    /**
     * getNumber
     *
     * @param sValue : uebergebener string
     * @return Text bis zum ersten Leerzeichen
     */
 
    public static String getNumber (String sValue)
    {
        // Only a plain blank splits the text; a tab does not. A leading blank gives an empty
        // string.
        int posi = sValue.indexOf(" ");
        if (posi != -1)
            return sValue.substring(0,posi);
        else
        return sValue;
    }


    /**
     * IntVal String-> Integer-Conversion
     * 
     * @param sText
     * @return
     */
    public static int IntVal (String sText)
    {
        String s = new String (sText);
        s = s.trim();
        if (s.length() == 0) return 0;
        try
        {
            // Invalid text returns 0, the same as "0".
            int intVal = Integer.valueOf (s).intValue();
            return intVal;
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }


    /** ******************************************************************
     * Standard Pop-Up Fenster
     * 
     * Error zeigt Fenstertitel und Fehlertext.
     * 
     * Message zeigt Fenstertitel und Benutzermeldung.
     * 
     * YesNo Modaler Dialog fordert Benutzer zu Entscheidung auf.
     * Ruckgabe: Ja=true, Nein bzw. ESC=false.
     * 
     * YesNoEsc Modaler Dialog fordert Benutzer zu Entscheidung auf.
     * Ruckgabe: Ja=YES, Nein=NO, sonst CANCEL.
     */


    public static void Error (String sTitle,String sMessage)
    {
        JOptionPane.showConfirmDialog (null,sMessage,sTitle, JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
    }

    public static void Message (String sTitle,String sMessage)
    {
        JOptionPane.showConfirmDialog (null,sMessage,sTitle, JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);
    }

    public static boolean YesNo (String sTitle,String sMessage)
    {
        int retcode = JOptionPane.showConfirmDialog (null,sMessage,sTitle, JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);

        switch (retcode)
        {
            // Closing the dialog yields a different code and falls to false.
            case JOptionPane.YES_OPTION: return true;
            case JOptionPane.NO_OPTION: return false;
            default: return false;
        }
    }

    public static int YesNoEsc (String sTitle,String sMessage)
    {
        int retcode = JOptionPane.showConfirmDialog (null,sMessage,sTitle, JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);

        switch (retcode)
        {
            case JOptionPane.YES_OPTION: return YES;
            case JOptionPane.NO_OPTION: return NO;
            default: return CANCEL;
        }
    }


    /**
     * FreeButtons Modaler Dialog fordert Benutzer zu Entscheidung auf.
     * 
     * @param sTitle
     * @param sMessage
     * @param buttons
     * @return bei Bedienung Default=0, Button-2=1
     */
    public static int FreeButtons(String sTitle,String sMessage, String[] buttons)
    {
      // buttons must hold at least one entry, because buttons[0] is the preselected choice. The
      // result is the index of the pressed button, or -1 when the dialog is closed without a
      // choice.
      int retcode = JOptionPane.showOptionDialog(
              null, 
              sMessage, 
              sTitle,
              JOptionPane.DEFAULT_OPTION,
              JOptionPane.QUESTION_MESSAGE,
              null,
              buttons,
              buttons[0]);
       return retcode;
     }


    /**
     * OK - ESC Dialog
     * 
     * @param sTitle
     * @param sMessage
     * @return bei Bedienung Ok=true, ESC=false
     */

    public static boolean OkEsc (String sTitle,String sMessage)
    {
        int retcode = JOptionPane.showConfirmDialog (null,sMessage,sTitle, JOptionPane.OK_CANCEL_OPTION,JOptionPane.INFORMATION_MESSAGE);
        switch (retcode)
        {
            case JOptionPane.OK_OPTION: return true;
            default: return false;
        }
    }


    /**
     * getInput
     * 
     * Modaler Input Dialog mit Eingabefeld
     * no  ->  null
     * yes ->  String

     * @param sTitle
     * @param sMessage
     * @return String
     */

    public static String getInput (String sTitle,String sMessage)
    {
        return JOptionPane.showInputDialog (null,sMessage,sTitle,JOptionPane.QUESTION_MESSAGE);
    }


    /**
     * getInput
     * 
     * Modaler Input Dialog mit Eingabefeld
     * no  ->  null
     * yes ->  String
     * bei Bedienung ohne Mouse -> Keine Wahl  (NULL)
     * 
     * @param sTitle
     * @param sMessage
     * @param sInput
     * @return String
     */
    public static String getInput (String sTitle,String sMessage,String sInput)
    {
        // Returns null when the dialog is cancelled or closed; sInput is the text shown at the
        // start.
        return (String) JOptionPane.showInputDialog (null,sMessage,sTitle,JOptionPane.PLAIN_MESSAGE,null,null,sInput);
    }


    /**
     * getErrorCode
     * 
     * Fehlercode-Ausgaberoutine
     * basierend auf dem Fehlercode der letzten Konvertierung
     * @return String
     */

    public static String getErrorCode()
    {
        // ValError holds the outcome of the last IVal, LVal or DVal call, and 0 after a success.
        // It is shared static state, so callers must read it before the next conversion.
        switch(ValError)
        {
            case C_LEER:
                return SZ_LEER;
            case C_KEINEZAHL:
                return SZ_KEINEZAHL;
            case C_ZUKLEIN:
                return SZ_ZUKLEIN;
            case C_ZUGROSS:
                return SZ_ZUGROSS;

            default:
                return "Fehlerhafter Index in Methode getErrorCode: "+Integer.toString(ValError);
        }
    }


    /**
     * IVal
     * 
     * wandelt String in integer
     * 
     * @param sText
     * @return true, false
     */
    public static boolean IVal (String sText)
    {
        boolean result = true;

        String s = new String (sText);
        s = s.trim();
        if (s.length() == 0)
        {
            ValError = C_LEER;
            intVal = 0;
            result=false;
        }
        else
        {
            try
            {
                // intVal and dblVal are shared static fields, so concurrent calls or calls in
                // between overwrite the result that getIValResult returns.
                intVal = Integer.valueOf(sText).intValue();
                ValError = 0;
            }
            catch (NumberFormatException e)
            {
                try
                {
                    dblVal = Double.valueOf(sText).doubleValue();
                    // A value that parses as a double but lies outside the int range sets
                    // C_ZUKLEIN or C_ZUGROSS. A decimal inside the range, such as "1.5", sets
                    // C_KEINEZAHL.
                    ValError = C_KEINEZAHL;
                    if (dblVal < Integer.MIN_VALUE) ValError = C_ZUKLEIN;
                    if (dblVal > Integer.MAX_VALUE) ValError = C_ZUGROSS;
                }
                catch (NumberFormatException e1)
                {
                    ValError = C_KEINEZAHL;
                    intVal = 0;
                    result = false;
                }
                // Every parse failure ends with intVal = 0 and false, whatever error code was set
                // above.
                intVal = 0;
                result = false;
            }

        }
        return result;
    }


    /**
     * getIValResult
     * 
     * liefert valide Integerzahl nach Aufruf der Funktion IVal
     * 
     * @return Standardinteger
     **/
    public static int getIValResult()
    {
        // The value is meaningful only when the last IVal returned true; otherwise it is 0.
        return Basis.intVal;
    }


    /**
     * LVal
     * 
     * wandelt String in long
     * 
     * @param sText
     * @return true, false
     */
    public static boolean LVal (String sText)
    {
        boolean result = true;

        String s = new String (sText);
        s = s.trim();
        if (s.length() == 0)
        {
            ValError = C_LEER;
            longVal = 0;
            result=false;
        }
        else
        {
            try
            {
                longVal = Long.valueOf(sText).longValue();
                ValError = 0;
            }
            catch (NumberFormatException e)
            {
                try
                {
                    dblVal = Double.valueOf(sText).doubleValue();
                    // The same range check as in IVal, against the long bounds.
                    ValError = C_KEINEZAHL;
                    if (dblVal < Long.MIN_VALUE) ValError = C_ZUKLEIN;
                    if (dblVal > Long.MAX_VALUE) ValError = C_ZUGROSS;
                }
                catch (NumberFormatException e1)
                {
                    ValError = C_KEINEZAHL;
                    longVal = 0;
                    result = false;
                }
                longVal = 0;
                result = false;
            }

        }
        return result;
    }

    
    /**
     * getLValResult
     * 
     * liefert long standardinteger nach Aufruf der Funktion LVal
     * 
     * @return Standardlong
     **/
    public static long getLValResult()
    {
        // The value is meaningful only when the last LVal returned true; otherwise it is 0.
        return Basis.longVal;
    }


    /*
     * DVal
     */
    /**
     * R\u00fcckgabe false bei
     * - Text leer
     * - Text keine Zahl
     */
    public static boolean DVal (String sText)
    {
        boolean result = true;
        String s = new String (sText);

        s = s.trim();

        if (s.length() == 0)
        {
            ValError = C_LEER;
            dblVal = 0;
            result = false;
        }
        else
        {
            try
            {
                // Double.valueOf accepts forms such as "NaN", "Infinity" and "1e3", and rejects a
                // comma as the decimal separator.
                dblVal = Double.valueOf(sText).doubleValue();
                ValError = 0;
            }
            catch (NumberFormatException e1)
            {
                ValError = C_KEINEZAHL;
                dblVal = 0;
                result = false;
            }
        }
        return result;
    }


    /*
     * getDValResult
     */
    /**
     * Liefert double-Wert nach Aufruf der Funktion DVal
     */
    public static double getDValResult()
    {
        return Basis.dblVal;
    }


    /*
     * DStr
     */
    /**
     * Ausgabe double-Zahl mit Kommastellen im String zurueckgeben
     * 
     * @param d
     * @param nk
     * @return
     */
    public static String DStr (double d, int nk)
    {
        /**
         * nk ist die Anzahl der Kommastellen
         * Dezimaltrennzeichen nach Standard-Locale
         */

        NumberFormat NF = NumberFormat.getInstance();
        // Setting the minimum and the maximum to nk fixes the number of decimal places; the result
        // is rounded and may contain grouping separators of the default locale.
        NF.setMinimumFractionDigits(nk);
        NF.setMaximumFractionDigits(nk);
        return NF.format(d);
    }


    /**
     * IStr2
     * 
     * Integerzahl mit 2 Stellen formatieren mit fuehrender 0
     * Bei 1 Stelle wird 0 davorgestellt
     * 
     * @param iZahl
     * @return
     **************/
    public static String IStr2 (int iZahl)
    {
        NumberFormat NF = NumberFormat.getInstance();
        // The locale format may insert grouping separators, and a single-digit negative value such
        // as -5 is already two characters long, so it gets no leading zero.
        String s = NF.format(iZahl);

        if (s.length() < 2) s = "0" + s;
        return s;
    }


    /**
     * LStr2
     * 
     * Long zahl mit 2 Stellen formatieren
     * Bei 1 Stelle wird 0 davorgestellt
     * 
     * @param lZahl
     * @return
     **************/
    public static String LStr2 (long lZahl)
    {
        NumberFormat NF = NumberFormat.getInstance();
        String s = NF.format(lZahl);

        if (s.length() < 2) s = "0" + s;
        return s;
    }


    /*
     * Komma2Point
     */
    public static String Komma2Point (String sText)
    {
        /**
         * mittels replace wird der komma gegen den punkt ersetzt
         */

        return sText.replace (',', '.');
    }


    /**
     * Point2Komma
     * @param sText
     * @return
     */
    public static String Point2Komma (String sText)
    {
        /**
         * mittels replace wird der punkt gegen den komma ersetzt
         */

        return sText.replace ('.', ',');
    }


    /**
     * log10
     * 
     * entspricht dem Logarithmuszehner
     * @param x
     * @return
     */

    public static double log10(double x)
    {
        // A negative x gives NaN and 0 gives negative infinity.
        return Math.log(x) / Math.log(10);
    }


    /**
     * changeFileExt
     * 
     * Funktion zur Extensionsauetausch von Filenamen
     * ausgehend von sFilename wird zunaechst die Extension geloescht.
     * alte Extension und den uebergebenen string sExt
     * anhaengen, wobei die alte File-Extension durch sExt ersetzt wird.
     * 
     * @param sFileName
     * @param sExt
     * @return
     */

    public static String changeFileExt(String sFileName,String sExt)
    {
        /**
         * Funktion Extension in Filename aendern.
         */

        int k;
        String sErgFile = "";
        File f = null;
        try
        {

            // The last dot anywhere is used, so a dot in a directory name with no extension in the
            // file name truncates the path there.
            k = sFileName.lastIndexOf(".");

            if (k == -1)
            {
                // Without a dot sExt is simply appended, so sExt must carry its own leading dot.
                return new String(sFileName + sExt);
            }
            else
            {
                int n = sFileName.length();
                /** letzte Position */

                sErgFile = sFileName.substring(0 , k);
                /** String ohne Extension */

            }

            return new String(sErgFile + sExt);
            /** Funktion gibt Filename mit neuer Extension zurueck  */

        }
        catch (Exception e)
        {
        }
        return sErgFile;
    }


    public static String getFileExt(String sFileName)
    {
        /**
         * Funktion file extension in filename zurueckgeben.
         */
        int k, n;

        n = sFileName.length();
        /** letzte Position  */

        k = sFileName.lastIndexOf(".");
        /** letzte vorkommen eines puntes */

        if (k == -1)
        {
            return new String("");
        }

        // The returned extension includes the dot: "a.txt" gives ".txt".
        String sExt = sFileName.substring(k,n);
        /** Extension abspeichern   */

        return sExt;
    }


    /*
     * getFileNameExt
     */
    /**
     * Funktion file and extension von filename zurueckgeben
     */

    public static String getFileNameExt(String sFileName)
    {

        int k, n;

        n = sFileName.length();
        /** letzte Position */

        k = sFileName.lastIndexOf("\\");
        /** letzte vorkommen eines "\\" */

        if (k == -1)
        {
            k = sFileName.lastIndexOf("/");
            /** letzte vorkommen eines "/" */

            if (k == -1)
            {
                return sFileName;
            }
            return sFileName.substring(k + 1, n);
        }// end if k
        else
        {
            return sFileName.substring(k + 1, n);
        }
    } // end funktion getFileNameExt


    public static String getFileName(String sFileName)
    {

        /**
         * Funktion File ohne Extension zurueckgeben.
         */

        int k, n;
        String sErgFile;

        n = sFileName.length();
        /** letzte Position  */

        k = sFileName.lastIndexOf(".");
        /** letzte vorkommen eines puntes */

        if (k == -1)
        {
            return sFileName;
        }

        sErgFile = sFileName.substring(0,k);
        /** ohne Extension, mit Pfad   */

        return sErgFile;
    } // end getFileName


    /* ******************************************************************
     * Benutzerfreundliche Funktionen zur Bearbeitung von Dateinamen
     */

    /*
     * FileExists
     */

    public static boolean FileExists(String sFileName)
    {


        File f = null;

        try
        {
            /** true, wenn die vorgegebene datei existiert */

            f = new File(sFileName);

            if (! f.exists())
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        catch (Exception e)
        {
            return false;
        }
    }


    /**
     * CheckFileName
     * 
     * @param sFileName
     * @return boolean
     */
    public static boolean CheckFileName(String sFileName)
    {
        /**
         * Funktion pruefe ob Filename leegt ist oder untererzeichen
         * enthaelt, welche nicht erlaubt sind.
         * Returnwert ist im Erfolgsfall true.
         */
        if (sFileName.length() == 0)
            return false;

        if (sFileName.indexOf('\\',0) >= 0)
            return false;
        if (sFileName.indexOf('/',0) >= 0)
            return false;
        if (sFileName.indexOf(':',0) >= 0)
            return false;
        if (sFileName.indexOf('?',0) >= 0)
            return false;
        if (sFileName.indexOf('*',0) >= 0)
            return false;
        if (sFileName.indexOf('"',0) >= 0)
            return false;

        if (sFileName.indexOf('<',0) >= 0)
            return false;
        if (sFileName.indexOf('>',0) >= 0)
            return false;
        if (sFileName.indexOf ('|',0) >= 0)
            return false;
        return true;
    }


    /**
     * centerScreen
     *
     * @param frame
     * @param preset
     */
	
	public static void centerScreen(Window frame, Dimension preset) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if (preset == null)
			preset = frame.getSize();
		// A preset Dimension is changed in place when it is clamped to the screen.
		if (preset.height > screenSize.height)
			preset.height = screenSize.height;
		if (preset.width > screenSize.width)
			preset.width = screenSize.width;
		// The shift by one halves the free space, which centres the window; a window as large as
		// the screen lands at 0,0.
		frame.setBounds((screenSize.width - preset.width) >> 1,
				(screenSize.height - preset.height) >> 1, preset.width,
				preset.height);
	}

	public static int getButton(MouseEvent e) {
	    int mode = e.getModifiers();
	    // Button 2 is checked before button 3, and no mask set means button 1.
	    if ((mode & MouseEvent.BUTTON2_MASK) > 0)
	        return 2;
	    else if ((mode & MouseEvent.BUTTON3_MASK) > 0)
	        return 3;
	    return 1;
	}

}
