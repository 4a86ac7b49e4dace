package fenbenex;

/**
 * Control unit of the simulated CPU: fetches the instruction at the instruction pointer from
 * RamRegister, runs it on Rechenwerk, RamRegister and EAEinheit, and reports every state change to
 * the GUI parent.
 */
public class Steuerwerk
{
	private RamRegister _ramreg = RamRegister.getInstance();
	private Rechenwerk 	_Rechenwerk = Rechenwerk.getInstance();
	private EAEinheit 	_EAEinheit = EAEinheit.getInstance();

	int _ip = 0; // Instruction Pointer
	int _crash;

	/**
	 * Eagerly created singleton; the three unit fields above are fetched from their own
	 * getInstance calls when this instance is built.
	 */
	private static Steuerwerk _instance = new Steuerwerk(); // Singleton erzeugen
	private IUpdateGUI _parent;
	
	public static Steuerwerk getInstance() {
		return _instance;
	}

	private Steuerwerk() 
	{
	}
	
	/**
	 * Must be called before nextStep, because every executed instruction calls into _parent; the
	 * same parent is handed on to Rechenwerk.
	 */
	public void setParent(IUpdateGUI parent) {
		this._parent = parent;
		_Rechenwerk.setParent(parent);
	}

	void Init() 
	{
		setIP(Konstanten.IP_START_ADRESSE);
	}
	
	/**
	 * The value 65536 is ignored and leaves the pointer unchanged, so a jump or increment that
	 * lands exactly there keeps the old address; all other values, negative ones included, are
	 * stored.
	 */
	public void setIP(int value) 
	{
		if (value == Konstanten.UNDEFINIERT)
			return;
		
		_ip = value;
	}
		
	public int getIP()
	{
		return _ip;
	}

	
 	/**
 	 * Returns null when the pointer lies outside 0..4000 inclusive, which makes nextStep and
 	 * checkLiesc report false instead of reading RAM.
 	 */
 	private Befehl getBefehl()
	{
		Befehl bef = null;
		
		if (getIP() >= 0 && getIP() <= Konstanten.MAX_RAM)
		{
			bef = _ramreg.getBefehl(getIP());
		}
		
		return bef;
	}

	private void setCrashed(int value)
	{
		this._crash = value;
	}


