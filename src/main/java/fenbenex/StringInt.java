/*
 * Pairs a text item with an integer item in two public, mutable fields.
 */
package fenbenex;

public class StringInt 
{	
	public String sItem = "";
	public int 	 iItem = 0;
}
