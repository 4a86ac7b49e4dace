package fenbenex;

public class Konstanten
{
  static final int  PROG_VERSION= 7;
  /**
   * Highest register index. It must stay ANZ_REGISTER - 1, e.g. 19 for 20 registers.
   */
  static final int  MAX_REGISTER= 19;  // Index geht von [0 bis 19] also 20 Anzahl Register
  static final int  ANZ_REGISTER= 20;  // Tab_Register hat 20 Felder
	/**
	 * FInputValue uses half of this (8) for its checkboxes, and its array has a fixed size of 8.
	 */
	static final int  MAX_BITBREITE= 16;
	static final int  MAX_RAM= 4000;
	/**
	 * 2^16 - 1, the largest 16-bit value. It is the spinner limit and the bound for random
	 * register start values.
	 */
	static final int  MAX_WERT= 65535;
	// maschinenabhängige Konstante für den Befehl ROL, 15 Bit
	static final int MAX_WERT_ROL= 32768;

 	/**
 	 * MAX_WERT + 1, one above any 16-bit value, so it cannot collide with a real register value.
 	 */
 	static final int UNDEFINIERT= 65536;

 	static final int STARTINDEX= 0;
  static final int C_START_EX= 3;
  /**
   * Continues the ERR_ numbering after ERR_LIESC_ABBRUCH (6).
   */
  static final int ERR_CPU_STOP= 7;  // Stop ausgelöst

  static final int CPU_STOP=   0;
  
	// == Befehlsgruppe 1: Zweier Befehle, Werte zwischen: 64plus(1-15) ==
	static final int GROUP_MOV= 0x40 ;   // 64
	/**
	 * Opcodes are a group base (a multiple of 0x40) plus 1 to 15. For example, C_Add_Akku_Const
	 * 0x82 = 128 + 2, and the group number is code / 64 = 2.
	 */
	static final int C_Move_Akku_Const= 0x41;  // 65   Akku -->wert
	static final int C_Move_Akku_Reg=   0x42;  // 66   Akku -->RegIndex
	static final int C_Move_Reg_Akku=  0x43;   // 67 RegIndex -->  akku

	// == Befehlsgruppe 2: Zweier Befehle, Werte zwischen: 128plus(1-15) == 
	static final int GROUP_MATH= 0x80;  // 128
	static final int C_Add_Akku_Reg= 0x81;   // 129   Akku= Akku + Operand
	static final int C_Add_Akku_Const= 0x82; // 130   Operand
	static final int C_Sub_Akku_Reg= 0x83;   // 131   Akku= Akku - Operand
	static final int C_Sub_Akku_Const= 0x84; // 132   Operand
	static final int C_Mod_Akku_Reg=   0x85; // 133   Akku= Akku % Operand
	static final int C_Mod_Akku_Const= 0x86; // 134   Operand
	static final int C_Mult_Akku_Reg=  0x87; // 135   Akku= Akku * Operand
	static final int C_Mult_Akku_Const= 0x88; //   136   Operand
	static final int C_Div_Akku_Reg= 0x89;   // 137   Akku= Akku / Operand
	static final int C_Div_Akku_Const= 0x8A; // 138   Operand
	static final int C_INC=  0x8B;  // 139          Operand
	static final int C_DEC=  0x8C;  // 140          Operand	
	static final int C_DAA=  0x8D;  // 141   -------------   Akku
	static final int C_DAS=  0x8E;  // 142   -------------   Akku
	
	// == Befehlsgruppe 3: Zweier Befehle, Werte zwischen: 192plus(1-15) == 
	static final int GROUP_LOGIC= 0xC0;  // 192 
	static final int C_And_Akku_Reg=   0xC1;   // 193   Akku= Akku & Operand
	static final int C_And_Akku_Const= 0xC2;   // 194   Operand
	
	static final int C_Or_Akku_Reg=    0xC3;   // 195   Akku= Akku | Operand
	static final int C_Or_Akku_Const=  0xC4;   // 196   Operand
	
	static final int C_Xor_Akku_Reg=   0xC5;   // 197   Akku= Akku ^ Operand
	static final int C_Xor_Akku_Const= 0xC6;   // 198   Operand
	
	static final int C_Not_Akku= 0xC7;         // 199  ------   Akku
	
