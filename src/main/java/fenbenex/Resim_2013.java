/*
 * Builds the main window: a desktop pane of FEditor internal frames, plus menus and a toolbar
 * whose items all reach actionPerformed by command string. Menu items and buttons that share a
 * command run the same handler. File commands create, open or save editor frames. Start saves the
 * editor first and, when its program has RAM entries, opens an FComputer dialog with it. Save,
 * Save As and Start all act on the first frame the desktop pane returns, cast to FEditor.
 */
package fenbenex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

public class Resim_2013 extends JFrame implements ActionListener {

	/**
	 * Holds every editor frame; frame placement and selection of the active editor are both read
	 * from it.
	 */
	private JDesktopPane _desktopPane;
	
	public Resim_2013() {
		_desktopPane = new JDesktopPane();
		
		setSize(900,700);
		setTitle("Resim unter Java, Parser-Version");
		// Closing by the title bar ends the program; the Close menu item only disposes the frame.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		// Runs before setGUI, so the menus and toolbar are built after it returns.
		Befehle.setBefehle();
		setGUI();
	}
	
	
public void setGUI()
{
	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(_desktopPane, BorderLayout.CENTER);
	
	setMenus();	
	
	setToolBars();
}


private void setMenus()
{
	JMenuBar menuBar1 = new JMenuBar();
	JMenu mainFile = new JMenu("Datei");
	JMenuItem mnNew  = new JMenuItem("Neu");
	JMenuItem mnOpen    = new JMenuItem("Oeffnen");
	JMenuItem mnSave    = new JMenuItem("Speichern");
	JMenuItem mnSaveAs    = new JMenuItem("Speichern als");
	JMenuItem mnClose =  new JMenuItem("Schließen");
	
	mnNew.addActionListener(this);
	mnNew.setActionCommand("NewFile");
	// CTRL_MASK combined with the character key makes Ctrl+N, Ctrl+O and Ctrl+S the shortcuts.
	mnNew.setAccelerator(KeyStroke.getKeyStroke('N', InputEvent.CTRL_MASK));
	mainFile.add(mnNew);
	
	mnOpen.addActionListener(this);
	mnOpen.setActionCommand("OpenFile");
	mnOpen.setAccelerator(KeyStroke.getKeyStroke('O', InputEvent.CTRL_MASK));
	mainFile.add(mnOpen);
	
	mnSave.addActionListener(this);
	mnSave.setActionCommand("SaveFile");
	mnSave.setAccelerator(KeyStroke.getKeyStroke('S', InputEvent.CTRL_MASK));
	mainFile.add(mnSave);
	
	mnSaveAs.addActionListener(this);
	mnSaveAs.setActionCommand("SaveAsFile");
	mainFile.add(mnSaveAs);
	
	mainFile.addSeparator();
	
	mnClose.addActionListener(this);
	mnClose.setActionCommand("Close");
	mainFile.add(mnClose);

	menuBar1.add(mainFile);
	
	JMenu mainProgramm = new JMenu("Programm");
	JMenuItem mnStart = new JMenuItem("Start");
	mainProgramm.add(mnStart);
	mnStart.addActionListener(this);
	mnStart.setActionCommand("Start");
	menuBar1.add(mainProgramm);
	
	mnStart.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
	
	
	JMenu mainWindows = new JMenu("Fenster");
	JMenuItem mnPrevWindows = new JMenuItem("Vorheriges Fenster");
	JMenuItem mnNextWindows = new JMenuItem("Nächstes Fenster");
	JMenuItem mnTile = new JMenuItem("Aufteilen");
	JMenuItem mnTileVertical = new JMenuItem("Aufteilen Vertikal");
	JMenuItem mnTileHorizontal = new JMenuItem("Aufteilen Horizontal");
	JMenuItem mnCascade = new JMenuItem("Kaskade");
	
	// F5 starts a run, and F6 to F9 arrange the windows.
	mnCascade.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
	mnTile.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
	mnTileVertical.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
	mnTileHorizontal.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
	
	
	mainWindows.add(mnPrevWindows);
	mainWindows.add(mnNextWindows);
	
	mainWindows.addSeparator();
	mainWindows.add(mnCascade);
	mainWindows.add(mnTile);
	mainWindows.add(mnTileVertical);
	mainWindows.add(mnTileHorizontal);
	menuBar1.add(mainWindows);
	
	mnPrevWindows.addActionListener(this);
	mnPrevWindows.setActionCommand("WinPrev");
	
	mnNextWindows.addActionListener(this);
	mnNextWindows.setActionCommand("WinNext");
	
	mnCascade.addActionListener(this);
	mnCascade.setActionCommand("Cascade");
	
	mnTile.addActionListener(this);
	mnTile.setActionCommand("Tile");
		
	mnTileVertical.addActionListener(this);
	mnTileVertical.setActionCommand("TileVertical");
	
	mnTileHorizontal.addActionListener(this);
	mnTileHorizontal.setActionCommand("TileHorizontal");
	
	
	
	menuBar1.add(mainWindows);
	
	JMenu mainOptions= new JMenu("Optionen");
	JMenuItem mnCalc  = new JMenuItem("Taschenrechner");
	mainOptions.add(mnCalc);
	mnCalc.addActionListener(this);
	mnCalc.setActionCommand("Calc");
	menuBar1.add(mainOptions);
	
	JMenu mainHelp = new JMenu("Hilfe");
	JMenuItem mnProgInfo = new JMenuItem("Programminfo");
	mainHelp.add(mnProgInfo);
	mnProgInfo.addActionListener(this);
	mnProgInfo.setActionCommand("ProgInfo");
	menuBar1.add(mainHelp);
	
	this.setJMenuBar(menuBar1);
	
	// Every component added to the menu bar is a JMenu, so the cast holds. Adding another
	// component type would throw ClassCastException.
	for(int i=0; i<menuBar1.getComponentCount(); i++)
	{
		JMenu main = (JMenu) menuBar1.getComponent(i);
		
		
		
		main.setFont( new Font("Arial",Font.BOLD,18));
		for(int j=0; j<main.getItemCount(); j++)
		{
			Component c = main.getItem(j);
			// JMenu.getItem returns null for separators, and instanceof rejects null, so
			// separators are skipped.
			if(c instanceof JMenuItem)
			{
				JMenuItem mn = (JMenuItem)c;
				mn.setFont( new Font("Arial",Font.BOLD,18));
				
			}
		}
	}
}
private void setToolBars()
{
	JToolBar toolBar = new JToolBar();
	JButton bnOpen = new JButton("Öffnen");
	JButton bnSave = new JButton("Speichern");
	JButton bnNew = new JButton("Neu");
	
    JButton bnStart = new JButton("Start");
	
    
	toolBar.add(bnOpen);
	bnOpen.setActionCommand("OpenFile");
	bnOpen.addActionListener(this);
	
	bnSave.setActionCommand("SaveFile");
	bnSave.addActionListener(this);
	toolBar.add(bnSave);
	
	bnNew.setActionCommand("NewFile");
	bnNew.addActionListener(this);
	toolBar.add(bnNew);
	
	
	toolBar.addSeparator();
	
	
	
	bnStart.setActionCommand("Start");
	
	bnStart.addActionListener(this);
	
	toolBar.add(bnStart);
	
	
	
	bnOpen.setFont( new Font("Arial",Font.BOLD,18));
	bnSave.setFont( new Font("Arial",Font.BOLD,18));
	
	bnNew.setFont( new Font("Arial",Font.BOLD,18));
	
    bnStart.setFont( new Font("Arial",Font.BOLD,18));
	
	
	
	getContentPane().add(toolBar, BorderLayout.NORTH);
}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Menu items and toolbar buttons share command strings, so both routes run the same
		// handler.
		String cmd = e.getActionCommand();
		// Independent ifs rather than else-if; the command strings all differ, so at most one
		// branch runs.
		if(cmd.equals("NewFile")) MnNew_Click();
		
