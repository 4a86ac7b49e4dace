/*
 * Swing window for a simulated computer that shows its instruction memory, registers, accumulator,
 * operand, flags, instruction pointer and I/O value, and runs programs one instruction per timer
 * tick. Each tick, or each Step press, goes through nextStep, which hands itself to the Steuerwerk
 * singleton and asks it to execute one instruction. The Steuerwerk then calls back through the
 * IUpdateGUI methods to refresh the fields, tables and output window. Breakpoints are the debug
 * flag on each Befehl, toggled by double-click; a debug run halts before a flagged instruction.
 * Three Enabled methods switch the controls between the idle and running states.
 */
package fenbenex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.Timer;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Serves both as the single ActionListener for every menu item, toolbar button and the run timer,
 * and as the IUpdateGUI callback target that the Steuerwerk reports to while executing.
 */
public class FComputer extends JFrame implements ActionListener, IUpdateGUI {
    /**
     * Source of the instructions and registers; both table models read it on every repaint, so
     * displayed values always reflect its current contents.
     */
    private RamRegister ramreg=null;
    /**
     * Whether breakpoints are honoured; set by Programmstart, cleared by startstep, and reused
     * as-is when resuming from the current IP.
     */
    private boolean _debug=false;
	/**
	 * IP at which the last breakpoint check ran; starting at -1 means the very first instruction
	 * of a debug run is checked.
	 */
	private int _lastDebugIP=-1;
    private boolean updateChain=false;
    private JTextField eaEinheit1;
    /**
     * Decimal view of the I/O value, limited by its model to 0..Konstanten.MAX_WERT.
     */
    private javax.swing.JSpinner eaEinheit2=null;
    private JTable gridBefehle=null;
    private javax.swing.JTextField akku=null;
    private javax.swing.JTextField operand=null;
    private javax.swing.JTextField zflag=null;
    private javax.swing.JTextField cflag=null;
    private javax.swing.JTextField pflag=null;
    private javax.swing.JTextField sflag=null;
    
    private javax.swing.JButton bnStart0;
    private javax.swing.JButton bnStartIP;
    private javax.swing.JButton bnStartDebug0;
    private javax.swing.JButton bnStartStep;
    private javax.swing.JButton bnStep;
    private javax.swing.JButton bnStop;
    private javax.swing.JMenuItem mnStart0;
    private javax.swing.JMenuItem mnStartDebug0;
    
    /**
     * Created in the constructor with the configured interval; each tick executes exactly one
     * instruction via actionPerformed and nextStep.
     */
    javax.swing.Timer timer1;
    
    private javax.swing.JTextField ip;
    private JTable gridRegister=null;
    
    /**
     * Stays null until opened from the menu or by checkEAAusgabe; every output callback does
     * nothing while it is null.
     */
    private FOutputfenster outputfenster=null;
    
    /**
     * ramreg must be assigned before setGUI, because building the tables asks their models for row
     * 0, which reads ramreg. The timer is created after setGUI, so nothing in setGUI may touch
     * timer1.
     */
    public FComputer(Frame parent, RamRegister ramreg) {   
        setSize(800, 600);
        setTitle("Resim unter Java, Computer-Dialog");
        Befehle.setBefehle();
        this.ramreg=ramreg;
        
        setGUI(); 
        ramreg.CountRam();
        int timerinterval=FEinstellungen.leseTimerintervall();
        timer1 = new javax.swing.Timer(timerinterval, this);
        setVisible(true);
    }
        
    /**
     * Menus and toolbars must exist before EnabledBefehleStart, which sets the enabled state of
     * those items and would otherwise hit null fields. setIP(0) then highlights the first
     * instruction row.
     */
    public void setGUI()
    {
        getContentPane().setLayout(new BorderLayout());
        JPanel panelleft=new JPanel();
        setGUILeft(panelleft);
        
        JPanel panelright=new JPanel();
        setGUIRight(panelright);
        
        JSplitPane split=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false, panelleft, panelright);
        split.setDividerLocation(450);
        getContentPane().add(split, BorderLayout.CENTER);

        setMenus();
        setToolBars();

