/*
 * Holds lookup tables of instruction texts indexed by numeric opcode and hands out three of them
 * through bounds-checked getters. The four static arrays are shared by every object and stay
 * filled with nulls until setBefehle runs, either directly or through the constructor, so it must
 * run once before any name is read. Opcodes sit in blocks starting at 0x41, 0x81, 0xC1, 0x101,
 * 0x141, 0x181 and 0x1C1, grouped by kind: move, arithmetic, logic, shift, compare and jump,
 * input/output and control. An opcode indexes its entry in each table where it is set.
 */
package fenbenex;

public class Befehle
{
    final static int C_ENDE=65;

    //Konstruktor
    public Befehle()
    {
        // Refills the shared static tables; the values written are the same each time, so
        // constructing several objects only repeats the work and leaves the tables unchanged.
        setBefehle();
    }
    /**
     * Exclusive upper bound for opcodes: the arrays have this many slots and the getters reject
     * indices at or above it, so the highest opcode, 0x1C6 (454), fits with room to spare.
     */
    final static int MAX=1024;
    /**
     * Descriptive German names per opcode; slots never assigned in setBefehle stay null.
     */
    static String[] Bez=new String[MAX]; //statisch, d.h. einmal für alle Objekte
    /**
     * Editor forms where x marks the operand, while a quoted text marks the string operand of
     * 0x186 and 0x187.
     */
    static String[] EditorBez=new String[MAX];
    /**
     * Bare mnemonics whose trailing spaces belong to the strings, so any text built from them
     * keeps those spaces.
     */
    static String[] ASMBez=new String[MAX];
    /**
     * Longer explanatory texts; this table has package access and no accessor in this class.
     */
    static String[] Hint=new String[MAX];
    /**
     * Returns the empty string for opcodes of 0 or below and of MAX or above, but null for an
     * in-range opcode with no entry: getBez(0x43) gives "Mov Reg x, Akku ", getBez(0x44) gives
     * null and getBez(1024) gives "". Index 0 is rejected even though the array has a slot for it.
     */
    public static String getBez(int Befehl)
    {
        if(Befehl>0 && Befehl<MAX) return(Bez[Befehl]);
        else return("");
    }

    /**
     * Same bounds rule as getBez, reading the editor form instead, so getEditorBez(0x186) yields
     * the LiesZahl template with its quoted title placeholder.
     */
    public static String getEditorBez(int Befehl)
    {
        if(Befehl>0 && Befehl<MAX) return(EditorBez[Befehl]);
        else return("");
    }
    
    /**
     * Same bounds rule as getBez; an in-range opcode with no entry, such as 0x90, yields null
     * rather than the empty string, so callers that concatenate or compare the result must allow
     * for both.
     */
    public static String getASMBez(int Befehl)
    {
        if(Befehl>0 && Befehl<MAX) return(ASMBez[Befehl]);
        else return("");
    }

    //Prozedur um das Programm fuer vorgegebene Zeit anzuhalten
    void waitin(long MilliSekunden) throws InterruptedException
    {
        //Thread anhalten
        Thread.sleep(MilliSekunden);
    }

