/*
 * Shows a modal dialog for the run timer interval and the ASCII output flag. The constructor fills
 * the spinner from timer.bin and the checkbox from CAsciiCharSingleton, then blocks in
 * setVisible(true) until Ok or Abbruch disposes the dialog. Ok writes timer.bin and the flag,
 * while Abbruch changes neither. Callers then read getResult and getTimertintervall.
 */
package fenbenex;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

// ----------------------------------------------------------------
// Klasse für die Einstellungen des Computer-Dialogs, verhält sich modal
// Timerintervall (gespeichert in timer.bin) und ASCII-Ausgabe
// ----------------------------------------------------------------
public class FEinstellungen extends JDialog
{
	protected JSpinner TIntervall;
	protected JCheckBox CbAscii= new JCheckBox("ASCII-Zeichen im Ausgabefenster");
	protected JButton BnOk=  new JButton("Ok");
	protected JButton BnESC= new JButton("Abbruch");
	/**
	 * Stays false unless Ok is pressed, including when the dialog is closed through its frame.
	 */
	protected boolean result= false;

	public FEinstellungen(Frame wind)
	{
		super(wind, true);
		this.setTitle("Einstellungen");

		// SpinnerNumberModel throws if the start value is below the minimum of 1, and
		// leseTimerintervall prevents that by returning only positive values.
		TIntervall= new JSpinner( new SpinnerNumberModel(leseTimerintervall(), 1, Integer.MAX_VALUE, 100));
		CbAscii.setSelected(CAsciiCharSingleton.getInstance().getCAsciiChar());
		setGUI();
		Basis.centerScreen(this, null);
		// modal: blockiert bis Ok oder Abbruch
		this.setVisible(true);
	}

	/**
	 * Returns 1000 when timer.bin is absent, cannot be read, or holds 0 or less, so a stored 250
	 * gives 250 and a stored 0 gives 1000.
	 */
	static int leseTimerintervall()
	{
		int timerinterval=1000;
		if(Basis.FileExists("timer.bin")) {
			// Timer lesen
			try {
				FileInputStream Fin = new FileInputStream("timer.bin");
				DataInputStream Din = new DataInputStream(Fin);
				// Reads four bytes big-endian, the form writeInt in BnOk_click stores; a shorter
				// file throws EOFException and the default stays.
				int timer = Din.readInt();
				if(timer>0) timerinterval=timer;
				Din.close();
				Fin.close();
			}
			catch (IOException ee) { System.err.println("IOException: " + ee); }
		}
		return timerinterval;
	}

	private void setGUI()
	{
		this.setSize(500, 250);
		this.getContentPane().setLayout(new BorderLayout(10, 10) );

		JPanel panel1= new JPanel();
		panel1.setLayout(new GridBagLayout());
		JLabel jLabel1= new JLabel("Timerintervall in ms");
		jLabel1.setFont(new Font("Arial", Font.PLAIN, 16));
		TIntervall.setFont(new Font("Arial", Font.PLAIN, 16));
		CbAscii.setFont(new Font("Arial", Font.PLAIN, 16));

		// The label sits at (0,0), the spinner at (1,0) with weightx 100 so it takes the spare
		// width, and the checkbox on row 1 spans both columns.
		panel1.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 25, 20, 0), 0, 0));
		panel1.add(TIntervall, new GridBagConstraints(1, 0, 1, 1, 100.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 25, 20, 25), 0, 0));
		panel1.add(CbAscii, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 25, 0, 0), 0, 0));
		this.getContentPane().add(panel1, BorderLayout.CENTER);

		// ----------------- unterer Bereich, 2 Button --------------
		JPanel pn= new JPanel();
		pn.add( this.BnOk );
		pn.add( this.BnESC );
		this.getContentPane().add(pn, BorderLayout.SOUTH);

		BnOk.setFont(new Font("Arial", Font.BOLD, 16) );
		BnESC.setFont(new Font("Arial", Font.BOLD, 16) );
		BnOk.setPreferredSize( BnESC.getPreferredSize() );

		BnOk.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				BnOk_click();
			}
		});

		BnESC.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				BnESC_click();
			}
		});
	}

	void BnESC_click()
	{
		// Leaves timer.bin and the ASCII flag untouched; dispose releases the blocking setVisible
		// in the constructor.
		result= false;
		this.setVisible(false);
		this.dispose();
	}

	// Timerintervall in timer.bin speichern, ASCII-Ausgabe setzen
	void BnOk_click()
	{
		// A failed write is only printed; the flag and result are still set below, so Ok is
		// reported anyway.
		try {
			DataOutputStream Dout = new DataOutputStream(new FileOutputStream("timer.bin"));
			Dout.writeInt(getTimertintervall());
			Dout.close();
		}
		catch (IOException ee) { System.err.println("IOException: " + ee); }
		CAsciiCharSingleton.getInstance().setCAsciiChar(CbAscii.isSelected());

		result= true;
		this.setVisible(false);
		this.dispose();
	}

	// liefere Wert des JDialogs zurück
	public boolean getResult()
	{
		return this.result;
	}

	// liefere das Timerintervall in ms
	public int getTimertintervall()
	{
		// The model holds Integer values, so the cast unboxes; the result is at least 1.
		return (Integer) TIntervall.getValue();
	}
}
