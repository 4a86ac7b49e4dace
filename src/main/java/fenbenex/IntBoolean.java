/*
 * A mutable pair of public fields, an int and a boolean, starting at 0 and false.
 */
package fenbenex;

// ---------------------------------------------------
// Klasse IntBoolean
// ---------------------------------------------------
public class IntBoolean
{
	public int    iValue= 0;
	public boolean bValue= false;
}
