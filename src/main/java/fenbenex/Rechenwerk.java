/*
 * Emulates a 16-bit accumulator ALU through one shared static instance. Each operation reads the
 * accumulator and the operand, writes its result back to the accumulator and, in most operations,
 * sets carry. The operand is the left-hand value: subtraction computes operand minus accumulator,
 * and the rotate and shift operations take their bit count from the accumulator. Every accumulator
 * write goes through setAkku, which recomputes zero and parity and clears sign. Sign therefore
 * survives only when it is set after that write, as ProcCMP does. ProcJump later reads the stored
 * flags to decide a conditional jump.
 */
package fenbenex;

public class Rechenwerk {
	/**
	 * Written only through setAkku, so the zero and parity flags always follow its value.
	 */
	private int _Akku;
	private int _Operand;
	/**
	 * While true, getOperand returns 0 whatever _Operand holds; setOperand clears it.
	 */
	private boolean _bOperandUNDEFINIERT;
	private boolean _ZeroFlag;
	private boolean _CarryFlag;
	private boolean _ParityFlag;
	private boolean _SignFlag;
	
	/**
	 * Created once in the static initializer; the constructor is private, so getInstance is the
	 * only way in.
	 */
	private static Rechenwerk _instance;
	static
	{
		_instance  = new Rechenwerk();
	}
	
	public static Rechenwerk getInstance()
	{
		return _instance;
	}
	
	IUpdateGUI _parent;
	
	
	
	private Rechenwerk()
	{
		_bOperandUNDEFINIERT = false;
		setAkku(0);
		setOperand(0);
		setSignFlag(false);
		setCarryFlag(false);
		
	}

