/*
 * Keeps one shared boolean flag, false at start, behind an eagerly created single instance with a
 * getter and a setter.
 */
package fenbenex;

public class CAsciiCharSingleton {
     private static CAsciiCharSingleton instance = new CAsciiCharSingleton(false);
     
     private boolean _bCAsciiChar=false;
 
     /**
      * Protected, so code in the same package or a subclass could create instances besides the
      * shared one.
      */
     protected CAsciiCharSingleton(boolean bCAsciiChar) {         
        _bCAsciiChar=bCAsciiChar;
     }
 
     public static CAsciiCharSingleton getInstance() {         
        return instance;
     }

     public boolean getCAsciiChar(){
         return this._bCAsciiChar;
     }
    
     public void setCAsciiChar(boolean bCAsciiChar){
         _bCAsciiChar=bCAsciiChar;
     }
}
