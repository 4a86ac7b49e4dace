/*
 * Marks its public modified flag true on any insert, removal or attribute change in its document.
 * Nothing here resets the flag, so callers clear it themselves.
 */
package fenbenex;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MyJTextArea extends JTextArea
{
	public boolean modified= false; // falls das Dokument veränderte wurde TRUE
	
	public MyJTextArea()
	{
    this.setGUI();	
	}
	
	private void setGUI()
	{
		// Veränderungen am JDocument mit einen DocumentListener prüfen
    this.getDocument().addDocumentListener(new DocumentListener()   
    {
    	@Override
      public void removeUpdate(DocumentEvent arg0)
      {
      	modified= true;
      }
    	
    	@Override
      public void insertUpdate(DocumentEvent arg0)
      {
      	modified= true;
      }
    	
    	@Override
      public void changedUpdate(DocumentEvent arg0)
      {
      	modified= true;
      }
    });			
	}
	
}