		if(cmd.equals("OpenFile")) MnOpen_Click();
		
		if(cmd.equals("SaveFile")) MnSaveFile_Click();
		
		if(cmd.equals("SaveAsFile")) MnSaveAsFile_Click();
		
		if(cmd.equals("Start")) MnStart_Click();
		
		if(cmd.equals("Close")) MnClose_Click();
		
		if(cmd.equals("Calc")) {
			try {
				// An IOException is dropped, so nothing is shown when calc.exe cannot be started.
				Runtime.getRuntime().exec("calc.exe");
			} catch (IOException e1) {
			}
		
		}
		
		if(cmd.equals("ProgInfo")) {
			FProgInfo dlg  = new FProgInfo(this);
		
		
		}
		if(cmd.equals("WinPrev")) WindowLayout.mnPrevWindows(_desktopPane);
		if(cmd.equals("WinNext")) WindowLayout.mnNextWindows(_desktopPane);
	    	
		if(cmd.equals("Cascade")) WindowLayout.mnCascade(_desktopPane);
	    
		if(cmd.equals("Tile"))WindowLayout.mnTile(_desktopPane);
		if(cmd.equals("TileVertical"))WindowLayout.mnTileVertical(_desktopPane);
	    if(cmd.equals("TileHorizontal"))WindowLayout.mnTileHorizontal(_desktopPane);
		
	}
	
	private void MnNew_Click() {
		
		// An empty filename marks the editor as unsaved, which makes Save and Start route through
		// Save As.
		FEditor frame = new FEditor("");
		addClientFrame(frame);
	}

	private void addClientFrame(JInternalFrame frame)
	{
		int w = 750;
		int h = 500;
		
		
		// Offsets each new frame by 50 pixels per frame already open. For example, with two frames
		// open pos is 3, and a desktop 880 wide gives 150 % 130 = 20 as the x position.
		int pos =_desktopPane.getAllFrames().length + 1;
		
		// The modulo wraps positions inside the desktop; a desktop not larger than 750x500 puts
		// the frame at 0 in that direction.
		frame.setBounds(	(pos*50)%Math.max(1, _desktopPane.getWidth()-w),
							(pos*50)%Math.max(1, _desktopPane.getHeight()-h),
							w,
							h);
		_desktopPane.add(frame);
		
		// Raises the new frame above the existing ones.
		_desktopPane.moveToFront(frame);
	}
	
	