        addWindowListener(new WindowAdapter() {
 			@Override
            public void windowClosing(WindowEvent e) {
 				this_windowClosing(e);
            }
 		});	
        
        EnabledBefehleStart();
        setIP(0);
    }

    /**
     * Stops the timer so no further ticks execute instructions after the window closes, and closes
     * the output window with it.
     */
    private void this_windowClosing(WindowEvent e) {
    	timer1.stop();
        if(outputfenster !=null) {
            outputfenster.dispose();
        }
    }    
    
    /**
     * Places the I/O value as a read-only hex field and a spinner side by side, with the
     * instruction table spanning both columns below and taking all remaining space through its
     * weights of 100.
     */
    private void setGUILeft(JPanel panelleft)
    {
        panelleft.setLayout(new GridBagLayout());
        TitledBorder tb=new TitledBorder(LineBorder.createBlackLineBorder(), "E/A-Einheit");
        panelleft.setBorder(tb);
        
        eaEinheit1=new JTextField(Basis.IHex4(0));
        eaEinheit1.setEditable(false);
        panelleft.add(eaEinheit1, new GridBagConstraints(0, 0, 1, 1, 50.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 0), 0, 0));
        eaEinheit2=new JSpinner(new javax.swing.SpinnerNumberModel(0, 0, Konstanten.MAX_WERT, 1));
        panelleft.add(eaEinheit2, new GridBagConstraints(1, 0, 1, 1, 50.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
        gridBefehle=createTableBefehle();
        
        gridBefehle.setFont(new Font("Arial", Font.BOLD, 14));
        panelleft.add(new JScrollPane(gridBefehle),
                new GridBagConstraints(0, 1, 2, 1, 100.0, 100.0
                ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        // Double left-clicks on a row toggle its breakpoint, handled in gridBefehle_mouseClicked.
        gridBefehle.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                gridBefehle_mouseClicked(e);
            }
        });
    }
                
    /**
     * Stacks three rows: the Rechenwerk box with Akku, Operand and the four flag fields, the
     * Steuerwerk box with the IP field, and the register table filling the remaining height.
     */
    private void setGUIRight(JPanel panelright)
    {
        panelright.setLayout(new GridBagLayout());
        JPanel panelRechenwerk=new JPanel();
        panelRechenwerk.setLayout(new GridBagLayout());
        panelright.add(panelRechenwerk,
                new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
        TitledBorder tb=new TitledBorder(LineBorder.createBlackLineBorder(), "Rechenwerk/CPU");
        panelRechenwerk.setBorder(tb);
        JLabel lakku=new JLabel("Akku");
        panelRechenwerk.add(lakku, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0));
        akku=new javax.swing.JTextField();
        panelRechenwerk.add(akku, new GridBagConstraints(1, 0, 1, 1, 50.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
        JLabel loperand=new JLabel("Operand");
        operand=new JTextField();
        panelRechenwerk.add(loperand, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0));
        panelRechenwerk.add(operand, new GridBagConstraints(3, 0, 1, 1, 50.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
        
        panelRechenwerk.add(new JLabel("ZFlag"), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 0), 0, 0));
        panelRechenwerk.add(new JLabel("CFlag"), new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 0), 0, 0));
        panelRechenwerk.add(new JLabel("PFlag"), new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 0), 0, 0));
        panelRechenwerk.add(new JLabel("SFlag"), new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 0), 0, 0));
        zflag=new JTextField();
        cflag=new JTextField();
        pflag=new JTextField();
        sflag=new JTextField();
        panelRechenwerk.add(zflag, new GridBagConstraints(0, 2, 1, 1, 50.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelRechenwerk.add(cflag, new GridBagConstraints(1, 2, 1, 1, 50.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelRechenwerk.add(pflag, new GridBagConstraints(2, 2, 1, 1, 50.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelRechenwerk.add(sflag, new GridBagConstraints(3, 2, 1, 1, 50.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        
        JPanel panelSteuerwerk=new JPanel();
        panelright.add(panelSteuerwerk,
                new GridBagConstraints(0, 1, 1, 1, 100.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
        panelSteuerwerk.setLayout(new GridBagLayout());
        panelSteuerwerk.setBorder(new TitledBorder(LineBorder.createBlackLineBorder(), "Steuerwerk"));
        panelSteuerwerk.add(new JLabel("IP"), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 20, 0), 0, 0));
        ip=new JTextField();
        panelSteuerwerk.add(ip, new GridBagConstraints(1, 0, 1, 1, 100.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        gridRegister=createTableRegister();
        gridRegister.setFont(new Font("Arial", Font.BOLD, 14));
        panelright.add(new JScrollPane(gridRegister),
                new GridBagConstraints(0, 2, 2, 1, 100.0, 100.0
               ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        
    }
    
    /**
     * Every item only sets an action command and registers this window, so all menu behaviour
     * lives in actionPerformed.
     */
    private void setMenus() {
        JMenuBar menuBar1 = new javax.swing.JMenuBar();
        javax.swing.JMenu mainFile = new javax.swing.JMenu("Datei");
        javax.swing.JMenuItem mnClose = new javax.swing.JMenuItem("Schließen");
        mnClose.addActionListener(this);
        mnClose.setActionCommand("Close");
        mainFile.add(mnClose);
        menuBar1.add(mainFile);
        
        javax.swing.JMenu mainView = new javax.swing.JMenu("Ansicht");
        menuBar1.add(mainView);
        javax.swing.JMenuItem mnViewOutputdialog = new javax.swing.JMenuItem("Ausgabefenster");
        mainView.add(mnViewOutputdialog);
        mnViewOutputdialog.addActionListener(this);
        mnViewOutputdialog.setActionCommand("Outputdialog");
        javax.swing.JMenuItem mnViewClearBreakpoints = new javax.swing.JMenuItem("Löschen der Haltepunkte");
        mainView.add(mnViewClearBreakpoints);
        mnViewClearBreakpoints.addActionListener(this);
        mnViewClearBreakpoints.setActionCommand("ClearBreakpoints");
        
        javax.swing.JMenu mainProgramm = new javax.swing.JMenu("Starten");
        menuBar1.add(mainProgramm);
        mnStart0 = new javax.swing.JMenuItem("Start, IP=0");
        mainProgramm.add(mnStart0);
        mnStart0.addActionListener(this);
        mnStart0.setActionCommand("Start0");
        mnStart0.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
        mnStartDebug0 = new javax.swing.JMenuItem("Debug Start, IP=0");
        mainProgramm.add(mnStartDebug0);
        mnStartDebug0.addActionListener(this);
        mnStartDebug0.setActionCommand("DebugStart0");
        // Ctrl+F5 starts in debug mode while plain F5 starts normally.
        mnStartDebug0.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, InputEvent.CTRL_MASK));
        
        JMenu mainOptions = new JMenu("Optionen");
        JMenuItem mnCalc = new JMenuItem("Taschenrechner");
        mainOptions.add(mnCalc);
        mnCalc.addActionListener(this);
        mnCalc.setActionCommand("Calc");
        menuBar1.add(mainOptions);
        
        JMenuItem mnOptions = new JMenuItem("Einstellungen");
        mainOptions.add(mnOptions);
        mnOptions.addActionListener(this);
        mnOptions.setActionCommand("Options");
        setJMenuBar(menuBar1);
        // The cast to JMenu holds because only JMenus are added to the bar; the instanceof check
        // also skips the null entries getItem returns for non-item children.
        for (int i = 0; i < menuBar1.getComponentCount(); i++) {
            javax.swing.JMenu main = (javax.swing.JMenu) menuBar1.getComponent(i);
            main.setFont(new Font("Arial", Font.BOLD, 14));
            for (int j = 0; j < main.getItemCount(); j++) {
                Component c = main.getItem(j);
                if (c instanceof javax.swing.JMenuItem) {
                    javax.swing.JMenuItem mn = (javax.swing.JMenuItem) c;
                    mn.setFont(new Font("Arial", Font.BOLD, 14));
                }
            }
        }
    }
    /**
     * Each button reuses the action command of the matching menu item where one exists, such as
     * Start0, so the button and the menu item run the same branch of actionPerformed.
     */
    private void setToolBars() {
        javax.swing.JToolBar toolBar = new javax.swing.JToolBar();
        bnStart0 = new javax.swing.JButton("Start von Adr. 0");
        toolBar.add(bnStart0);
        bnStart0.setActionCommand("Start0");
        bnStart0.addActionListener(this);
        bnStart0.setFont(new Font("Arial", Font.BOLD, 14));
        bnStartDebug0 = new javax.swing.JButton("Debug Start von Adr. 0");
        toolBar.add(bnStartDebug0);
        bnStartDebug0.setActionCommand("DebugStart0");
        bnStartDebug0.addActionListener(this);
        bnStartDebug0.setFont(new Font("Arial", Font.BOLD, 14));
        bnStartIP = new javax.swing.JButton("Start von akt. IP");
        toolBar.add(bnStartIP);
        bnStartIP.setActionCommand("StartIP");
        bnStartIP.addActionListener(this);
        bnStartIP.setFont(new Font("Arial", Font.BOLD, 14));
        
        toolBar.addSeparator();
        bnStartStep = new javax.swing.JButton("Start Einzelschritt");
        toolBar.add(bnStartStep);
        bnStartStep.setActionCommand("StartStep");
        bnStartStep.addActionListener(this);
        bnStartStep.setFont(new Font("Arial", Font.BOLD, 14));
        bnStep = new javax.swing.JButton("Einzelschritt");
        toolBar.add(bnStep);
        bnStep.setActionCommand("Step");
        bnStep.addActionListener(this);
        bnStep.setFont(new Font("Arial", Font.BOLD, 14));
        bnStop = new javax.swing.JButton("Stop");
        toolBar.add(bnStop);
        bnStop.setActionCommand("Stop");
        bnStop.addActionListener(this);
        bnStop.setFont(new Font("Arial", Font.BOLD, 14));
        getContentPane().add(toolBar, BorderLayout.NORTH);
    }
    
    /**
     * Always shows 200 rows regardless of memory size; rows at or beyond CountRam show only their
     * address. Column 0 marks a breakpoint with "x", column 2 is the order number in hex and
     * column 3 is the assembler text built by order2Table.
     */
    private JTable createTableBefehle() {
        TableModel dataModel = new AbstractTableModel() {
            @Override
            public int getColumnCount() {
                return 5;
            }

            @Override
            public int getRowCount() {
                return 200;
            }

            @Override
            public Object getValueAt(int row, int col) {
                if(row<ramreg.CountRam()) {
                    Befehl bef=ramreg.getBefehl(row);
                    switch (col) {
                        case 0: if(bef.debug) return "x"; return "";
                        case 1: return Integer.toString(row);
                        case 2: return Basis.IHex4(bef.ordernr);
                        case 3: return order2Table(bef);
                        case 4: return bef.comment;
                        default: return "xxxxx" + Integer.toString(col);
                    }
                }
                else {
                    switch (col) {
                        case 0: return "";
                        case 1: return Integer.toString(row);
                        case 2: return "";
                        case 3: return "";
                        case 4: return "";
                        default: return "xxxxx" + Integer.toString(col);
                    }
                }
            }
            @Override
            public String getColumnName(int column) {
                switch (column) {
                    case 0: return "Debug";
                    case 1: return "Adresse";
                    case 2: return "HexWert";
                    case 3: return "Befehl";
                    case 4: return "Kommentar";
                     default: return "xxxxx" + Integer.toString(column);
                }
            }
            @Override
            public Class getColumnClass(int c) {
                // Every branch of getValueAt returns a String for columns 0 to 4, so each column
                // reports String whether or not row 0 holds an instruction.
                return getValueAt(0, c).getClass();
            }
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
            
        };
        JTable table=new JTable(dataModel);
        // With auto-resize off, the preferred widths below are kept and a horizontal scrollbar
        // appears when the columns are wider than the view.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.getColumnModel().getColumn(0).setPreferredWidth(45);
        table.getColumnModel().getColumn(1).setPreferredWidth(50);
        table.getColumnModel().getColumn(2).setPreferredWidth(90);
        table.getColumnModel().getColumn(3).setPreferredWidth(200);
        table.getColumnModel().getColumn(4).setPreferredWidth(200);
        return table;
    }
    /**
     * Builds the assembler text from the mnemonic of Befehle.getASMBez, first substituting the
     * register number for any "<>" placeholder, then appending the operand in a form chosen by
     * order number. Order numbers not listed below keep just the mnemonic.
     */
    public String order2Table(Befehl bef)
    {
        String order=Befehle.getASMBez(bef.ordernr);
        if(order.indexOf("<>")>=0) {
            order=order.replace("<>", Integer.toString(bef.register));
        }

        // Befehlsnummern mit Konstante bzw. Register als Operand
        switch(bef.ordernr) {
            // This group appends the constant in decimal followed by its IHex4 form and an h in
            // parentheses; for konstante 10 the suffix is 10, a space, then "(" plus IHex4(10)
            // plus "h)".
            case 65:
            case 130:
            case 132:
            case 134:
            case 136:
            case 138:
            case 194:
            case 196:
            case 198:
            case 258:
            case 260:
            case 261:
            case 262:
            case 322:
                // The value is appended with no separating space, unlike the register group below.
                order+=bef.konstante+" ("+Basis.IHex4(bef.konstante)+"h)";
                break;
            // This group appends a space and the register number.
            case 66:
            case 129:
            case 131:
            case 133:
            case 135:
            case 137:
            case 193:
            case 195:
            case 197:
            case 257:
            case 259:
            case 321:
            case 386:
            case 388:
            case 393:
                order+=" "+bef.register;
                break;
            // This group appends the bare decimal constant.
            case 323:
            case 324:
            case 325:
            case 326:
            case 327:
            case 328:
            case 329:
            case 330:
            case 331:
            case 332:
            case 333:
            case 334:
            case 335:
                order+=bef.konstante;
                break;
            // Replaces the whole mnemonic: with an empty prompt text the result is "LiesZahl "
            // with a trailing space, otherwise LiesZahl followed by the prompt in double quotes.
            case 390:
                if(bef.liesZahltext.length()==0) {
                    order="LiesZahl ";
                }
                else {
                    order="LiesZahl \""+bef.liesZahltext+"\"";
                }
                break;
            // Appends the stored output string directly after the mnemonic.
            case 391:
                order+=bef.ausgabeString;
                break;
        }
        return order;
    }
    
    /**
     * One row per register, Konstanten.ANZ_REGISTER in all, read fresh from ramreg on each
     * repaint. Cells are not editable, and setValueAt discards any value.
     */
    private JTable createTableRegister() {
        TableModel dataModel = new AbstractTableModel() {
            @Override
            public int getColumnCount() {
                return 3;
            }

            @Override
            public int getRowCount() {
                return Konstanten.ANZ_REGISTER;
            }

            @Override
            public Object getValueAt(int row, int col) {
            // The register is fetched for every cell, including the address column, which only
            // uses the row index.
            Register reg=ramreg.getRegister(row);
                switch (col) {
                 case 0:    return Integer.toString(row);
                 case 1:    return Basis.IHex4(reg.number);
                 case 2:    return reg.comment; 
                    default: return "xxxxx" + Integer.toString(col);
                }
            }
            @Override
            public String getColumnName(int column) {
                switch (column) {
                    case 0:  return "Adresse";
                    case 1: return "HexWert";
                    case 2: return "Name";
                     default: return "xxxxx" + Integer.toString(column);
                }
            }
            @Override
            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }

            @Override
            public void setValueAt(Object aValue, int row, int column) {
            }
        };
        JTable table=new JTable(dataModel);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.getColumnModel().getColumn(0).setPreferredWidth(45);
        table.getColumnModel().getColumn(1).setPreferredWidth(120);
        table.getColumnModel().getColumn(2).setPreferredWidth(200);
        return table;
    }
    /**
     * Timer ticks are recognised by their source and return at once, so the string comparisons
     * below only see commands set on menu items and buttons. The branches without return still
     * reach the later checks, but the commands are distinct, so only one of them matches.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if(e.getSource()==timer1) {
            nextStep();
            return;
        }
        String cmd=e.getActionCommand();
        // Stops the timer before disposing, so no tick runs against a disposed window.
        if (cmd.equals("Close")) {
            timer1.stop();
            if(outputfenster !=null) {
                outputfenster.dispose();
            }
            dispose();
        }
        // Opens a new output window each time and replaces the stored reference with it.
        if (cmd.equals("Outputdialog")) {
            outputfenster =new FOutputfenster();
            return;
        }
        if (cmd.equals("ClearBreakpoints")) {
            // Clears the breakpoint flag of every instruction in memory, then repaints the table
            // to drop the "x" marks.
            for(int i=0;i<ramreg.CountRam();i++) ramreg.getBefehl(i).debug=false;
            gridBefehle.updateUI();
        }
        if (cmd.equals("Start0")) {
            Programmstart(false, 0);
        }
        if (cmd.equals("DebugStart0")) {
            Programmstart(true, 0);
        }
        // Resumes at the Steuerwerk's current IP in the previous debug mode; this is how a debug
        // run continues after a breakpoint enables bnStartIP. Because _lastDebugIP already equals
        // that IP, the breakpoint there is not hit again.
        if (cmd.equals("StartIP")) {
            Steuerwerk steuerwerk = Steuerwerk.getInstance();
            Programmstart(_debug, steuerwerk.getIP());
        }
        if (cmd.equals("StartStep")) {
            startstep();
        }
        if (cmd.equals("Step")) {
            nextStep();
            return;
        }
        if (cmd.equals("Stop")) {
            stop();
            return;
        }
        // A new interval is applied only when the dialog reports a positive result; setDelay
        // changes the spacing of later ticks without restarting the timer.
        if (cmd.equals("Options")) {
            FEinstellungen dialog=new FEinstellungen(null);
            if(dialog.getResult()) {
                timer1.setDelay(dialog.getTimertintervall());
            }
            return;
        }
        // Any IOException from launching the program is swallowed, so the command silently does
        // nothing where it cannot start.
        if(cmd.equals("Calc")) {
            try {
                Runtime.getRuntime().exec("calc.exe");
            } catch (IOException e1) {
            }
        }
    }
    /**
     * Shows the instruction pointer as plain decimal text.
     */
    @Override
    public void UpdateGUI_RAM(int ip) {
        this.ip.setText(Integer.toString(ip));
    }
    /**
     * Reads the current value from the EAEinheit singleton. Within EAEinheit.Minimum..Maximum it
     * shows the value in hex and in the spinner; otherwise both show 0 and the tooltips carry the
     * actual value. The output window receives the unaltered value in both cases.
     */
    @Override
    public void UpdateGUI_EA() {
        EAEinheit eaEinheit=EAEinheit.getInstance();
        int value=eaEinheit.getEAeinheit();
        if(value>=EAEinheit.Minimum && value<=EAEinheit.Maximum) {
            eaEinheit1.setText(Basis.IHex4(value));
            eaEinheit2.setValue(value);
            eaEinheit1.setToolTipText("Dezimal: "+value);
            eaEinheit2.setToolTipText("Dezimal: "+value);
        }
        else {
            eaEinheit1.setText(Basis.IHex4(0));
            eaEinheit2.setValue(0);
            eaEinheit1.setToolTipText("Dezimal: negativer Wert"+value);
            eaEinheit2.setToolTipText("Dezimal: negativer Wert"+value);
        }
        if(outputfenster !=null) {
            outputfenster.addValue(value);
        }
    }
    /**
     * Returns the binary digits of the absolute value, left-padded with zeros to nChars; basis is
     * not used. For value -5 and nChars 8, the result is 00000101.
     */
    private String MyConvert(int value, int basis, int nChars) {
        String output;
        if(value<0) output=Integer.toBinaryString(-value);
        else output=Integer.toBinaryString(value);
        while(output.length()<nChars) {
                    output="0"+output;
        }
        return output;
    }
    /**
     * Text output reaches the user only while an output window is open.
     */
    @Override
    public void UpdateGUI_EA(String ausgabeString) {
        if(outputfenster !=null) {
            outputfenster.addText2(ausgabeString);
        }
    }
    
    @Override
    public void UpdateGUI_NL() {
        if(outputfenster !=null) {
            outputfenster.addNL();
        }
    }

    /**
     * Lets the Steuerwerk end a run itself, with the same effect as the Stop button.
     */
    @Override
    public void UpdateGUI_Stop() {
        stop();
    }

    /**
     * Repainting makes the register table re-read all values from ramreg.
     */
    @Override
    public void UpdateGUI_Register() {
    	gridRegister.updateUI();
    }
    /**
     * Pulls the accumulator, operand and four flags from the Rechenwerk singleton, showing the
     * numbers in hex with their decimal value as a tooltip, and each flag as 1 or 0.
     */
    @Override
    public void UpdateGUI_Akku_Operand() {
        Rechenwerk rechenwerk=Rechenwerk.getInstance();
        akku.setText(Basis.IHex4(rechenwerk.getAkku()));
        operand.setText(Basis.IHex4(rechenwerk.getOperand()));
        akku.setToolTipText("Dezimal: "+rechenwerk.getAkku());
        operand.setToolTipText("Dezimal: "+rechenwerk.getOperand());
        zflag.setText(getBoolFlag(rechenwerk.getZeroFlag()));
        cflag.setText(getBoolFlag(rechenwerk.getCarryFlag()));
        sflag.setText(getBoolFlag(rechenwerk.getSignFlag()));
        pflag.setText(getBoolFlag(rechenwerk.getParityFlag()));
    }
    String getBoolFlag(boolean flag) {
    		if(flag) return "1";
    		return "0";
    }  
    /**
     * Idle state: every start command is enabled, while Step and Stop are disabled.
     */
    private void EnabledBefehleStart() {
        mnStart0.setEnabled(true);
        mnStartDebug0.setEnabled(true);
        bnStartDebug0.setEnabled(true);
        bnStart0.setEnabled(true);
        bnStartIP.setEnabled(true);
        bnStartStep.setEnabled(true);
        bnStep.setEnabled(false);
        bnStop.setEnabled(false);
    }
    /**
     * Running state: the start commands are disabled, while Step and Stop are enabled.
     */
    private void EnabledBefehleProgrammstart() {
        mnStart0.setEnabled(false);
        mnStartDebug0.setEnabled(false);
        bnStartDebug0.setEnabled(false);
        bnStart0.setEnabled(false);
        bnStartIP.setEnabled(false);
        bnStartStep.setEnabled(false);
        bnStep.setEnabled(true);
        bnStop.setEnabled(true);
    }
    /**
     * Single-step state; it enables and disables the same controls as the running state.
     */
    private void EnabledBefehleStartStep() {
        mnStart0.setEnabled(false);
        mnStartDebug0.setEnabled(false);
        bnStartDebug0.setEnabled(false);
        bnStart0.setEnabled(false);
        bnStartIP.setEnabled(false);
        bnStartStep.setEnabled(false);
        bnStep.setEnabled(true);
        bnStop.setEnabled(true);
    }
    /**
     * Opens the output window on its own if any instruction's uppercased name contains OUT, IN or
     * LIESC as a substring. It returns early when a window already exists so no duplicate is
     * created, and it skips null entries.
     */
    private void checkEAAusgabe() {
        if(outputfenster !=null) {
            return;
        }
        for(int i=0;i<ramreg.CountRam();i++) {
            Befehl bef=ramreg.getBefehl(i);
            if(bef==null) continue;
            String sOrder=Befehle.getBez(bef.ordernr).toUpperCase();
            if(sOrder.indexOf("OUT")>=0 || sOrder.indexOf("IN")>=0 || sOrder.indexOf("LIESC")>=0) {
                outputfenster =new FOutputfenster();
                return;
            }
        }
    }
    /**
     * Halts the timer and returns the controls to idle; the IP and all displayed values are kept,
     * so a later StartIP continues from there.
     */
    private void stop() {
        timer1.stop();
        EnabledBefehleStart();
    }
    /**
     * Decides from the modifier masks; the middle button wins over the right button, and anything
     * else counts as left.
     */
    public int getButton(MouseEvent e) { // liefert 1:=linke, 2:=mittlere, 3:=rechte Maustaste
        int mode=e.getModifiers();
        if((mode & MouseEvent.BUTTON2_MASK)>0) return 2;
        if((mode & MouseEvent.BUTTON3_MASK)>0) return 3;
        return 1;
    }
    /**
     * Relies on the row selection, which the first click of the double-click has already set; a
     * negative row means nothing is selected.
     */
    private void gridBefehle_mouseClicked(MouseEvent e) {
        if(getButton(e)==1) {
            if(e.getClickCount()==2) {
                int row=gridBefehle.getSelectedRow();
                if(row>=0) {
                    Befehl bef=ramreg.getBefehl(row);
                    bef.debug=!bef.debug;
                    gridBefehle.updateUI();
                }
            }
        }
    }
    /**
     * Order matters. The controls are switched first, the output window is ensured and cleared,
     * then the IP is set before the timer starts, so the first tick executes the instruction at
     * startIP. The row highlight only moves after that first step.
     */
    private void Programmstart(boolean debug, int startIP) {
        _debug=debug;
        EnabledBefehleProgrammstart();
        checkEAAusgabe();
        if(outputfenster !=null) {
            outputfenster.Clear();
        }
        Steuerwerk steuerwerk = Steuerwerk.getInstance();
        steuerwerk.setIP(startIP);
        // The null branch creates a one-second timer.
        if(timer1 ==null) {
            timer1 = new javax.swing.Timer(1000, this);
            timer1.start();
        }
        else {
            timer1.start();
        }
    }
    /**
     * Single-step mode resets to address 0 with breakpoints off and the timer stopped, and
     * executes the first instruction at once. Each later instruction runs when the Step button
     * calls nextStep directly.
     */
    private void startstep() {
        _debug=false; // Einzelschritt wird nicht debugged.
        timer1.stop();
        EnabledBefehleStartStep();
        checkEAAusgabe();
        if(outputfenster !=null) {
            outputfenster.Clear();
        }
        Steuerwerk steuerwerk = Steuerwerk.getInstance();
        steuerwerk.setIP(0);
        setIP(steuerwerk.getIP());
        nextStep();
    }
    /**
     * Highlights the instruction at ip; the value must lie within the table's 200 rows, or JTable
     * rejects the selection with an IllegalArgumentException.
     */
    private void setIP(int ip){
        gridBefehle.setRowSelectionInterval(ip, ip);
    }
    private void nextStep() {
        Steuerwerk steuerwerk = Steuerwerk.getInstance();
        // When the next instruction waits for input and the program runs on the timer, the timer
        // is paused during this step so no further ticks arrive while the input is pending. It is
        // restarted after the step succeeds, unless the input was cancelled. In single-step mode
        // the timer is not running, so liesc is cleared and the timer is never started here.
        boolean liesc=steuerwerk.checkLiesc();
        if(liesc) {
            if(timer1.isRunning()==false) {
                liesc=false;
            }
        }
        if(liesc) {
            timer1.stop();
        }
        // Registered again on every step so the Steuerwerk's callbacks during this instruction
        // reach this window.
        steuerwerk.setParent(this);
        int ip=steuerwerk.getIP();
        // The breakpoint check runs once per arrival at an IP. For a breakpoint at 3, a tick with
        // IP 3 while _lastDebugIP is 2 records 3 and stops before executing. A resume with StartIP
        // or Step then sees 3 equal to 3, skips the check and executes instruction 3.
        if(_debug) {
            if(_lastDebugIP!=ip) {
                _lastDebugIP=ip;
                if(ip<ramreg.CountRam()) {
                    Befehl bef=ramreg.getBefehl(ip);
                    if(bef.debug) {
                        timer1.stop();
                        bnStartIP.setEnabled(true);
                        return;
                    }
                }
            }
        }
        _lastDebugIP=ip; // Falls nicht der gleiche Befehl erneut gestartet werden soll
        // A false result means the program has ended, so the controls return to idle and the row
        // highlight is left where it was.
        if(steuerwerk.nextStep()==false) {
            timer1.stop();
            EnabledBefehleStart();
            return;
        }
        // The timer is restarted only while Stop is still enabled; if the step itself stopped the
        // run through UpdateGUI_Stop, that disabled Stop and the timer stays off.
        if(liesc && bnStop.isEnabled()) {
            timer1.start();
        }
        // Moves the table highlight to the instruction that will run next.
        setIP(steuerwerk.getIP());
    }
}
