package fenbenex;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.LineBorder;

// ----------------------------------------------------------------
// Klasse für eine Eingabe einer Zahl und verhält sich modal
// ----------------------------------------------------------------
public class FInputValue extends JDialog implements ActionListener
{
	protected JLabel jLabel1= new JLabel();
	protected JSpinner TZahl;
	protected JTextField TText= new JTextField();
	protected JButton BnOk=  new JButton();
	protected JButton BnESC= new JButton();
	protected boolean result= false;
	protected int ReturnValue;
	protected String ReturnTextValue;
	private boolean _mitSpin= true;
	private JCheckBox[] cbBoxen= new JCheckBox[8]; // TabPanel Bin
	private JTabbedPane jTabbedPane1;
	
	Timer myTimer;         // Ein Timer Objekt
	
	/**
	 * Modal dialog on wind for entering a number. The caller reads getResult, getValue and
	 * getTextValue after the constructor returns.
	 */
	public FInputValue(Frame wind, String sText)
	{
		super(wind, true);
		
		this.setTitle("Eingabe einer Zahl");

		// Spinner accepts 0 to Konstanten.MAX_WERT (65535) in steps of 1. It is built before
		// setGUI because both tab panels configure it.
		TZahl= new JSpinner( new SpinnerNumberModel(0,0,Konstanten.MAX_WERT,1));
		setGUI(sText);
		Basis.centerScreen(this, null);
		// The dialog is modal, so setVisible blocks until BnOk_click or BnESC_click hides and
		// disposes it; the timer moves the focus once the dialog shows.
		myTimer= new Timer(100, this); // Fokus auf das Spinner
		myTimer.start();
		this.setVisible(true);
	}
	
	/**
	 * Timer handler. The timer is stopped first so the focus shift happens only once. Focus goes
	 * to the tab pane first and then on to the spinner.
	 */
	@Override
  public void actionPerformed(ActionEvent e)
	{
		myTimer.stop();
		jTabbedPane1.requestFocusInWindow(); // Fokus auf das Tab
		TZahl.requestFocusInWindow();        // verschiebe Fokus auf den Spinner
		
	}