private void MnOpen_Click() {
		
		JFileChooser jFileChooser1 ;
		JInternalFrame[]frames;
		int returnVal;
		FEditor editor;
		
		jFileChooser1 = new JFileChooser();
		frames = _desktopPane.getAllFrames();
		
		jFileChooser1.setMultiSelectionEnabled(false);
		// The dialog starts in the working directory with the cpux filter preselected.
		jFileChooser1.setCurrentDirectory(new File(  System.getProperty("user.dir" ) ) );
		MyFileFilter	filterCpux = new MyFileFilter("cpux", "Resim cpux");
		
		jFileChooser1.addChoosableFileFilter(filterCpux);
		jFileChooser1.setFileFilter(filterCpux);
		returnVal = jFileChooser1.showOpenDialog(this);
		// Cancelling leaves the desktop unchanged.
		if (returnVal == JFileChooser.APPROVE_OPTION) 
		{
			String sFileName = jFileChooser1.getSelectedFile().getPath();
			editor = new FEditor(sFileName);
			addClientFrame(editor);
			
		}
}

/**
 * Returns the first element of getAllFrames, or null when no frame is open. The cast assumes only
 * FEditor frames are ever added, as addClientFrame callers here do.
 */
private FEditor getActiveForm()
{
	JInternalFrame[]frames = _desktopPane.getAllFrames();
	if(frames.length > 0)
		return (FEditor)frames[0];
	
	return null;
}

private void MnStart_Click() {
	
	
	FEditor frame =  getActiveForm();
	if(frame !=null)
	{
		// If the Save As dialog is cancelled, the filename stays empty and the run continues
		// anyway.
		if( frame.getFilename().equals("" ) == true )
			MnSaveAsFile_Click();
		else
			frame.saveFile();
		
		RamRegister ramreg = frame.getProgramm();
		// A program with no RAM entries opens no dialog.
		if(ramreg.CountRam()>0)
		{
			FComputer dlg  = new FComputer(this, ramreg);
		
		}
	}
	
}

private void MnSaveFile_Click() {
	FEditor frame =  getActiveForm();
	if(frame !=null)
	{
		if( frame.getFilename().equals("" ) == true )
			MnSaveAsFile_Click();
		else
			frame.saveFile();
	}
}

private void MnSaveAsFile_Click() {
	
	FEditor frame;
	JInternalFrame[]frames;
	JFileChooser jFileChooser1 ;
	String filename;
	
	frames = _desktopPane.getAllFrames();
	
	// With no open frame, nothing happens.
	if(frames.length > 0)
	{
		frame = (FEditor)frames[0];
		jFileChooser1 = new JFileChooser();
		jFileChooser1.setMultiSelectionEnabled(false);
		jFileChooser1.setCurrentDirectory(new File(  System.getProperty("user.dir" ) ) );
		int returnVal = jFileChooser1.showSaveDialog(this);
		
		if (returnVal == JFileChooser.APPROVE_OPTION) 
		{
			filename = jFileChooser1.getSelectedFile().getPath();
			// The extension check ignores case. For example, "prog" becomes "prog.cpux", while
			// "A.CPUX" is kept as it is.
			if(filename.toLowerCase().endsWith(".cpux") != true)
				filename = filename + ".cpux";
			
			frame.setFilename(filename);
			frame.saveFile();
			
		}
		
		
	}
}

	
private void MnClose_Click() {
	// dispose does not go through the default close operation, so System.exit is not called here.
	dispose();
}	
	

	public static void main(String[] args) {
		
		Resim_2013 frame = new Resim_2013();
		frame.setVisible(true);

	}

}
