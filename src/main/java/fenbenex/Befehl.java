/*
 * Holds one command as an order number plus a value, which the second constructor stores as
 * konstante or register according to that number; text fields keep markers, the source line and
 * error details. The one-argument constructor marks a failed command and sets only its message.
 */
package fenbenex;

public class Befehl
{
    public int ordernr=0;
    public int konstante=0;
    public int register=0;
    public String markertext="";
    public String zielmarkertext="";
    public int jumpnr=0;
    /**
     * Unlike the other text fields, comment starts as null.
     */
    public String comment;
    public boolean debug;

    public boolean error=false;
    public String oriline="";
    public String errortext="";
    public String liesZahltext="";
    public String ausgabeString="";
    //Konstrucktor:Deklaration
    public Befehl(String errortext) 
    {
        this.errortext=errortext;
        // Commands built by the other constructor keep error false.
        error=true;
    }
    
    public Befehl(int ordernr, int value)
    {
    	this.ordernr=ordernr;
        debug=false;
        // The first and third groups store value in konstante, the second in register; any other
        // order number, such as 64, stores nothing and leaves both at 0.
        switch(this.ordernr)
        {
	    //keine Register || Zusatz
            case 65:
            case 130:
            case 132:
            case 134:
            case 136:
            case 138:
            case 194:
            case 196:
            case 198:
            case 258:
            case 260:
            case 261:
            case 262:
            case 322:
                this.konstante=value;	//nur Konstante
                break;
	    //nur registerangabe | Register|Zusatz
            case 66:
            case 67:
            case 129:
            case 131:
            case 133:
            case 135:
            case 137:
            case 193:
            case 195:
            case 197:
            case 257:
            case 259:
            case 321:
            case 386:
            case 388:
            case 393:
                this.register=value;	//nur Register
                break;
	    //Nur Konstante
            case 323:
            case 324:
            case 325:
            case 326:
            case 327:
            case 328:
            case 329:
            case 330:
            case 331:
            case 332:
            case 333:
            case 334:
            case 335:
                this.konstante=value;
             break;
            default:
             break;
        }
    }
}