   //Initialisiere alle Befehle
    public static void setBefehle()
    {
        // Each opcode is written into a fixed slot, so the order of the assignments does not
        // matter, except that a later write to the same slot replaces an earlier one.
        Bez[0x41]="Mov Akku  Konstante";
        Bez[0x42]="Mov Akku  Register";
        Bez[0x43]="Mov Reg x, Akku ";

        // In the arithmetic block the register and constant forms alternate: odd opcodes take a
        // register and even ones a constant, from 0x81 up to 0x8A.
        Bez[0x81]="Add Akku  Register";
        Bez[0x82]="Add Akku  Konstante";
        Bez[0x83]="Sub Akku  Register";
        Bez[0x84]="Sub Akku  Konstante";
        Bez[0x85]="Mod Akku  Register";
        Bez[0x86]="Mod Akku  Konstante ";

        Bez[0x87]="Mult Akku  Register";
        Bez[0x88]="Mult Akku  Konstante";
        Bez[0x89]="Div Akku  Register";
        Bez[0x8A]="Div Akku  Konstante ";
        // 0x8B to 0x8E act on the accumulator alone and take no second operand.
        Bez[0x8B]="Inc Akku";
        Bez[0x8C]="Dec Akku";
        Bez[0x8D]="Daa Akku";
        Bez[0x8E]="Das Akku";

        // The logic block follows the same pattern of odd opcodes for a register and even ones for
        // a constant, with 0xC7 as the negation without an operand.
        Bez[0xC1]="AND Akku  Register";
        Bez[0xC2]="AND Akku  Konstante";
        Bez[0xC3]="OR Akku  Register";
        Bez[0xC4]="OR Akku  Konstante";
        Bez[0xC5]="XOR Akku  Register";
        Bez[0xC6]="XOR Akku  Konstante";
        Bez[0xC7]="NOT Akku";
        // In the shift and rotate block the shifts again alternate register and constant forms,
        // while the rotates at 0x105 and 0x106 exist only with a constant. They are listed before
        // the shifts here, which does not change the table.
        Bez[0x105]="ROL Akku  Konstante";
        Bez[0x106]="ROR Akku  Konstante";
        Bez[0x101]="SHL Akku Register";
        Bez[0x102]="SHL Akku  Konstante";
        Bez[0x103]="SHR Akku  Register";
        Bez[0x104]="SHR Akku  Konstante";

        // Compare shares the 0x141 block with the jumps that follow, opcodes 0x143 to 0x14F, each
        // of which takes an address.
        Bez[0x141]="Compare Akku  Register";
        Bez[0x142]="Compare Akku  Konstante";

        Bez[0x143]="Jump Adresse";
        Bez[0x144]="JZ Adresse";
        Bez[0x145]="JNZ Adresse";
        Bez[0x146]="JS Adresse";
        Bez[0x147]="JNS Adresse";
        Bez[0x148]="JL Adresse";
        Bez[0x149]="JLE Adresse";
        Bez[0x14A]="JG Adresse";
        Bez[0x14B]="JGE Adresse";
        Bez[0x14C]="JC Adresse";
        Bez[0x14D]="JNC Adresse";
        Bez[0x14E]="JP Adresse";
        Bez[0x14F]="JNP Adresse";

        // The hexadecimal output variants 0x188 and 0x189 sit after 0x187, not next to their
        // decimal counterparts 0x183 and 0x184.
        Bez[0x181]="IN Akku";
        Bez[0x183]="OUT Akku";
        Bez[0x188]="OUT Akku im Hexadezimalformat";
        Bez[0x182]="IN Register";
        Bez[0x184]="OUT Register";
        Bez[0x189]="OUT Register im Hexadezimalformat";
        Bez[0x185]="OUT NewLine";
        Bez[0x186]="Lies Zahl in E/A-Einheit";
        Bez[0x187]="OUT Zeichenkette";

        // The control block holds six operations and ends with Stop at 0x1C6, the highest opcode
        // in the tables.
        Bez[0x1C1]="Clear Carry";
        Bez[0x1C2]="IRET";
        Bez[0x1C4]="Go Sub";
        Bez[0x1C3]="NOP (No Operation)";
        Bez[0x1C5]="Clear Register";
        Bez[0x1C6]="Stop";

        // EditorBez is filled for exactly the same opcodes as Bez, so both getters agree on which
        // in-range indices return null.
        EditorBez[0x41]="Mov Akku  x";
        EditorBez[0x42]="Mov Akku  Reg x";
        EditorBez[0x43]="Mov Reg x Akku ";

        EditorBez[0x81]="Add Akku  Reg x";
        EditorBez[0x82]="Add Akku x";
        EditorBez[0x83]="Sub Akku  Reg x";
        EditorBez[0x84]="Sub Akku  x";
        EditorBez[0x85]="Mod Akku Reg x";
        EditorBez[0x86]="Mod Akku  x";

        EditorBez[0x87]="Mult Akku Reg x";
        EditorBez[0x88]="Mult Akku x";
        EditorBez[0x89]="Div Akku Reg x";
        EditorBez[0x8A]="Div Akku  x";
        EditorBez[0x8B]="Inc Akku";
        EditorBez[0x8C]="Dec Akku";
        EditorBez[0x8D]="Daa Akku";
        EditorBez[0x8E]="Das Akku";

        EditorBez[0xC1]="AND Akku Reg x";
        EditorBez[0xC2]="AND Akku x";
        EditorBez[0xC3]="OR Akku Reg x";
        EditorBez[0xC4]="OR Akku x";
        EditorBez[0xC5]="XOR Akku Reg x";
        EditorBez[0xC6]="XOR Akku  x";
        EditorBez[0xC7]="NOT Akku";

        EditorBez[0x105]="ROL Akku x";
        EditorBez[0x106]="ROR Akku x";
        EditorBez[0x101]="SHL Akku Reg x";
        EditorBez[0x102]="SHL Akku  x";
        EditorBez[0x103]="SHR Akku  Reg x";
        EditorBez[0x104]="SHR Akku  x";

        EditorBez[0x141]="CMP Akku  Reg x";
        EditorBez[0x142]="CMP Akku x";

        EditorBez[0x143]="Jump x";
        EditorBez[0x144]="JZ x";
        EditorBez[0x145]="JNZ x";
        EditorBez[0x146]="JS x";
        EditorBez[0x147]="JNS x";
        EditorBez[0x148]="JL x";
        EditorBez[0x149]="JLE x";
        EditorBez[0x14A]="JG x";
        EditorBez[0x14B]="JGE x";
        EditorBez[0x14C]="JC x";
        EditorBez[0x14D]="JNC x";
        EditorBez[0x14E]="JP x";
        EditorBez[0x14F]="JNP x";

        EditorBez[0x181]="IN Akku";
        EditorBez[0x183]="OUT Akku";
        EditorBez[0x182]="IN Reg x";
        EditorBez[0x184]="OUT Reg x";
        EditorBez[0x185]="OUT NL";
        // The quoted placeholder shows that 0x186 and 0x187 take a text operand instead of a
        // number or a register.
        EditorBez[0x186]="LiesZahl  \"Text für den Titel\"";
        EditorBez[0x187]="OUT String \"Text für die Ausgabe\"";
        EditorBez[0x188]="OUT AkkuHex";
        EditorBez[0x189]="OUT RegHex x";

        EditorBez[0x1C1]="ClearCarry";
        EditorBez[0x1C2]="IRET";
        EditorBez[0x1C4]="Go Sub";
        EditorBez[0x1C3]="NOP";
        EditorBez[0x1C5]="ClearRegister";
        EditorBez[0x1C6]="Stop";

        // ASMBez covers the same opcode set once more; unlike EditorBez, it carries no x
        // placeholder for the operand.
        ASMBez[0x41]="Mov Akku ";
        ASMBez[0x42]="Mov Akku  Reg ";
        ASMBez[0x43]="Mov Reg <> Akku ";

        ASMBez[0x81]="Add Akku  Reg ";
        ASMBez[0x82]="Add Akku ";
        ASMBez[0x83]="Sub Akku  Reg ";
        ASMBez[0x84]="Sub Akku ";
        ASMBez[0x85]="Mod Akku Reg ";
        ASMBez[0x86]="Mod Akku ";

        ASMBez[0x87]="Mult Akku Reg ";
        ASMBez[0x88]="Mult Akku ";
        ASMBez[0x89]="Div Akku Reg ";
        ASMBez[0x8A]="Div Akku ";
        ASMBez[0x8B]="Inc Akku";
        ASMBez[0x8C]="Dec Akku";
        ASMBez[0x8D]="Daa Akku";
        ASMBez[0x8E]="Das Akku";

        ASMBez[0xC1]="AND Akku Reg ";
        ASMBez[0xC2]="AND Akku ";
        ASMBez[0xC3]="OR Akku Reg ";
        ASMBez[0xC4]="OR Akku ";
        ASMBez[0xC5]="XOR Akku Reg ";
        ASMBez[0xC6]="XOR Akku ";
        ASMBez[0xC7]="NOT Akku";

        ASMBez[0x105]="ROL Akku ";
        ASMBez[0x106]="ROR Akku ";
        ASMBez[0x101]="SHL Akku Reg ";
        ASMBez[0x102]="SHL Akku ";
        ASMBez[0x103]="SHR Akku  Reg ";
        ASMBez[0x104]="SHR Akku ";

        ASMBez[0x141]="CMP Akku  Reg ";
        ASMBez[0x142]="CMP Akku ";

        ASMBez[0x143]="Jump ";
        ASMBez[0x144]="JZ ";
        ASMBez[0x145]="JNZ ";
        ASMBez[0x146]="JS ";
        ASMBez[0x147]="JNS ";
        ASMBez[0x148]="JL ";
        ASMBez[0x149]="JLE ";
        ASMBez[0x14A]="JG ";
        ASMBez[0x14B]="JGE ";
        ASMBez[0x14C]="JC ";
        ASMBez[0x14D]="JNC ";
        ASMBez[0x14E]="JP ";
        ASMBez[0x14F]="JNP ";

        ASMBez[0x181]="IN Akku ";
        ASMBez[0x183]="OUT Akku ";
        ASMBez[0x182]="IN Reg ";
        ASMBez[0x184]="OUT Reg ";
        ASMBez[0x185]="OUT NL";
        ASMBez[0x186]="LiesZahl ";
        ASMBez[0x187]="OUT String ";
        ASMBez[0x188]="OUT AkkuHex ";
        ASMBez[0x189]="OUT RegHex ";

        ASMBez[0x1C1]="ClearCarry";
        ASMBez[0x1C2]="IRET";
        ASMBez[0x1C4]="Go Sub";
        ASMBez[0x1C3]="NOP";
        ASMBez[0x1C5]="ClearRegister";
        ASMBez[0x1C6]="Stop";

        // The hints describe each operation in a sentence, sometimes with its formula, as in
        // akku=akku-reg for 0x83.
        Hint[0x41]="Mov Konstante in Akku";
        Hint[0x42]="Mov Register in Akku";
        Hint[0x43]="Mov Akku in Register";

        Hint[0x81]="Addiert ein Register zum Akkumulator";
        Hint[0x82]="Addiert eine Konstante zum Akkumulator";
        Hint[0x83]="Subtrahiert ein Register zum Akkumulator, akku=akku-reg";
        Hint[0x84]="Subtrahiert eine Konstante zum Akkumulator, akku=akku-konst";

        Hint[0x85]="Berechnet die Modulofunktion (Rest) des Akkus durch ein Register";
        Hint[0x86]="Berechnet die Modulofunktion (Rest) des Akkus durch eine Konstante";

        Hint[0x89]="Der Akkumulator wird durch ein Register dividiert";
        Hint[0x8A]="Dividiert den Akku durch eine Konstante (ganzzahlig)";

        Hint[0x85]="Berechnet die Modulofunktion (Rest) des Akkus durch ein Register";
        Hint[0x86]="Berechnet die Modulofunktion (Rest) des Akkus durch eine Konstante";

        Hint[0x8B]="Erhöht den Akkumulator ein eins";
        Hint[0x8C]="Verringert den Akkumulator ein eins";
        Hint[0x8D]="BCD-Korrektur(Addition um 6) des Akkumulator nach einer Addition";
        Hint[0x8E]="BCD-Korrektur(Addition um 6) des Akkumulator nach einer Subtraktion";


        Hint[0xC1]="Logische UND-Verknüpfung des Akkumulators mit einem Register";
        Hint[0xC2]="Logische UND-Verknüpfung des Akkumulators mit einer Konstanten";

        Hint[0xC3]="Logische ODER-Verknüpfung des Akkumulators mit einem Register";
        Hint[0xC4]="Logische ODER-Verknüpfung des Akkumulators mit einer Konstanten";

        Hint[0xC5]="Logische XOR-Verknüpfung des Akkumulators mit einem Register";
        Hint[0xC6]="Logische XOR-Verknüpfung des Akkumulators mit einer Konstanten";

        Hint[0xC7]="Logische Negierung des Akkumulators";

        Hint[0x102]="Shift nach links, ohne Vorzeichen,  SHL Akku Konstante";
        Hint[0x101]="Shift nach links, ohne Vorzeichen, SHR Akku Register";

        Hint[0x104]="Shift nach rechts, ohne Vorzeichen,  SHL Akku Konstante";
        Hint[0x103]="Shift nach rechts, ohne Vorzeichen, SHR Akku Register";

        Hint[0x105]="Shift nach links, mit Vorzeichen, Bit 7 ins Carry-Flag ";
        Hint[0x106]="Shift nach rechts, mit Vorzeichen, Bit 0 ins Carry-Flag";

        Hint[0x141]="Compare Akku mit einem Register";
        Hint[0x142]="Compare Akku mit einer Konstanten";

        //Jump Adresse Bereich
        //0x14A G Adresse    (akku größer reg)
        //0x14B GE Adresse
        //0x14C Carry Flag
        //0x14D NC

        Hint[0x143]="Jump zu Adresse";
        // For the jumps, the hints give the condition as text, either on Diff or on the carry or
        // parity flag.
        Hint[0x144]="JZ zu Adresse (Diff=0)";
        Hint[0x145]="JNZ zu Adresse (Diff<>0)";
        Hint[0x146]="JS zu Adresse (Diff<0)";
        Hint[0x147]="JNS zu Adresse (Diff>=0)";
        Hint[0x148]="JL zu Adresse (Diff<0)";
        Hint[0x149]="JLE zu Adresse (Diff<=0)";
        Hint[0x14A]="JG zu Adresse (Diff>0)";
        Hint[0x14B]="JGE zu Adresse (Diff>=0)";
        Hint[0x14C]="JC zu Adresse (CarryFlag=1)";
        Hint[0x14D]="JNC zu Adresse (CarryFlag=0)";
        Hint[0x14E]="JP zu Adresse (ParityFlag=1)";
        Hint[0x14F]="JNP zu Adresse (ParityFlag=0)";

        //E/A Bereich
        Hint[0x181]="Aus der Eingabeeinheit in den Akku";
        Hint[0x183]="Aus dem Akku in die Eingabeeinheit";

        Hint[0x182]="Aus der Eingabeeinheit in ein Register";
        Hint[0x184]="Aus einem Register in die Eingabeeinheit";

        Hint[0x185]="Ausgabe einer Leerzeile im Editor";

        Hint[0x186]="Eingabe einer Zahl, speichen in der E/A-Einheit";
        Hint[0x187]="Ausgabe eines Textes in die E/A-Einheit";
        Hint[0x188]="Aus dem Akku in die Eingabeeinheit im Hexdezimalformat";
        Hint[0x189]="Aus einem Register in die Eingabeeinheit im Hexdezimalformat";

        //0x1C1 Clear Carry
        //0x1C3 NOP
        Hint[0x1C1]="Clear Carryflag";
        // IRET at 0x1C2 and Go Sub at 0x1C4 are described as subroutine return and subroutine
        // call.
        Hint[0x1C2]="Unterprogramm-Rücksprung";
        Hint[0x1C4]="Sprung zum Unterprogramm";
        Hint[0x1C3]="No Operation (Keine Funktion)";
        Hint[0x1C5]="Löschen aller Register, setzen auf Null";
        Hint[0x1C6]="Stop";
    }

  
  
}