	public void setParent(IUpdateGUI parent) {
		_parent = parent;
	}


public void setAkku(int value) {
	_Akku = value;
	setFlags(_Akku);
}


public int getAkku() {
	return _Akku;
}

/**
 * Carry is left untouched here, so each operation sets carry itself after writing the accumulator.
 */
private void setFlags(int wert)
{
	setZeroFlag( wert==0);
	setParityFlag(wert );
	setSignFlag(false);
	
}
	

public void setOperand(int value) {
	_Operand = value;
	_bOperandUNDEFINIERT = false;
}


public int getOperand() {
	if(_bOperandUNDEFINIERT)
		return 0;
	else
		return _Operand;
}

public void setZeroFlag(boolean value) {
	_ZeroFlag = value;
	
}


public boolean getZeroFlag() {
	return _ZeroFlag;
}


public void setCarryFlag(boolean value) {
	_CarryFlag = value;
}

public boolean getCarryFlag() {
	return _CarryFlag;
}

public boolean getParityFlag() {
	return _ParityFlag;
}

// parity flag is set when the number of 1-bits is even
void setParityFlag(int wert) {
	int anz=0;
	// Counts one-bits of a positive value. For example, 5 (binary 101) has two, so parity is true.
	// Zero and negative values skip the loop, leave the count at 0 and give true.
	while(wert>0){
		if(wert%2 >0)
			anz++;
		wert >>=1;
	}
		
	if(anz%2 ==0)
		_ParityFlag = true;
	else
		_ParityFlag = false;
}


public void setSignFlag(boolean value) {
	_SignFlag = value;
}

public boolean getSignFlag() {
	return _SignFlag;
}


public void ClearCarry() {
	_CarryFlag = false;
}


public boolean isOperandUNDEFINIERT() {
	return _bOperandUNDEFINIERT;
}

private void setOperandUNDEFINIERT()
{
	_bOperandUNDEFINIERT = true;
	this.setOperand(0);
}


private void WriteAkku2Operand()
{
	
	this.setOperand(this.getAkku());
}


public int Addition() {
	// A single subtraction of 0x10000 wraps any sum up to 0x1FFFE. For example, 0xFFFF + 1 gives 0
	// with carry and the zero flag set.
	int summe = getAkku() + getOperand();
	if(summe > 0xffff)
	{
		setAkku( summe - 0x10000) ;
		setCarryFlag(true);
	} else {
		setAkku(summe);
		setCarryFlag( false);
	}
	
	return getAkku();
}

public int Subtraktion() {
	// Carry acts as borrow. For example, operand 3 with accumulator 5 gives 0x10000 + 3 - 5 =
	// 65534 with carry; equal values give 0 without carry.
	if(getAkku() > getOperand())
	{
		int w = 0x10000 + getOperand()  - getAkku();
		setAkku(w);
		setCarryFlag(true);
	}
	else {
		setAkku( getOperand() - getAkku());  // Akku = op - akku
		setCarryFlag( false);
	}
	
	
	return getAkku();
}

public int Multiplikation() {
	int ak = getAkku();
	int op = getOperand();
	
	// The long product cannot overflow. For example, 300 * 300 = 90000 keeps 90000 & 0xffff =
	// 24464.
	long erg = (long) ak * op;
	
	// A product above 16 bits keeps its low 16 bits and sets carry.
	if(erg > 0xffff)
	{
		setAkku((int) (erg & 0xffff));
		setCarryFlag(true);
	}
	else
	{
		setAkku((int) erg);
		setCarryFlag(false);
	}
	
	return getAkku();
}

public int Division() {
	// An accumulator larger than the operand yields 0 without dividing.
	if(getAkku() > getOperand())
	{
		setAkku(0);
		setCarryFlag(false);
	}
	else {
		// Divides operand by accumulator; Steuerwerk stops the run before an accumulator of 0
		// reaches here.
		setAkku( getOperand() / getAkku());
		setCarryFlag( false);
	}
	
	return getAkku();
}

public int Modulo() {
	
	// Operand modulo accumulator; Steuerwerk stops the run before an accumulator of 0 reaches
	// here.
	setAkku( getOperand() % getAkku()	);
	setCarryFlag( false);

	return getAkku();
}

public int ProcAnd()
{
	setAkku(getAkku() & getOperand() );
	return getAkku();
}

public int ModuloRegister()
{
	int ak = getAkku();
	int op = getOperand();
	// Java integer modulo throws ArithmeticException when the accumulator is 0.
	int erg = op % ak;
	
	setAkku( erg);
	
	return getAkku();
}

/**
 * Leaves the accumulator and flags unchanged. bValue marks a zero divisor, and iValue is then 0.
 */
public IntBoolean DivRegister()
{
	IntBoolean out = new IntBoolean();
	int ak = getAkku();
	int op = getOperand();
	
	if(getAkku() ==0){
		out.bValue = true;
		out.iValue = 0;
	}
	else
	{
		out.bValue = false;
		out.iValue = getOperand()/getAkku();
	}
	return out;
}

public int ProcDec()
{
	// The mask wraps 0 to 65535; carry keeps its old value.
	setAkku((getAkku() -1) & 0xffff);
	return getAkku();
}



public int ProcInc() {
	
	// Only 0xFFFF can wrap, turning into 0 with carry; higher values are reduced modulo 0x10000 as
	// well.
	if(getAkku() >= 0xffff )
	{
		setAkku ( (getAkku()+1)%0x10000 );
		setCarryFlag(true);
	}
	else
	{
		setAkku ( (getAkku()+1) );
		setCarryFlag(false);
	}	
		
	return getAkku();
}

/**
 * Adjusts each hex nibble to a decimal digit and writes the digits as a decimal number, carrying 1
 * into the next nibble. For example, 0x1A (26): nibble 10 becomes 0 with carry, then 1 + 1 = 2,
 * giving 20. Carry reflects the last nibble.
 */
public int ProcDaa()
{
	long value = this.getAkku();
	long erg=0;
	int shift=1;
	long carry=0;
	while(value >0)
	{
		value += carry;
		long rest = value % 16;
		if (rest<10){
			erg += (rest*shift);
			carry =0;
			}
		else
		{
			rest += 6;
			rest = rest -16;
			erg += (rest*shift);
			carry=1;
		}
		shift *=10;
		value /=16;
	}
	
	setAkku((int)erg);
	setCarryFlag(carry ==1);
	return getAkku();
	
}


/**
 * Subtracts 6 from every nibble of 10 or more, with no carry between nibbles. For example, 0x1A
 * gives 4, then 1, so the result is 14. Carry reflects the last nibble.
 */
public int ProcDas()
{
	long value = this.getAkku();
	long erg=0;
	int shift=1;
	long carry=0;
	while(value >0)
	{
		long rest = value % 16;
		if (rest<10){
			erg += (rest*shift);
			carry =0;
			}
		else
		{
			rest = rest - 6;
			erg += (rest*shift);
			carry=1;
		}
		shift *=10;
		value /=16;
	}
	setAkku((int)erg);
	setCarryFlag(carry ==1);
	return getAkku();
	
}

public int ProcOr() {
	
	setAkku( getAkku() | getOperand() );
	setCarryFlag(false);		
	return getAkku();
}

public int ProcXor() {
	
	setAkku( getAkku() ^ getOperand() );
	setCarryFlag(false);
	return getAkku();
}

public int ProcNot() {
	
	// The mask keeps 16 bits, so 0 becomes 65535.
	setAkku ( ~getAkku() & 0xffff);
	setCarryFlag(false);
	return getAkku();
}


/**
 * A count of 0 skips the loop, so the operand is returned unchanged and carry keeps its old value.
 */
public int ProcRol()
{
	int op = getAkku();
	int akku = getOperand();
	for(int zhl = 1; zhl <=op; zhl++)
	{
		int msb = getCarryFlag() ? 1 : 0;
		
		// Bit 15 goes into carry and the old carry enters bit 0, a 17-bit rotate through carry.
		int i = akku & Konstanten.MAX_WERT_ROL;
		if(i== Konstanten.MAX_WERT_ROL)
			setCarryFlag(true);
		else
			setCarryFlag(false);
		
		akku = (akku << 1) & 0xffff;
		akku |= msb;
	}
	setAkku(akku);
	return getAkku();
}


public int ProcRor()
{
	int op = getAkku();
	int akku = getOperand();
	for(int zhl = 1; zhl <=op; zhl++)
	{
		int i = akku &1;
		// The old carry is read before it is overwritten, so it enters bit 15 while bit 0 leaves
		// into carry.
		int lsb = getCarryFlag() ? 1 : 0;
		if(i== 1)
			setCarryFlag(true);
		else
			setCarryFlag(false);
		
		akku >>=1;	
		akku |= (lsb<<15);
	}
	setAkku(akku);
	return getAkku();
}

public int ProcShl()
{
	int op = getAkku();
	int akku = getOperand();
	for(int zhl = 1; zhl <=op; zhl++)
	{
		// Carry takes bit 15, the value keeps 16 bits.
		int i = akku & Konstanten.MAX_WERT_ROL;
		
		if(i== Konstanten.MAX_WERT_ROL)
			setCarryFlag(true);
		else
			setCarryFlag(false);
		
		akku = (akku << 1) & 0xffff;
	}
	setAkku(akku);
	return getAkku();
}



public int ProcShr()
{
	// For example, operand 6 with count 2: bit 0 is 0 and 6 becomes 3, then bit 0 is 1, setting
	// carry, and 3 becomes 1.
	int op = getAkku();
	int akku = getOperand();
	for(int zhl = 1; zhl <=op; zhl++)
	{
		int i = akku & 1;
		
		if(i == 1)
			setCarryFlag(true);
		else
			setCarryFlag(false);
		
		akku >>=1;	
	}
	setAkku(akku);
	return getAkku();
}




public int ProcCMP()
{
	// For example, operand 2 with accumulator 5 gives -3, stored as 65533 with sign set. Sign is
	// set after setAkku because setAkku clears it.
	int erg = getOperand()-getAkku();
	
	if(erg >= 0){
		setAkku(erg);
		setCarryFlag(false);
		setSignFlag(false);
	}
	
	else
	{
		int ergFF = erg;
		ergFF &= 0xFFFF;
		setAkku( ergFF);
		
	
		setCarryFlag(false);
		setSignFlag(true);
	}
	return getAkku();
}

public boolean ProcJump(int befehl)
{
	boolean bZ = this.getZeroFlag();
	boolean bS = this.getSignFlag();
	boolean bC = this.getCarryFlag();
	boolean bP = getParityFlag();
	
	// The flags are captured first, so JC and JNC still test the carry that was present before
	// this clear.
	setCarryFlag(false);
	
	switch(befehl)
	{
	case Konstanten.C_JZ:
		return bZ;
	case Konstanten.C_JNZ:
		return !bZ;
	case Konstanten.C_JS:
		return bS;
	case Konstanten.C_JNS:
		return !bS;
	case Konstanten.C_JL:
		return bS;
	case Konstanten.C_JLE:
		return bS || bZ;
	case Konstanten.C_JG:
		return !bS && !bZ;
	case Konstanten.C_JGE:
		return !bS || bZ;
	case Konstanten.C_JC:
		return bC;
	case Konstanten.C_JNC:
		return !bC;
	case Konstanten.C_JP:
		return bP;
	case Konstanten.C_JNP:
		return !bP;
	}
	// A befehl matching no case never jumps.
	return false;
}




}
