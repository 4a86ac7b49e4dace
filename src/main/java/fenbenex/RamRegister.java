package fenbenex;

import java.util.ArrayList;

// -------------------------------------------------------------
// Klasse RamRegister
//
// Diese Klasse ist einzigartig, es gibt nur ein Objekt,
// Singleton Patter
//
// Zweck:   - Verwalte den Programmcode, besser die Einträge
//            im Arbeitsspeicher
//          - Verwaltet die Register
//
// -------------------------------------------------------------

public class RamRegister
{
	private ArrayList<Befehl> ram= new ArrayList<Befehl>();
	private Register[] register;
	
	/**
	 * Created eagerly when the class loads; getInstance always returns this object.
	 */
	private static RamRegister _instance= new RamRegister();
	
	public static RamRegister getInstance()
	{
		return _instance;
	}
	
	private RamRegister()
	{
    register= new Register[Konstanten.ANZ_REGISTER];
    
    for(int i=0; i < Konstanten.ANZ_REGISTER; i++)
    {
    	// Registers start with random values from 0 to MAX_WERT - 1, since Math.random() is below
    	// 1. They keep these values until Clear or ClearRegister.
    	int value= (int) (Math.random()* Konstanten.MAX_WERT);
    	register[i]= new Register(value, "");
    }
	}

	/**
	 * Empties the program and resets every register value and comment. ClearRegister below keeps
	 * comments and RAM.
	 */
	public void Clear()
	{
		ram.clear();
		for( Register reg: register)
		{
			reg.comment= "";
			reg.number= 0;
		}
	}	
	
	public void ClearRegister()
	{
		for( Register reg: register)
		{
      reg.number= 0;  
		}
	}
	
	public void addCommand( Befehl bef )
	{
		ram.add(bef);
	}
	
	// liefere die Anzahl der RamElemente
	public int CountRam()
	{
		return ram.size();
	}
	
	// Liefere ein Objekt aus dem Speicher zurück, null bei ungültigem Index
	public Befehl getBefehl(int i)
	{
    // Out-of-range indices return null instead of throwing, so callers must check for it.
    if( i >= 0 && i < ram.size() )
    	return ram.get(i);
    else
    	return null;
	}
	
	// liefere das Registerobjekt mit Index i
	public Register getRegister(int i)
	{
    if( i >= 0 && i < register.length )
    	return register[i];
    else
    	return null;
	}
	
  /**
   * Replaces the register object itself. The overloads below change the existing object instead.
   * Out-of-range indices are silently ignored.
   */
  public void setRegister(int i, Register reg)
  {
  	if( i >= 0 && i < register.length )
  		register[i]= reg;
  }

  public void setRegister(int i, int ordernr, String comment)
  {
  	if( i >= 0 && i < register.length )
  	{
  	  register[i].number= ordernr;
  	  register[i].comment= comment;
  	}
  }

  public void setRegister(int i, String comment)
  {
  	if( i >= 0 && i < register.length )
  		register[i].comment= comment;
  }
}
