package fenbenex;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**Implementierung des Fensters für die Ausgabe des OutPorts */
public class FOutputfenster extends JFrame {
  JTextPane editor = new JTextPane();
  JLabel LRadioButton = new JLabel("-");
  CAsciiCharSingleton single = CAsciiCharSingleton.getInstance();

  /** Konstruktor für die Klasse, welcher den Titel, die Größe und Lage
      festlegt */
  public FOutputfenster() {
    setSize(250,300);
    setLocation(400,30);
    setTitle("Ausgabefenster");
    setGUI();
    this.setAlwaysOnTop(true);
    setVisible(true);
  }

  public void setGUI() {
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(LRadioButton, BorderLayout.NORTH);
    JScrollPane sc = new JScrollPane(editor);
    getContentPane().add(sc, BorderLayout.CENTER);
    LRadioButton.setFont(new Font("Arial", Font.BOLD, 18));
    editor.setText("");

    addWindowListener(new WindowAdapter() {
       @Override
       public void windowClosed(WindowEvent e) { this_windowClosed(e); }
    });
  }

  // Eigenschaften
  public void clear() {
    editor.setText("");
    LRadioButton.setText("");
  }

  public void addValue(int Value) {
    String sText1 = Integer.toString(Value);
    String sText2;
    // With the ASCII option on, values below 32 are shown as "(n)" in parentheses because they are
    // control characters; larger values are cast to a char, e.g. 65 shows "A".
    if (single.getCAsciiChar()) {
      if (Value < 32 ) sText2 = "(" + Integer.toString(Value) + ")";
      else {
        char ch = (char) Value;
        sText2 = "" + ch;
      }
    } else sText2 = Basis.IBin8(Value);
    // The top label shows only the latest value, while the editor keeps the full history.
    LRadioButton.setText(sText2);
    String sText = sText1 + "   " + sText2;
    // A newline is added only between entries, so the first line does not start empty.
    if (editor.getText().length() == 0) editor.setText(sText);
    else editor.setText(editor.getText() + "\n" + sText);
  }

  public void addNL() {
    editor.setText(editor.getText() + "\n");
  }

  public void addText2(String sText) {
    if (editor.getText().length() == 0) editor.setText(sText);
    else editor.setText(editor.getText() + "\n" + sText);
  }


  /**
   * Unlike clear(), this leaves the top label unchanged.
   */
  public void Clear() {
    editor.setText("");
  }


  void this_windowClosed(WindowEvent e) {
   }

}
