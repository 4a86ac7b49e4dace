/*
 * Opens a separate window listing compiler errors, with the source file name as a heading above a
 * scrollable text area that holds the collected messages.
 */
package fenbenex;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FError extends JFrame {
    String errorText;
    String filename;

    public FError(String errorText, String filename) {
        setSize(700, 300);
        this.errorText = errorText;
        this.filename = filename;

        setTitle("Resim: Anzeige der Compiler-Fehler");
        setGUI();
        setVisible(true);
    }

    private void setGUI() {
        setLayout(new GridBagLayout());

        JPanel paneltop = new JPanel();
        paneltop.setLayout(new BorderLayout());
        JLabel labeltop = new JLabel("Datei: " + filename);
        labeltop.setFont(new Font("Arial", Font.BOLD, 18));
        paneltop.add(labeltop);
        // The heading stays at its natural size in row 0.
        add(paneltop, new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,GridBagConstraints.NONE , new Insets(10,10,10,10), 0, 0) );

        JTextArea editor = new JTextArea(errorText);
        editor.setFont(new Font("Arial", Font.BOLD, 14));
        // The text area takes all the remaining space through its weight of 100 and scrolls when
        // the messages are long.
        add(new JScrollPane(editor), new GridBagConstraints( 0, 1, 1, 1, 100, 100, GridBagConstraints.WEST,GridBagConstraints.BOTH , new Insets(0,10,10,10), 0,0) );
    }
}
