/*
 * Shows a small always-on-top window that logs output values. Each value added becomes one line:
 * its decimal form, three spaces, then either a character or a binary string. The character or
 * binary choice comes from the shared singleton flag. The bold label at the top repeats only the
 * right-hand form of the newest value. Every append reads the whole pane text and sets it again
 * with the new line added.
 */
package fenbenex;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class FOutputfenster extends JFrame
{
	JTextPane editor= new JTextPane();
	JLabel LLetzterWert= new JLabel("-");  
	/**
	 * The flag is read again on every addValue call, so switching the mode only changes lines
	 * added after the switch.
	 */
	CAsciiCharSingleton single= CAsciiCharSingleton.getInstance();
	
	public FOutputfenster()
	{
		this.setSize(250,300);
		this.setLocation(400, 30);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setTitle("Ausgabefenster");
		this.setAlwaysOnTop(true);
		
		setGUI();
		this.setVisible(true);
	}
	
	public void setGUI()
	{
		this.getContentPane().setLayout(new BorderLayout() );  
		
		this.getContentPane().add(LLetzterWert, BorderLayout.NORTH);
		
		JScrollPane sc= new JScrollPane(editor);
		this.getContentPane().add(sc, BorderLayout.CENTER);
		
		LLetzterWert.setFont(new Font("Arial", Font.BOLD, 18) );
    editor.setText("");
    
    this.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) 
			{
				this_windowClosed(e);
			}
		});
	}
	
  public void clear()
  {
  	editor.setText("");
  	LLetzterWert.setText("");
  }


	// -----------------------------------------------------------------------
	// Fügt einen Wert als Dezimal- und ASCII- bzw. Binärdarstellung an
	// -----------------------------------------------------------------------
	public void addValue(int Value)
	{
		String sText1, sText2;
		
		// Erzeuge die linke Spalte ************
		
		   sText1= Integer.toString(Value);
		
	  // Erzeuge die rechte Spalte *******************
		 if( single.getCAsciiChar() ) // mach Asci Wert
		 {	
		 		// Codes below 32 are ASCII control characters with nothing printable, so they show
		 		// as the number in parentheses: for example, 10 gives "(10)".
		 		if( Value < 32 ) // erzeuge Ersatzausgabe
		 		{
      		sText2= "(" + Integer.toString(Value) + ")";
		 	  }
		 	  else
		 	  {	
		 	  	// The cast keeps the low 16 bits of the int: for example, 65 becomes "A".
		 	  	char ch= (char) Value;
		 	  	sText2= ""+ch;  
		 	  }
		 }
		 else
		 {  // mach Binär Werte
		   sText2= Basis.IBin8(Value);
		 }
		 
		LLetzterWert.setText(sText2);
		 
		// Zusammensetzen 
		String sText= sText1 + "   " + sText2;
		
		// The first entry gets no leading line break and later entries are joined with "\n". In
		// ASCII mode, 65 gives the line "65   A".
		if( editor.getText().length() == 0 )
			editor.setText( sText );
		else
			editor.setText(editor.getText() + "\n" + sText );
	}
	
	
  public void addNL()
	{
		// addValue and addText2 also put "\n" before their text when the pane is not empty, so an
		// addNL before either of them leaves one empty line.
		editor.setText(editor.getText() + "\n" );
	}

  public void addText2(String sText)
	{
		if( editor.getText().length() == 0 )
			editor.setText( sText );
		else
			editor.setText(editor.getText() + "\n" + sText );
	}

	// Cleart den Editor
	public void Clear()
	{
		editor.setText("");
	}

	
	/**
	 * This has no body, so closing the window only disposes it through DISPOSE_ON_CLOSE.
	 */
	void this_windowClosed(WindowEvent e)
	{
	}
	
}
