package fenbenex;

// -------------------------------------------------------------
// Klasse EAEinheit
//
// Diese Klasse ist einzigartig, es gibt nur ein Objekt,
// Singleton Patter
//
// Zweck:   - Ein-/Ausgabeeinheit des Rechners, hält einen Wert
//
// -------------------------------------------------------------

public class EAEinheit
{
	static final int Minimum= 0;
	static final int Maximum= Konstanten.MAX_WERT;

	private int _wert= 0;

	/**
	 * Created when the class loads, and the private constructor keeps it the only instance.
	 * setEAEinheit does no range check.
	 */
	private static EAEinheit _instance= new EAEinheit();

	public static EAEinheit getInstance()
	{
		return _instance;
	}

	private EAEinheit()
	{
	}

	public int getEAeinheit()
	{
		return _wert;
	}

	public void setEAEinheit(int value)
	{
		_wert= value;
	}
}
