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

public class FInputValue extends JDialog implements ActionListener {
  protected JLabel jLabel1 = new JLabel();
  protected JSpinner TZahl;
  protected JTextField TText = new JTextField();
  protected JButton BnOk = new JButton();
  protected JButton BnESC = new JButton();
  protected boolean result = false;
  private boolean _mitSpin = true;
  private JCheckBox[] cbBoxen = new JCheckBox[8];
  private JTabbedPane jTabbedPane1;
  
  Timer myTimer;

  /**Konstruktor des Formulars, der dessen Eigenschaften und
   * grafische Elemente festlegt 
   * @param wind übergeordnetes Fenster
   * @param sText Beschriftung des Eingabefeldes */
  public FInputValue(Frame wind, String sText) {
	// The dialog is modal, so setVisible(true) in this constructor blocks until OK or Abbruch
	// disposes it; getResult, getValue and getTextValue are only meaningful after the constructor
	// returns.
	super(wind, true);
    boolean mitSpin = true;
    int Max = 65535;
    _mitSpin = mitSpin;
    setTitle("Eingabe einer Zahl");  
    // The spinner accepts 0 to 65535 in steps of 1, so a decimal entry never exceeds 16 bits.
    TZahl = new JSpinner(new SpinnerNumberModel(0, 0, Max, 1 ));

    setGUI(sText);
    Basis.centerScreen(this, null);
    setVisible(true);
    // This runs only after the dialog has closed, because setVisible(true) above blocks until
    // then.
    TZahl.requestFocusInWindow();
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
      // myTimer is never created or started in this class, so this handler only works if a timer
      // is assigned from outside; otherwise stop() throws a NullPointerException.
      myTimer.stop();
      jTabbedPane1.requestFocusInWindow();
      TZahl.requestFocusInWindow();
  }