	// == Befehlsgruppe 4: Zweier Befehle, Werte zwischen: 256plus(1-15) == 
	static final int GROUP_SHIFT= 0x100;  // 256
	static final int C_SHL_Akku_Reg= 0x101;         // 257  Schiebe Akku nach links
	static final int C_SHL_Akku_Const= 0x102;       // 258
	static final int C_SHR_Akku_Reg= 0x103;         // 259  Schiebe Akku nach rechts
	static final int C_SHR_Akku_Const= 0x104;       // 260
	static final int C_ROL_Akku_Const= 0x105;       // 261
	static final int C_ROR_Akku_Const= 0x106;       // 262
	
	// == Befehlsgruppe 5: Zweier Befehle, Werte zwischen: 320plus(1-15) ==
	static final int GROUP_JMP= 0x140;  // 320  
	static final int C_CMP_Akku_Reg= 0x141;    // 321   Vergleich Akku mit Inhalt Reg
	static final int C_CMP_Akku_Const= 0x142;  // 322   Wert
	
	static final int C_JUMP= 0x143;     // 323
	static final int C_JZ= 0x144;       // 324
	static final int C_JNZ= 0x145;      // 325
	static final int C_JS= 0x146;       // 326
	static final int C_JNS= 0x147;      // 327 
	
	static final int C_JL= 0x148;       // 328    Jump if Less
	static final int C_JLE= 0x149;      // 329    Jump Less Equal
	static final int C_JG= 0x14A;       // 330    Jump if Greater
	static final int C_JGE= 0x14B;      // 331    Jump Greaterequal
	
	// Kategorie Carry  bit 0
	static final int C_JC= 0x14C;       // 332  
	static final int C_JNC= 0x14D;      // 333

	// Kategorie Parity bit 1
	static final int C_JP= 0x14E;       // 334 
	static final int C_JNP= 0x14F;      // 335

	// == Befehlsgruppe 6: Zweier Befehle, Werte zwischen: 384plus(1-15) ==
	static final int GROUP_E_A= 0x180;   // 384
	static final int C_IN_Akku= 0x181;   // 385   Eingabe in den Akku
	static final int C_IN_REG=  0x182;   // 386   Eingabe ins Register
	static final int C_OUT_Akku= 0x183;  // 387   Ausgabe des Akku
	static final int C_OUT_REG=  0x184;  // 388   Ausgabe des Registerinhalts
	static final int C_OUT_NL= 0x185;    // 389   erzeuge ein NewLine
	static final int C_IN_A_LIESC= 0x186;  // 390
  static final int C_OUT_STRING= 0x187;  // 391  Ausgabe eines Strings
  static final int C_OUT_AkkuHex= 0x188;      // Ausgabe des Akku als Hex
  static final int C_OUT_REGHex= 0x189;      // Ausgabe des Registerinhalt als Hex
  
	// == Befehlsgruppe 7: Zweier Befehle, Werte zwischen: 448plus(1-15) == 
	static final int GROUP_CTRL= 0x1C0;  // 448
	static final int C_ClearCarry= 0x1C1;  // 449
	static final int C_IRet= 0x1C2;        // 450
	static final int C_NOP= 0x1C3;         // 451
	static final int C_Gosub2= 0x1C4;      // 452                        Gosub
	static final int C_CLEARREGISTER=0x1C5;   // 453  
	static final int C_STOP= 0x1C6;         // 454  
	
	// Startadressen des Systems
	static final int IP_START_ADRESSE= 0;  // startet BasisProgramm
	/**
	 * Interrupt code begins at 3000, below the stack limit.
	 */
	static final int ISR_START_ADRESSE= 3000;  // startet ISR
	/**
	 * Equals MAX_RAM. The stack grows downward from here to SP_END_ADRESSE, which gives 4000 -
	 * 3100 = 900 slots above the ISR start.
	 */
	static final int SP_START_ADRESSE= 4000;  // startet downwards
	static final int SP_END_ADRESSE= 3100;  // Minimum Grenze
	
	// Fehleradressen des Systems
	static final int ERR_SYSTEM_OK   = 0;      // ok
	static final int ERR_NO_INSTRUCTION   = 1; // Befehl nicht erkannt
	static final int ERR_IP_OVERFLOW   = 2;   // IP-Überlauf
	static final int ERR_SP_UNDERFLOW   = 3;  // SP-Unterlauf
	static final int ERR_SP_OVERFLOW  = 4;    // SP-Überlauf
	static final int ERR_RAM_UNDEFINE   = 5;  // Undefiniert
	static final int ERR_LIESC_ABBRUCH  = 6;  // Abbruch eines START_EX

}
