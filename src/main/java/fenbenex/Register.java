/*
 * Holds a number with a comment text in two public mutable fields.
 */
package fenbenex;

public class Register {
	public int number=0;
	public String comment="";
	
	public Register(int number, String comment)
	{
		
		this.number= number;
		this.comment = comment;
	}
}