	/**
	 * Returns the last code stored by setCrashed; this class only ever stores 7, for NOP and for a
	 * cancelled LIESC input.
	 */
	public int IsCrashed()
	{
		return this._crash;
	}
	
	
	/**
	 * Lets the caller see whether the next step will open the LIESC input dialog; false when the
	 * pointer is out of range.
	 */
	public boolean checkLiesc() {
		
		Befehl bef = getBefehl();
		if (bef == null)
			return false;
		
		return (bef.ordernr == Konstanten.C_IN_A_LIESC);
	}
	
	
	/**
	 * A zero divisor in the Akku shows "Division durch Null" and returns true, so DIV and MOD
	 * stop the run as DIVA does.
	 */
	private boolean divisorNull() {
		if (_Rechenwerk.getAkku() != 0)
			return false;
		Basis.Error("Division durch Null", "Fehler");
		return true;
	}
	
	
	/**
	 * Executes one instruction and returns true when the run may go on. It returns false for an
	 * out-of-range pointer, STOP, and division by zero in DIV and MOD; in those cases the pointer
	 * is not advanced.
	 */
	public boolean nextStep()   // führe einen Befehl nach dem anderen aus	
	{		
		Befehl bef = getBefehl();
		if (bef == null)
			return false;
		
		
		switch(bef.ordernr)
		{
			case 0: // NOP, keine Operation
			{
				// NOP only records crash code 7 and returns true; stopping is left to whoever
				// reads IsCrashed.
				setCrashed(Konstanten.ERR_CPU_STOP);
				// hält an !!! muss eigentlich Warnung erzeugen
				break;
			}

			//---------------------------- Laden Register
			case Konstanten.C_Move_Akku_Const: // LOADAK, Lade Akku mit Konstante
			{	
				_Rechenwerk.setAkku(bef.konstante);			
				_parent.UpdateGUI_Akku_Operand();						
				break;
			}
			case Konstanten.C_Move_Akku_Reg: 	// LOADAR, Lade Akku mit Register
			{			

				_Rechenwerk.setAkku(_ramreg.getRegister(bef.register).number);			
				_parent.UpdateGUI_Akku_Operand();
				break;			 
			}
			case Konstanten.C_Move_Reg_Akku: 	// SAVE, Speichere Akku in Register
			{
				_ramreg.getRegister(bef.register).number = _Rechenwerk.getAkku();
				_parent.UpdateGUI_Register();
				break;
			}

			//---------------------------- Rechnen
			case Konstanten.C_Add_Akku_Reg:  // ADDA, Akku + Register
			{		
				
		 		// Two-operand pattern used below: the old Akku goes into Operand first and the
		 		// second value into Akku, then the Rechenwerk operation combines them. Swapping
		 		// these two steps would lose the Akku value.
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
                _Rechenwerk.setAkku(_ramreg.getRegister(bef.register).number);
                _Rechenwerk.Addition();
                _parent.UpdateGUI_Akku_Operand();	

                
				break;
							
			}
			//---------------------------- Rechnen
			case Konstanten.C_Add_Akku_Const: // ADDAK, Akku + Konstante
			{		
				
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
		 		_Rechenwerk.setAkku(bef.konstante);
                _Rechenwerk.Addition();
                _parent.UpdateGUI_Akku_Operand();		
                
				break;		
			}
			//---------------------------- Rechnen
			case Konstanten.C_Sub_Akku_Reg: // SUBA, Akku - Register
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
                _Rechenwerk.setAkku(_ramreg.getRegister(bef.register).number);
                _Rechenwerk.Subtraktion();  
                _parent.UpdateGUI_Akku_Operand();
				break;										
			}
			//---------------------------- Rechnen
			case Konstanten.C_Sub_Akku_Const: // SUBAK, Akku - Konstante
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
                _Rechenwerk.setAkku(bef.konstante);
                _Rechenwerk.Subtraktion();  
                _parent.UpdateGUI_Akku_Operand();
				break;										
			}
			//---------------------------- Rechnen
			case Konstanten.C_Mod_Akku_Reg: // MODA, Akku % Register
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
                _Rechenwerk.setAkku(_ramreg.getRegister(bef.register).number);
                // The register variant calls ModuloRegister and the constant variant calls Modulo,
                // so the two instructions may differ in behaviour. A zero divisor stops the run
                // as in DIVA.
                if (divisorNull()) return (false);
                _Rechenwerk.ModuloRegister();
                _parent.UpdateGUI_Akku_Operand();
				break;										
			}
			//---------------------------- Rechnen
			case Konstanten.C_Mod_Akku_Const: // MODAK, Akku % Konstante
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
                _Rechenwerk.setAkku(bef.konstante);
                if (divisorNull()) return (false);
                _Rechenwerk.Modulo(); 
                _parent.UpdateGUI_Akku_Operand(); 
				break;										
			}
			//---------------------------- Rechnen
			case Konstanten.C_Mult_Akku_Reg: // MULA, Akku * Register
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
                _Rechenwerk.setAkku(_ramreg.getRegister(bef.register).number);
                _Rechenwerk.Multiplikation();  
                _parent.UpdateGUI_Akku_Operand();
				break;										
			}
			//---------------------------- Rechnen
			case Konstanten.C_Mult_Akku_Const: // MULAK, Akku * Konstante
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
                _Rechenwerk.setAkku(bef.konstante);
                _Rechenwerk.Multiplikation();   
                _parent.UpdateGUI_Akku_Operand();
				break;										
			}
			//---------------------------- Rechnen
			case Konstanten.C_Div_Akku_Reg: // DIVA, Akku / Register
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
                _Rechenwerk.setAkku(_ramreg.getRegister(bef.register).number);
                // On a zero divisor an error is shown and false is returned before the GUI update
                // and before the pointer advances, so the same DIVA runs again on the next step.
                IntBoolean divzero = _Rechenwerk.DivRegister();   
                
                if (divzero.bValue) {
                	Basis.Error("Division durch Null", "Fehler");
					return (false);
                }
                _Rechenwerk.setAkku(divzero.iValue);
                _parent.UpdateGUI_Akku_Operand();
				break;										
			}
			//---------------------------- Rechnen
			case Konstanten.C_Div_Akku_Const: // DIVAK, Akku / Konstante
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
                _Rechenwerk.setAkku(bef.konstante);
                // The constant form ignores any result from Division; a zero divisor stops the
                // run as in DIVA.
                if (divisorNull()) return (false);
                _Rechenwerk.Division();  
                _parent.UpdateGUI_Akku_Operand();
				break;										
			}
			//---------------------------- Rechnen
			case Konstanten.C_INC: // INCA, Akku  Increment
			{						
                // Acts on the Akku alone; Operand is not loaded first.
                _Rechenwerk.ProcInc();  
                _parent.UpdateGUI_Akku_Operand();
				break;										
			}
			case Konstanten.C_DEC: // DECA, Akku  Decrement
			{						
                _Rechenwerk.ProcDec();  
                _parent.UpdateGUI_Akku_Operand();
				break;										
			}

			//---------------------------- Rechnen
			case Konstanten.C_DAA:
			{	
				// DAA DECIMAL ADJUST ALU
				_Rechenwerk.ProcDaa();
                _parent.UpdateGUI_Akku_Operand();
				break;	
			}
			
			//---------------------------- Rechnen
			case Konstanten.C_DAS:
			{			
				// DAS	DECIMAL ADJUST ALU AFTER SUBSTRACTION 
				_Rechenwerk.ProcDas();
                _parent.UpdateGUI_Akku_Operand();
				break;										
			}
			
			
			//---------------------------- Boolean
			case Konstanten.C_And_Akku_Reg: 	// ANDA
			{			
				// Akku=Akku & Register
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
                _Rechenwerk.setAkku(_ramreg.getRegister(bef.register).number);
                _Rechenwerk.ProcAnd();
                _parent.UpdateGUI_Akku_Operand();
				break;						
			}
			//---------------------------- Boolean
			case Konstanten.C_And_Akku_Const: 	// ANDAK (mit Konstante)
			{			
				// Akku=Akku & Konstante
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());		 		
                _Rechenwerk.setAkku(bef.konstante);
                _Rechenwerk.ProcAnd();                
                _parent.UpdateGUI_Akku_Operand();
				break;						
			}
			//---------------------------- Boolean
			case Konstanten.C_Or_Akku_Reg: 	// ORA, (Oder)
			{	
				// Akku=Akku | Register
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
                _Rechenwerk.setAkku(_ramreg.getRegister(bef.register).number);
                _Rechenwerk.ProcOr();           
                _parent.UpdateGUI_Akku_Operand();
				break;						
			}
			//---------------------------- Boolean
			case Konstanten.C_Or_Akku_Const: 	// ORAK (Oder mit Konstante)
			{	
				// Akku=Akku | Konstante
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
                _Rechenwerk.setAkku(bef.konstante);
                _Rechenwerk.ProcOr();         
                _parent.UpdateGUI_Akku_Operand();
				break;						
			}
			//---------------------------- Boolean
			case Konstanten.C_Xor_Akku_Reg: 	// XORA 
			{			
				// Akku=Akku ^ Register
				_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
                _Rechenwerk.setAkku(_ramreg.getRegister(bef.register).number);
                _Rechenwerk.ProcXor();
                _parent.UpdateGUI_Akku_Operand();
				break;
			}			
					
			//---------------------------- Boolean
			case Konstanten.C_Xor_Akku_Const: 	// XORAK
			{			
				// Akku=Akku ^ Operand // XOR with Konstante
				_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
                _Rechenwerk.setAkku(bef.konstante);
                _Rechenwerk.ProcXor();
                _parent.UpdateGUI_Akku_Operand();
				break;				
			}			
			//---------------------------- Boolean
			case Konstanten.C_Not_Akku: 	// NOT, Akku negieren.
			{			
				_Rechenwerk.ProcNot();
				_parent.UpdateGUI_Akku_Operand();
				break;
			}
			//---------------------------- Boolean
			case Konstanten.C_SHL_Akku_Reg: 	// SHLA, nach links schieben
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
		 		_Rechenwerk.setAkku(_ramreg.getRegister(bef.register).number);
		 		
                _Rechenwerk.ProcShl();
                _parent.UpdateGUI_Akku_Operand();
				break;						
			}
			case Konstanten.C_SHL_Akku_Const: 	// SHLAK, nach links schieben (um Konstante stellen)
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 			 		
                _Rechenwerk.setAkku(bef.konstante);
                
                _Rechenwerk.ProcShl();
                _parent.UpdateGUI_Akku_Operand();
				break;						
			}
			case Konstanten.C_SHR_Akku_Reg: 	// SHRA, nach rechts schieben
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		
                _Rechenwerk.setAkku(_ramreg.getRegister(bef.register).number);
                
                _Rechenwerk.ProcShr();
                _parent.UpdateGUI_Akku_Operand();
				break;						
			}
			case Konstanten.C_SHR_Akku_Const: 	// SHRAK, nach rechts schieben (um Konstante stellen)
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 			 		
                _Rechenwerk.setAkku(bef.konstante);
                
                _Rechenwerk.ProcShr();
                _parent.UpdateGUI_Akku_Operand();
				break;						
			}
			case Konstanten.C_ROL_Akku_Const: 	// ROLAK, nach links rotieren (um Konstante Stellen)
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 			 		
                _Rechenwerk.setAkku(bef.konstante);
                
                _Rechenwerk.ProcRol();
                _parent.UpdateGUI_Akku_Operand();
				break;						
			}
			case Konstanten.C_ROR_Akku_Const: 	// RORAK, nach rechts rotieren (um Konstante stellen)
			{			
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 			 		
                _Rechenwerk.setAkku(bef.konstante);
                
                _Rechenwerk.ProcRor();
                _parent.UpdateGUI_Akku_Operand();
				break;						
			}			
			
			//----------------------------
			case Konstanten.C_CMP_Akku_Reg:  	// CMPA, Akku vergleichen mit Register		
			{	
		 		// Akku=Akku - Operand
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		_Rechenwerk.setAkku(_ramreg.getRegister(bef.register).number);
                // Compare uses the same operand order as SUBA (Operand = old Akku, Akku =
                // register); ProcCMP then sets what the conditional jumps test.
                _Rechenwerk.ProcCMP();   
                _parent.UpdateGUI_Akku_Operand();
				break;						
			}
			//----------------------------
			case Konstanten.C_CMP_Akku_Const:  	// CMPAK, Akku vergleichen mit Konstante		
			{	
		 		// Akku=Akku - Operand
		 		_Rechenwerk.setOperand(_Rechenwerk.getAkku());
		 		_Rechenwerk.setAkku(bef.konstante);
                _Rechenwerk.ProcCMP();  
                _parent.UpdateGUI_Akku_Operand();
				break;						
			}
			//----------------------------
			case Konstanten.C_JUMP: // JMP, Sprung auf die Adresse bef.konstante
			{			
				// Returns before the common increment, so execution continues exactly at the
				// target; a target of 65536 leaves the pointer on this JMP.
				setIP(bef.konstante);		
				_parent.UpdateGUI_RAM(getIP());
				return true;			
			}
			//----------------------------
			case Konstanten.C_JZ:
			case Konstanten.C_JNZ:
			case Konstanten.C_JS:
			case Konstanten.C_JNS:
			case Konstanten.C_JL:
			case Konstanten.C_JLE:
			case Konstanten.C_JG:
			case Konstanten.C_JGE:
			case Konstanten.C_JC:
			case Konstanten.C_JNC:
			case Konstanten.C_JP:
			case Konstanten.C_JNP:  // Bedingter Sprung (324 bis 335)
			{						
				// ProcJump decides from the opcode which condition applies. If it is false, the
				// break falls through to the normal increment.
				boolean bJump = _Rechenwerk.ProcJump(bef.ordernr);
				if (bJump) {
					setIP(bef.konstante);	
					_parent.UpdateGUI_RAM(getIP());
			
					return true;
				}
				else 								
					break;
			}
					
			//----------------------------
			case Konstanten.C_IN_Akku: // READV, EA -> Akku
			{	
				_Rechenwerk.setAkku(_EAEinheit.getEAeinheit());
				_parent.UpdateGUI_Akku_Operand();
				break;
			}
			
			 
			case Konstanten.C_IN_REG:  // READA, EA -> Register
			{	
				_ramreg.getRegister(bef.register).number  = _EAEinheit.getEAeinheit();			
				_parent.UpdateGUI_Register();
				break;
			}
			
			//----------------------------
			case Konstanten.C_OUT_Akku: // WRITEAV, mit Akku (Wert des Akkus)
			{	
				_EAEinheit.setEAEinheit(_Rechenwerk.getAkku());							
				_parent.UpdateGUI_EA();
				break;
			}
			
			 
			case Konstanten.C_OUT_REG:  // WRITE, mit Register (Inhalt von var a)
			// 388 and 393 behave the same: both write a register to EAEinheit.
			case Konstanten.C_OUT_REGHex:  // WRITEA, mit Register (Inhalt von var a)
			{	
				int value = _ramreg.getRegister(bef.register).number;
							
				_EAEinheit.setEAEinheit(value);
				_parent.UpdateGUI_EA();
				break;
			}

			case Konstanten.C_OUT_NL:  // WRITENL, mit "\n"
			{					
				_parent.UpdateGUI_NL();
				break;
			}
			 
			case Konstanten.C_IN_A_LIESC:  // LIESC, Eingabe erfragen
			{	
				// Modal input dialog. Cancelling stops the GUI and records crash code 7, but the
				// step still returns true and the pointer still advances.
				FInputValue dialog = new FInputValue(null, bef.liesZahltext);
					if (dialog.getResult())
					{		
						_EAEinheit.setEAEinheit(dialog.getValue());
								
						_parent.UpdateGUI_EA();
					}
					else
					{		
						_parent.UpdateGUI_Stop();
						
						setCrashed(Konstanten.ERR_CPU_STOP);
					}						
					break;
			}
			
			case Konstanten.C_OUT_STRING: // SCHREIBEC, Ausgabe auf Bildschirm (ohne Zeilenumbruch)
			{	
				_parent.UpdateGUI_EA(bef.ausgabeString);
				break;
			}
			
			case Konstanten.C_OUT_AkkuHex: // SCHREIBEV, Ausgabe auf Bildschirm (dezimal, hex)
			{	

				// Stores the Akku in EAEinheit and also prints it as decimal, a tab, then
				// Basis.IHex4, e.g. 255 becomes "255\t" followed by that hex form.
				_EAEinheit.setEAEinheit(_Rechenwerk.getAkku());

				_parent.UpdateGUI_EA(Integer.toString(_Rechenwerk.getAkku()) + "\t" + Basis.IHex4(_Rechenwerk.getAkku()));
				break;
			}

			case Konstanten.C_ClearCarry: // Clear carry flag
			{				
				_Rechenwerk.ClearCarry();		
				
				_parent.UpdateGUI_Akku_Operand();
				break;
			}

			case Konstanten.C_CLEARREGISTER: // DELREGS, Register löschen
			{				
				_ramreg.ClearRegister();		
				
				_parent.UpdateGUI_Register();
				break;
			}			
				
			case Konstanten.C_STOP:  // STOP, Programmlauf beenden
			{					
				// Returns without advancing, so the pointer stays on STOP.
				return false;		
			}
			
			default: break;
		}
			
		// Default path: every instruction that did not return earlier, unknown opcodes included,
		// moves on to the next address.
		setIP(getIP()+1);
		_parent.UpdateGUI_RAM(getIP());

		return true;
	}
	
	private void EInstructionPointerChange() 
	{
	}
}
