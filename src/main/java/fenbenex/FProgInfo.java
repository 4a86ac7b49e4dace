/*
 * Shows a program information dialog on a white background. The heading is in the top area, five
 * info lines are stacked in a GridBag column, and an OK button at the bottom hides the dialog. The
 * web line and the mail line react to mouse clicks: they hand fixed targets to the platform
 * browser or mail client through java.awt.Desktop. Any failure there is only printed as a stack
 * trace, and the dialog stays open. The constructor builds the GUI and shows the dialog itself, so
 * a caller only needs to create it with a parent frame.
 */
package fenbenex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FProgInfo extends JDialog
{
	JPanel headLinePanel,infoPanel;
  JLabel headLine, pic, info1, info2, info3, info4, info5, info6, info7;
  JButton ok;
  JPanel okPanel;
  ImageIcon icon;
	
  /**
   * The size is set before setGUI, so the layout and the centering call inside it work with 500 by
   * 350 pixels.
   */
  FProgInfo(Frame parent)
  {
  	super(parent);
  	this.setSize(500, 350);

	  this.setGUI();  	
  	this.setVisible(true);  //  schalte den Dialog sichtbar
  	this.setModal(true);    // modales Verhalten
  }
      
  private void setGUI()
  {  
	  headLinePanel= new JPanel();
    headLine= new JLabel("Rechnersimulation, 2015");
    headLine.setFont( new Font("Tahoma",Font.BOLD, 24));
    info1= new JLabel("Dipl.-Inf., Dipl.Ing. (FH) Max Mustermann");
    // A null family name makes Font fall back to its default logical family, so only this line
    // gets a 16-point plain font. The other info lines keep the label default.
    info1.setFont( new Font(null,Font.PLAIN, 16));
	  info2= new JLabel("Version: "+Konstanten.PROG_VERSION+".0.1, Build 101");
    info3= new JLabel("letzte Änderung: 26.09.2015");
    info4= new JLabel("web: http://www.autor.example");
    info5= new JLabel("email: autor@hochschule.example");
    ok= new JButton("Ok");
    
	  this.getContentPane().setLayout( new BorderLayout() );  	
  	this.setTitle("Programminformation");
	  Basis.centerScreen(this, null);
    this.setResizable(true);
	  this.setBackground(Color.white);
	  
	  this.getContentPane().add( headLinePanel, BorderLayout.NORTH);
       headLinePanel.setBackground(Color.white);
  	headLinePanel.add( headLine );
  	
	  infoPanel= new JPanel();
	  infoPanel.setLayout( new GridBagLayout() ); 
	  this.getContentPane().add(infoPanel,BorderLayout.CENTER);
	     infoPanel.setBackground(Color.white);
	  
       // The rows are gridy 0 to 4, and WEST keeps every line left-aligned. All weights are 0, so
       // GridBagLayout centres the whole block in the panel instead of stretching it.
       infoPanel.add( info1,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
       	GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 20, 0, 0),0,0) );
       infoPanel.add( info2,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
           	GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 20, 0, 0),0,0) );
       infoPanel.add( info3,new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
           	GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 0),0,0) );
       // The top insets run 20, 20, 10, 30 and 10 pixels. The larger gap above this row sets the
       // two contact lines apart from the name and version lines.
       infoPanel.add( info4,new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
           	GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(30, 20, 0, 0),0,0) );
       infoPanel.add( info5,new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
           	GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 0),0,0) );       
  
    // Only mouseClicked does anything; the other overridden callbacks are empty, just as
    // MouseAdapter already provides.
    info4.addMouseListener( new MouseAdapter()
        {
          public void mouseClicked(MouseEvent e)
          {  
           	info4_mouseClicked(e);
          }
          public void mouseEntered(MouseEvent e)	{  }
          public void mouseExited(MouseEvent e)	{ }
          public void mousePressed(MouseEvent e) { }
          public void mouseReleased(MouseEvent e) {  }
        });

    info5.addMouseListener( new MouseAdapter()
        {
          public void mouseClicked(MouseEvent e)
          {  
           	info5_mouseClicked(e);
          }
          public void mouseEntered(MouseEvent e)	{  }
          public void mouseExited(MouseEvent e)	{ }
          public void mousePressed(MouseEvent e) { }
          public void mouseReleased(MouseEvent e) {  }
        });
       
	     okPanel= new JPanel();
	  okPanel.setLayout( new FlowLayout() ); 
	  this.getContentPane().add(okPanel,BorderLayout.SOUTH); 
	   okPanel.setBackground(Color.white);
	  okPanel.add( ok );
	  
	  // OK only hides the dialog and does not dispose it, so the window object stays allocated
	  // after the user closes it.
	  ok.addActionListener(
			  new ActionListener()
	        {
	            public void actionPerformed(ActionEvent e) 
	            { setVisible(false);}  // gehe zurück
	        }
	      );	    
  }
  
  /**
   * Parses the text into a URL and converts it to a URI, because Desktop.browse accepts only a
   * URI. A parse error is printed and not passed on to the caller.
   */
  private void webStart(String adresse)
  {
        URL url= null;   
       try
       {
       	url= new URL( adresse );
       }
       catch(MalformedURLException e)
       {
  	     e.printStackTrace();
       }
        
       // When the platform has no Desktop support, the browser is not started and the user sees no
       // message.
       if( Desktop.isDesktopSupported() ) // Starte den WebBrowser
       {
            try
            {
   	          Desktop.getDesktop().browse(url.toURI());
		 	  }
 			  catch(IOException e)
			  {			
				 e.printStackTrace();
		      }
			  catch(URISyntaxException e)
			  {			
				 e.printStackTrace();
		      }
       }		  	
  }
  
  private void info4_mouseClicked(MouseEvent e)
  {
  	webStart("http://www.autor.example");
  }

	private void mailStart(String email)
	{
       // The && short-circuits, so getDesktop is only called when Desktop is supported; on
       // unsupported platforms getDesktop would throw. The MAIL check skips systems that have no
       // mail handler.
       if( Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.MAIL) ) // Starte das Mailprogramm
       {
            try
            {
              // The "mailto:" prefix turns the plain address into a URI scheme that the mail
              // client accepts.
              Desktop.getDesktop().mail(new URI("mailto:" + email));
            }
            catch(IOException e)
            {
              e.printStackTrace();
            }
            catch(URISyntaxException e)
            {
              e.printStackTrace();
            }
       }
	}

  private void info5_mouseClicked(MouseEvent e)
  {
  	mailStart("autor@hochschule.example");
  }
}