  /**erzeugt die grafischen Elemente des Formulars*/
  private void setGUI(String sText) {
    setSize(500, 250);
    getContentPane().setLayout(new BorderLayout(10,10));

    JPanel panel1 = new JPanel();

    jTabbedPane1 = new JTabbedPane(SwingConstants.TOP);
    jTabbedPane1.addTab("Dezimalwert", null, createPanel1(sText));
    jTabbedPane1.addTab("Binärwert", null, createPanel2());
    jTabbedPane1.setFont(new java.awt.Font("Arial", 0, 20));
    getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

    // TabPane sind nun konfiguriert und eingefügt.
    JPanel pn = new JPanel();
    pn.add(BnOk);
    pn.add(BnESC);

    getContentPane().add(pn, BorderLayout.SOUTH);

    BnOk.setFont(new java.awt.Font("Arial", 1, 16));
    BnESC.setFont(new java.awt.Font("Arial", 1, 16));

    BnOk.addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e) {
        BnOk_click();
      }
    });
    BnESC.addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e) {
        BnESC_click();
      }
    });


  }


  // Panel1 erzeugen
  private JPanel createPanel1(String sText) {
    JPanel panel1 = new JPanel();
    panel1.setLayout(new GridBagLayout());

    jLabel1.setText(sText);
    jLabel1.setFont(new java.awt.Font("Arial", 0, 16));
    TZahl.setFont(new java.awt.Font("Arial", 0, 16));
    TZahl.setBorder(LineBorder.createBlackLineBorder());
    TText.setBorder(LineBorder.createBlackLineBorder());
    BnOk.setText("Ok");
    BnESC.setText("Abbruch");
    // The OK button takes the Abbruch button's preferred size so both buttons are equally wide;
    // this must follow setting both texts.
    BnOk.setPreferredSize(BnESC.getPreferredSize());

    // add-Befehle, definiere Raster
    panel1.add(jLabel1,     new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 25, 40, 0), 0, 0));
    // Only one of TZahl and TText is placed on the first tab, chosen by _mitSpin, which the
    // constructor always sets to true.
    if (_mitSpin) panel1.add(TZahl,   new GridBagConstraints(1, 0, 1, 1, 100.0, 0.0
          ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 25, 40, 25), 0, 0));
    else panel1.add(TText,   new GridBagConstraints(1, 0, 1, 1, 100.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 25, 40, 25), 0, 0));
    return panel1;
  }

  // Panel2 erzeugen
  private JPanel createPanel2() {
    int i;
    for (i = 0; i < 8; i++) {
      cbBoxen[i] = new JCheckBox(Integer.toString(i));
      cbBoxen[i].setFont(new java.awt.Font("Arial", 0, 16));
    }

    JPanel panel2 = new JPanel();
    panel2.setLayout(new GridBagLayout());

    JLabel jLabel1 = new JLabel("Neuer Wert für die E/A-Einheit");
    jLabel1.setFont(new java.awt.Font("Arial", 0, 16));
    JLabel jLabel2 = new JLabel("Bits:");
    jLabel2.setFont(new java.awt.Font("Arial", 0, 16));
    TZahl.setFont(new java.awt.Font("Arial", 0, 16));
    TZahl.setBorder(LineBorder.createBlackLineBorder());
    TText.setBorder(LineBorder.createBlackLineBorder());


    panel2.add(jLabel1,     new GridBagConstraints(0, 0, 9, 1, 0.0, 0.0,
         GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 30, 0), 0, 0));
    panel2.add(jLabel2,     new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
         GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 30, 0), 0, 0));
    // höchstwertiges Bit links
    for (i = 0; i < 8; i++) {
      // Column 1 holds bit 7 and column 8 holds bit 0, so cbBoxen[i] always stands for bit i
      // regardless of where it is shown.
      panel2.add(cbBoxen[7 - i],
                 new GridBagConstraints(1 + i, 1, 1, 1, 0.0, 0.0,
                 GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 30, 0), 0, 0));
    }
    return panel2;
  }


  /*********** EventRoutinen ******************************************/

  /** Wird beim Drücken der Abbrechen-Schaltfläche ausgeführt und führt das
   * das Beenden des Dialogs durch */
  void BnESC_click() {
    result = false;
    setVisible(false);
    dispose();
  }

  /** Wird beim Drücken der OK-Schaltfläche ausgeführt und nimmt die Eingabewerte entgegen */
  void BnOk_click() {
    // result becomes true only in a handled tab case, so an unexpected tab index leaves the dialog
    // open with result false.
    result = false;
    int TabIndex = jTabbedPane1.getSelectedIndex();
    switch (TabIndex) {
      case 0:
        // The spinner value is read even when _mitSpin is false; TText is then returned as text
        // and ReturnValue keeps its previous value.
        Integer I  = (Integer) TZahl.getValue();
        if (_mitSpin) ReturnValue = (int) I;
        else ReturnTextValue = TText.getText();
        result = true;
        setVisible(false);
        dispose();
        break;

      case 1:
        int erg = 0;
        for (int i = 0; i < 8; i++) {
          // Each ticked box i sets bit i, e.g. boxes 0, 1 and 7 give 1 + 2 + 128 = 131; the result
          // is always between 0 and 255.
          if (cbBoxen[i].isSelected()) erg = erg | (1 << i);
        }
        ReturnValue = erg;
        // The binary tab fills both results, so getValue and getTextValue agree, e.g. 131 and
        // "131".
        ReturnTextValue = Integer.toString(erg);
        result = true;
        setVisible(false);
        dispose();

        break;
    }
  }

  /*********** Datenweitergabe und Anfang-Status *****************************/

  /** Methode, welche das Ergebnis des Dialogs zurückgibt  */
  public boolean getResult() { return result; }
	protected int ReturnValue;
	/** Methode, welche die eingegebene Zahl zurückgibt  */
	public int getValue() { return ReturnValue; }
	protected String ReturnTextValue;
	/** Methode, welche die eingegebene Zahl als Text zurückgibt  */
	public String getTextValue() { return ReturnTextValue; }

}