	/**
	 * Builds the tabs and the button row. Tab order matters: BnOk_click takes index 0 as the
	 * decimal tab and index 1 as the binary tab.
	 */
	private void setGUI(String sText)
	{
		this.setSize(500, 250);
		
		this.getContentPane().setLayout(new BorderLayout(10, 10) );
		JPanel pn;
		pn= new JPanel();                    // Unterpanel für die beiden Button bn und bnAbbruch
		
	  jTabbedPane1= new JTabbedPane(SwingConstants.TOP);
	  // Must stay the first tab (index 0). Adding or reordering tabs changes which branch
	  // BnOk_click takes.
	  jTabbedPane1.addTab("Dezimalwert", null, createPanel1(sText) );  // in sText wird die Information übermittelt
	  jTabbedPane1.addTab("Binärwert", null, createPanel2()     );	
	  jTabbedPane1.setFont( new Font("Arial",Font.PLAIN,20));
		this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
		
		// ----------------- unterer Bereich, 2 Button --------------
		pn= new JPanel();                    // Unterpanel für die beiden Button bn und bnAbbruch
		pn.add( this.BnOk );
		pn.add( this.BnESC );
		
		this.getContentPane().add(pn, BorderLayout.SOUTH);

		BnOk.setFont(new Font("Arial", Font.BOLD, 16) );
 		BnESC.setFont(new Font("Arial", Font.BOLD, 16) );

		BnOk.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				BnOk_click();
			}
		});
		
		BnESC.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				BnESC_click();
			}
		});
	}

	// ------------------------------------------------------------------------------------
	//  Erzeuge ein JPanel
	//
	//  Parameter: 
	//              sText= verändere in dem Label    'jLabel1.setText('Parameter)'
	//  
	// ------------------------------------------------------------------------------------
	
	private JPanel createPanel1(String sText)
	{
		//  *** Beginn Panel1 erzeugen ****
	  JPanel panel1 = new JPanel();

	  panel1.setLayout(new GridBagLayout());
	  
	  jLabel1.setText(sText);
		jLabel1.setFont(new Font("Arial", Font.PLAIN, 16));
		
		TZahl.setFont(new Font("Arial", Font.PLAIN, 16));
		TZahl.setBorder(javax.swing.border.LineBorder.createBlackLineBorder()); 
		TText.setBorder(javax.swing.border.LineBorder.createBlackLineBorder()); 
		
		BnOk.setText("Ok");
		BnESC.setText("Abbruch");
	  // Both texts are set first, so OK gets the preferred size of the wider "Abbruch" button and
	  // both buttons match.
	  BnOk.setPreferredSize( BnESC.getPreferredSize() );
		
		// --------------------------------------------------------------------------------------------------------
		// Obere Zeile mit Spalten- und Zeilenvorgabe Label und Eingabefeld
		//
		// Parameter:
		//            1. Parameter GRIDX
		//            2. Parameter GRIDY
		//            3. Parameter Anzahl der Felder in X-Richtung, 1 Feld
		//            4. Parameter Anzahl der Felder in Y-Richtung, 1 Feld
		//            7. Parameter Anchor
		//            8. Parameter Fill
		// --------------------------------------------------------------------------------------------------------
		
		// LABEL bleibt >>> feste Größe
		panel1.add(jLabel1,new GridBagConstraints(0,  //  GRIDX
		                                          0,  //  GRIDY
		                                          1,  //  GRIDWIDTH
		                                          1,  //  GRIDHEIGHT
		                                          0.0,
		                                          0.0,
			                                  	    GridBagConstraints.WEST,
				                                    GridBagConstraints.NONE,
				                                    new Insets(0, 25, 40, 0),0,0));
		
		// Only one of the spinner or the text field goes into column 1, depending on _mitSpin.
		if( _mitSpin )
		  // Spinner darf horzontal wachsen >>>> HORIZONTAL
			panel1.add(TZahl,new GridBagConstraints(1,          //  GRIDX
		                                          0,          //  GRIDY
		                                          1,          //  GRIDWIDTH
		                                          1,          //  GRIDHEIGHT
		                                          100.0,
		                                          0.0,
			                                 	      GridBagConstraints.WEST,
			                                 	      GridBagConstraints.HORIZONTAL,
			                                 	      new Insets(0, 25, 40, 25),0 ,0)); // unten 40
		else
			panel1.add(TText,new GridBagConstraints(1,0,1,1,
					                                    100.0,0.0,GridBagConstraints.WEST,
			                                        GridBagConstraints.HORIZONTAL,
			                                      new Insets(0, 25, 40, 25),0,0));
		
		return panel1;
	}	

	// --- Binäre Werte ---
	private JPanel createPanel2()
	{
	  int i;
	  
		// MAX_BITBREITE/2 gives 8 boxes, matching the fixed length 8 of cbBoxen and the fixed 8 in
		// BnOk_click. A larger MAX_BITBREITE would overrun the array.
		for (i= 0; i < Konstanten.MAX_BITBREITE/2; i++)
		{
			// Box i is labelled with its bit position i.
			cbBoxen[i]= new JCheckBox(Integer.toString(i));
			cbBoxen[i].setFont(new Font("Arial", Font.PLAIN, 16));
		}
		
		JPanel panel2 = new JPanel();
		panel2.setLayout(new GridBagLayout());
		
		JLabel jLabel1= new JLabel("Neuer Wert für die E/A-Einheit");
	  jLabel1.setFont(new Font("Arial", Font.PLAIN, 16));
		
	  JLabel jLabel2= new JLabel("Bits:");
	  jLabel2.setFont(new Font("Arial", Font.PLAIN, 16));

		TZahl.setFont(new Font("Arial", Font.PLAIN, 16));
		TZahl.setBorder(javax.swing.border.LineBorder.createBlackLineBorder()); 
		TText.setBorder(javax.swing.border.LineBorder.createBlackLineBorder()); 
		
		// Width 9 spans the "Bits:" column plus the 8 checkbox columns.
		panel2.add(jLabel1, new GridBagConstraints(0, 0, 9,1,  0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, 	new Insets(0,10,30,0),0,0) );

		panel2.add(jLabel2, new GridBagConstraints(0, 1, 1,1,  0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, 	new Insets(0,10,30,0),0,0) );
		
		// Boxes are placed in reverse order: column 1 gets bit 7 and column 8 gets bit 0. The most
		// significant bit therefore appears on the left, as in written binary.
		for (i= 0; i < Konstanten.MAX_BITBREITE/2; i++)
			panel2.add(cbBoxen[7-i], new GridBagConstraints(1+i, 1, 1,1,  0.0, 0.0, GridBagConstraints.WEST,
    		GridBagConstraints.NONE, 	new Insets(0,10,30,0),0,0) );

		return panel2;
	}
		
	/**
	 * Cancel leaves ReturnValue and ReturnTextValue untouched. Only result tells the caller there
	 * was no input.
	 */
	void BnESC_click()
	{
	  result= false;
		this.setVisible(false);
		this.dispose();
	}
	
	/**
	 * result is reset first, so it is true only when one of the tab branches completes. The
	 * selected tab decides where the value comes from.
	 */
	void BnOk_click()
	{
		int TabIndex;
		Integer I;
		int erg, i;
		
	  result= false;
	  
	  TabIndex= jTabbedPane1.getSelectedIndex();
	  
	  switch( TabIndex )
	  {
	    case 0:  // TAB: Zehnerwert
		    	// The model was built from int arguments, so its value is an Integer.
		    	I= (Integer) TZahl.getValue();
		      if( _mitSpin) 
		        	ReturnValue= I; 
		      else
		      {
		        	ReturnTextValue= TText.getText();
		      }
		      
		      result= true;
			    this.setVisible(false);
			    this.dispose();
			    break;
	   case 1:  // TAB: Binärwert
	   {
	    	// Each checked box sets its bit. For example, bits 0, 2 and 7 give 1 + 4 + 128 = 133,
	    	// stored both as the number and as the text "133". The range is 0 to 255.
	    	erg= 0;
		  	for(i= 0; i < 8; i++)
		  	{
		  		if(this.cbBoxen[i].isSelected())
		  			erg= erg | (1 << i);
		  	}
	    	
	    	  ReturnValue= erg;
		        ReturnTextValue= Integer.toString(erg);
			    	
		      result= true;
	    	  this.setVisible(false);
	    	  this.dispose();
		    	break;
	    }	
	  }
	}

	// liefere Wert des JDialogs zurück
 	public boolean getResult()
	{
		return this.result;
	}

	// liefere Zahl des JDialogs zurück
 	public int  getValue()
	{
		return this.ReturnValue;
	}
	
	// liefere Text des JDialogs zurück
 	public String getTextValue()
	{
		return this.ReturnTextValue;
	}
	
} // Ende Dialogklasse
