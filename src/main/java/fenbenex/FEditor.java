/*
 * Shows an editable assembler-style program in an internal frame, beside a tree of commands and a
 * register table, and turns it into a loaded RamRegister. A file holds a version line, then one
 * tab-separated line per register, then the source text; loadFilename and saveFile read and write
 * that layout through the shared _register array, which also backs the table and is copied out by
 * getProgramm. The editor's modified flag is cleared after a successful load or save and is
 * checked before loading or closing. Double-clicking a tree command appends its text, and the menu
 * actions act on the text area and the undo manager. getProgramm compiles the text, checks jump
 * markers and either fills the RamRegister singleton or opens an FError window.
 */
package fenbenex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class FEditor extends JInternalFrame implements  ActionListener {
    /**
     * Used to join loaded lines, to build error texts and to end lines appended from the tree.
     */
    static final String lineSeparator = System.getProperty("line.separator");

    protected String _filename = ""; // nicht leer, wenn eine Datei geladen wurde
    private MyJTextArea _editor = new MyJTextArea();
    private JTree _tree = null;
    private JTable _gridRegister = null;

    private String[] gridRegisterHeader = {"Adr", "Hex-Wert", "Name"};
    /**
     * One entry per register, indexed by address; createGridRegister fills it, loading overwrites
     * it, and saving and getProgramm read it.
     */
    private Register[] _register = new Register[Konstanten.ANZ_REGISTER];

    private JLabel lRow  = new JLabel("Row: 0");
    private JLabel lCol  = new JLabel("Col: 0");
    private JLabel lFilename  = new JLabel("lFilename");

    /**
     * Only edits made after the constructor registers its listener reach this manager.
     */
    UndoManager      undo = new UndoManager();
    JTabbedPane _tabbedPane;
    /**
     * Shared singleton; getProgramm clears and refills this same object on every call.
     */
    RamRegister _ramreg = RamRegister.getInstance();

    public FEditor(String filename) {
        _filename = filename;
        if(_filename.equals("")) setTitle("noname"); else setTitle(_filename);
        setGUI();
        if (!_filename.equals("")) {
            loadFilename(_filename);
            // If loadFilename cleared _filename because the file's content was rejected, the frame
            // is titled noname; otherwise this replaces the title loadFilename set.
            if(_filename.equals("")) setTitle("noname"); else setTitle(Basis.getFileNameExt(_filename));
        }
        // The listener is added after loading, so the setText of the loaded file is not recorded
        // and undo cannot empty the editor back to a blank text.
        Document doc = _editor.getDocument();
        doc.addUndoableEditListener(new UndoableEditListener() {
            public void undoableEditHappened(UndoableEditEvent evt) {
                undo.addEdit(evt.getEdit());
            }
        });
        setVisible(true);

        // Fokus auf den Editor setzen
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                    _editor.requestFocus();
            }
        });

    }

    // GUI
    private void setGUI() {
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);


        // TabbedPane erzeugen
        _tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        _tabbedPane.setFont(new Font("Arial", Font.BOLD, 24));
        _tabbedPane.setTabPlacement(JTabbedPane.TOP);


        // These create _tree and _gridRegister, which start as null and are placed in the split
        // pane and the tab below, so they must run first.
        setTree();
        createGridRegister();
        JPanel panelRight = new JPanel();
        panelRight.setLayout(new GridBagLayout());

        // Panel mit Editor und der Anzeige der Position im Editor erzeugen
        panelRight.add(new JScrollPane(_editor), new GridBagConstraints( 0, 0, 3, 1, 100, 100, GridBagConstraints.WEST,GridBagConstraints.BOTH , new Insets(20,20,0,0), 0,0)  );
        panelRight.add(lRow, new GridBagConstraints( 0, 1, 1, 1,   0,   0, GridBagConstraints.WEST,GridBagConstraints.NONE , new Insets(20,20,0,0), 0,0) );
        panelRight.add(lCol, new GridBagConstraints( 1, 1, 1, 1,   0,   0, GridBagConstraints.WEST,GridBagConstraints.NONE , new Insets(20,20,0,0), 0,0) );
        panelRight.add(lFilename  , new GridBagConstraints( 2, 1, 1, 1,   0,   0, GridBagConstraints.WEST,GridBagConstraints.NONE , new Insets(20,20,0,0), 0,0) );

        // BorderLayout für den InternalFrame
        setLayout(new BorderLayout());

        // All in a SplitPane
        JSplitPane split = new JSplitPane(
        JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(_tree), panelRight);

        // SplitPane und das RegisterGrid auf die TabbedPane setzen
        _tabbedPane.addTab("Quellcode", split);
        _tabbedPane.addTab("Register", new JScrollPane(_gridRegister));
        _tabbedPane.setSelectedIndex(0);

        add(_tabbedPane, "Center");
        _editor.setFont(new Font("Arial", Font.BOLD,18));
        _tree.setFont(new Font("Arial", Font.BOLD,18));
        _gridRegister.setFont(new Font("Arial", Font.BOLD,18));
        setMenus();

        lRow.setFont(new Font("Arial", Font.BOLD,14));
        lCol.setFont(new Font("Arial", Font.BOLD,14));
        lFilename.setFont(new Font("Arial", Font.BOLD,12));

        // Editor
        _editor.addMouseListener(new MouseAdapter() {
            // A click moves the caret, so the Row and Col labels are refreshed.
            public void mouseClicked(MouseEvent e) { setCaret();
            }
        });
        _editor.addKeyListener(new KeyListener() {
            // keyPressed fires before the caret moves, so the label shows the old position until
            // keyTyped or keyReleased runs again with the final one.
            public void keyTyped(KeyEvent e) { setCaret();
            }
            public void keyReleased(KeyEvent e) { setCaret();
            }
            public void keyPressed(KeyEvent e) { setCaret();
            }
        });

        // Beim Schliessen nachfragen, ob die Veränderungen gespeichert werden sollen
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameClosing(InternalFrameEvent e) {
                formClosing(e);
            }
        });


        setClosable(true);
        // With DO_NOTHING_ON_CLOSE the close button only fires the closing event, and formClosing
        // alone decides whether dispose is called.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    /**
     * Asks whether to save only when the editor is marked modified; Escape leaves the frame open,
     * Yes saves and then closes, or stays open when nothing was saved, No closes without saving.
     */
    private void formClosing(InternalFrameEvent e) {
        if(_editor.modified == true) {
            int res = Basis.YesNoEsc("Programm beenden", "Sollen die Änderungen gespeichert werden?\r\nDateiname: " + _filename);
            switch (res) {
            case Basis.YES: saveFile(); if(!_editor.modified) dispose(); break;  // closes once saved
            case Basis.NO: dispose(); break;
            case Basis.CANCEL: return;
            }
        } else dispose();
    }
    private void setCaret() {
        int caretpos;
        try {
            caretpos = _editor.getCaretPosition();
            int row = _editor.getLineOfOffset(caretpos);
            int column = caretpos - _editor.getLineStartOffset(row);
            lRow.setText("Row: " + Integer.toString(row));
            lCol.setText("Col: " + Integer.toString(column));
        } catch (BadLocationException ex) {
            Logger.getLogger(FEditor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    private void createGridRegister() {
        // Every register starts at value 0 with an empty comment; the table's getColumnClass reads
        // row 0, so the entries must exist before the table is built.
        for (int i = 0; i < _register.length; i++) _register[i] = new Register(0,"");
        _gridRegister = createTable();
    }
    /**
     * The model reads _register directly at paint time and fires no change events, so values
     * changed by loading show up when the table is next repainted.
     */
    public JTable createTable() {
        TableModel dataModel = new AbstractTableModel() {
            public int getColumnCount() {
                return gridRegisterHeader.length;
            }
            public int getRowCount() {
                return _register.length;
            }
            public Object getValueAt(int row, int col) {
                Register data = _register[row];
                switch (col) {
                    case 0:
                        // The address column shows the array index, not a stored value.
                        return Integer.toString(row);
                    case 1:
                        // The value is shown as a decimal string.
                        return Integer.toString(data.number);
                    case 2:
                        return data.comment;
                    default:
                       return "xxxxx" + Integer.toString(col);
                }
            }
            public String getColumnName(int column) {
                return gridRegisterHeader[column];
            }
            public Class getColumnClass(int c) {
                // Every column yields a String, so each column is rendered as text.
                return getValueAt(0, c).getClass();
            }
            public boolean isCellEditable(int row, int col) {
                // No cell is editable, so setValueAt is reached only by direct calls.
                return false;
            }
            // Den Daten einer Zelle einen Wert zuordnen
            public void setValueAt(Object aValue, int row, int column) {
                // Column 0 is ignored; column 1 accepts only numbers from 0 to MAX_WERT, so "-5"
                // parses but is dropped, and non-numeric text is ignored without a message.
                Register data = _register[row];
                switch (column) {
                    case 1:
                        String item = (String)aValue;
                        if(Basis.IVal(item)) {
                            int number = Basis.getIValResult();
                            if(number < 0 || number > Konstanten.MAX_WERT) return;
                            data.number = number;
                        }
                        break;
                    case 2:
                        data.comment = (String)aValue;
                        break;
                }
            }
        };
        JTable table = new JTable(dataModel);
        return table;
    }


    // Menu erzeugen
    private void setMenus() {
        JMenuBar menuBar1 = new JMenuBar();
        JMenu mainFile = new JMenu("Datei");
            JMenuItem mnClose = new JMenuItem("Schließen");
            mnClose.addActionListener(this);
            mnClose.setActionCommand("Close");
            mainFile.add(mnClose);
        menuBar1.add(mainFile);
        JMenu mainEdit = new JMenu("Bearbeiten");
            JMenuItem mnUndo = new JMenuItem("Rückgängig");
            JMenuItem mnCut = new JMenuItem("Ausschneiden");
            JMenuItem mnCopy = new JMenuItem("Kopieren");
            JMenuItem mnPaste = new JMenuItem("Einfügen");
            JMenuItem mnSelectAll = new JMenuItem("Alles markieren");
                    // zugehörigen Shortcuts definieren
                    mnUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,InputEvent.CTRL_MASK));
                    mnCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,InputEvent.CTRL_MASK));
                    mnCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_MASK));
                    mnPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,InputEvent.CTRL_MASK));
                    mnSelectAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,InputEvent.CTRL_MASK));

            mainEdit.add(mnUndo);
            mainEdit.add(mnCut);
            mainEdit.add(mnCopy);
            mainEdit.add(mnPaste);
            mainEdit.addSeparator();
            mainEdit.add(mnSelectAll);
        menuBar1.add(mainEdit);

        mnUndo.addActionListener(this);
        mnUndo.setActionCommand("Undo");
        mnCut.addActionListener(this);
        mnCut.setActionCommand("Cut");
        mnCopy.addActionListener(this);
        mnCopy.setActionCommand("Copy");
        mnPaste.addActionListener(this);
        mnPaste.setActionCommand("Paste");
        mnSelectAll.addActionListener(this);
        mnSelectAll.setActionCommand("SelectAll");

        menuBar1.add(mainEdit);
        setJMenuBar(menuBar1);
        // Every component on this bar is a JMenu, which makes the cast hold.
        for (int i = 0; i < menuBar1.getComponentCount(); i++) {
            JMenu main = (JMenu) menuBar1.getComponent(i);
            main.setFont(new Font("Arial", Font.BOLD, 18));
            for (int j = 0; j < main.getItemCount(); j++) {
                // getItem returns null for the separator, so the instanceof check skips it.
                Component c = main.getItem(j);
                if (c instanceof JMenuItem) {
                    JMenuItem mn = (JMenuItem)c;
                    mn.setFont(new Font("Arial", Font.BOLD, 18));
                }
            }
        }
    }
    // Bearbeitung des Menus
    public void actionPerformed(ActionEvent e) {
     // The commands are tested one after another; at most one of them matches a given event.
     String command = e.getActionCommand();
        if (command.equals("Undo")) {
            try {
                // canUndo avoids the exception in the normal case, and a CannotUndoException that
                // still occurs is ignored.
                if(undo.canUndo()) undo.undo();
            } catch (CannotUndoException e1) {}
        }
        if (command.equals("Cut")) _editor.cut();
        if (command.equals("Copy")) _editor.copy();
        if (command.equals("Paste")) _editor.paste();
        if (command.equals("SelectAll")) _editor.selectAll();
        // doDefaultCloseAction fires the closing event, so the save prompt in formClosing runs
        // just as it does for the title-bar close button.
        if (command.equals("Close")) doDefaultCloseAction();
  }

    /****************************
    * Tree und Information
    ****************************/

    private class MyBezNode extends DefaultMutableTreeNode {
        public int commandNr;

        public MyBezNode(int commandNr) {
            super(Befehle.getBez(commandNr) );
            this.commandNr = commandNr;
        }
        public MyBezNode(String label) {
            super(label);
            this.commandNr = 0;
        }
    }
    private MyBezNode addNode(MyBezNode parent, String label) {
        MyBezNode node = new MyBezNode(label);
        parent.add(node);
        return node;
    }
    private MyBezNode addNode(MyBezNode parent, int commandNr) {
        MyBezNode node = new MyBezNode(commandNr);
        parent.add(node);
        return node;
    }

    // Tree mit den Befehlen erzeugen
    private void setTree() {
        // Children appear in the order of these calls, so within a group the display order follows
        // the listed numbers, e.g. 194 shown before 193.
        MyBezNode root, node1, node2;

        root = new MyBezNode("root");

        node1 = addNode(root,"Move");
            node2 = addNode(node1, 65);
            node2 = addNode(node1, 66);
            node2 = addNode(node1, 67);

        node1 = addNode(root,"Arithmetik");
            node2 = addNode(node1,129);
            node2 = addNode(node1,130);
            node2 = addNode(node1,131);
            node2 = addNode(node1,132);
            node2 = addNode(node1,133);
            node2 = addNode(node1,134);
            node2 = addNode(node1,135);
            node2 = addNode(node1,136);
            node2 = addNode(node1,137);
            node2 = addNode(node1,138);
            node2 = addNode(node1,139);
            node2 = addNode(node1,140);
            node2 = addNode(node1,141);
            node2 = addNode(node1,142);

        node1 = addNode(root,"Logik");
            node2 = addNode(node1,194);
            node2 = addNode(node1,193);
            node2 = addNode(node1,196);
            node2 = addNode(node1,195);
            node2 = addNode(node1,198);
            node2 = addNode(node1,197);
            node2 = addNode(node1,199);

        node1 = addNode(root,"Shift");
            node2 = addNode(node1,258);
            node2 = addNode(node1,257);
            node2 = addNode(node1,260);
            node2 = addNode(node1,259);
            node2 = addNode(node1,261);
            node2 = addNode(node1,262);

        node1 = addNode(root,"Vergleich");
            node2 = addNode(node1,323);
            node2 = addNode(node1,322);
            node2 = addNode(node1,321);
            node2 = addNode(node1,324);
            node2 = addNode(node1,325);
            node2 = addNode(node1,326);
            node2 = addNode(node1,327);
            node2 = addNode(node1,328);
            node2 = addNode(node1,329);
            node2 = addNode(node1,330);
            node2 = addNode(node1,331);
            node2 = addNode(node1,332);
            node2 = addNode(node1,333);
            node2 = addNode(node1,334);
            node2 = addNode(node1,335);


        node1 = addNode(root,"Ein- und Ausgabe");
            node2 = addNode(node1,390);
            node2 = addNode(node1,385);
            node2 = addNode(node1,387);
            node2 = addNode(node1,392);
            node2 = addNode(node1,386);
            node2 = addNode(node1,388);
            node2 = addNode(node1,393);
            node2 = addNode(node1,389);
            node2 = addNode(node1,391);

        node1 = addNode(root,"Etc.");
            node2 = addNode(node1,451);
            node2 = addNode(node1,449);
            node2 = addNode(node1,453);
            node2 = addNode(node1,454);



        _tree = new JTree(root);
        _tree.getSelectionModel().setSelectionMode
            (TreeSelectionModel.SINGLE_TREE_SELECTION);
        _tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                tree_mouseClicked(e);
            }
        });
        _tree.setBorder(BorderFactory.createLineBorder(Color.black));
        _tree.setShowsRootHandles(true);
        _tree.putClientProperty("JTree.lineStyle", "Horizontal");
        // The second put replaces the first, so the Angled line style is the one in effect.
        _tree.putClientProperty("JTree.lineStyle", "Angled");

    }
    void tree_mouseClicked(MouseEvent e) {
        // getRowForLocation returns -1 when the click is not on a row, and such clicks are
        // ignored.
        int selRow = _tree.getRowForLocation(e.getX(), e.getY());
        TreePath selPath = _tree.getPathForLocation(e.getX(), e.getY());
        if(selRow != -1) {
            // Only double clicks act; a single click just selects the node through the tree's
            // default handling.
            if(e.getClickCount() == 2) DoubleClick(selRow, selPath);
        }
    }
    void SingleClick(int selRow, TreePath selPath) { System.out.println("CSingleClick: " + selRow);  }
    void DoubleClick(int selRow, TreePath selPath) {
        // Relies on the first click of the double click having selected the node under the mouse.
        MyBezNode node = (MyBezNode)_tree.getLastSelectedPathComponent();
        if(node == null) return;
        // The text is added at the end of the document, not at the caret; a category node passes
        // command number 0.
        _editor.append(Befehle.getEditorBez(node.commandNr) + lineSeparator);
    }


    /****************************
    * Fileverarbeitung
    ****************************/
    public void setFilename(String filename) {
        // Unlike the constructor, the title shows the name exactly as given.
        this._filename = filename;
        setTitle(filename);
    }
    public String getFilename() { return _filename; }


    /**
     * Only Yes saves; No or Escape let the following load replace unsaved text.
     */
    private void checkFile() {
        if(_editor.modified) {
            int res = Basis.YesNoEsc("Sollen die Änderungen im Editor gespeichert werden?", "Datei laden");
            switch (res) {
                case Basis.YES: saveFile(); break;
            }
        }
    }

    /**
     * Expects the layout saveFile writes: a version line, ANZ_REGISTER lines "row TAB value TAB
     * comment", then the source text.
     */
    private void loadFilename(String filename) {
        checkFile();

        String text = "";
        String line;
        int row;
        int version = 0;

        lRow.setText("Row: " + "0"); // Auf die Zeile 0/Spalte 0 setzen
        lCol.setText("Col: " + "0");
        // The file name label is set before reading, so it shows the name even when the load
        // fails.
        lFilename.setText(filename);


        try {
            // A missing file throws here, before _filename is cleared, so the frame keeps that
            // name and a later save creates the file.
            FileReader fr = new FileReader(filename);
            _filename = ""; // erst nach dem Einlesen an die Datei gebunden
            LineNumberReader din = new LineNumberReader(fr);
            // The first line holds the version; only version 7 is read, other versions and
            // non-numeric lines produce an error message and leave the editor empty and unnamed.
            line = din.readLine(); // Version einlesen
            String sVersion = line;
            // saveFile writes the version followed by " Version"; the line goes through
            // Basis.getNumber before it is parsed as an integer.
            sVersion = Basis.getNumber(sVersion);
            if (Basis.IVal(sVersion)) {
                version = Basis.getIValResult();

                if(version == Konstanten.PROG_VERSION) {
                int anz = Konstanten.ANZ_REGISTER;
                    // The row index stored in the first field is not read; register lines are
                    // assigned strictly by their order in the file.
                    for(row = 0; row < anz; row++) {
                    line = din.readLine();
                    // String.split drops trailing empty strings, so a saved line "3 TAB 42 TAB"
                    // with an empty comment gives two items and the name becomes "".
                    String[] items = line.split("\t");
                    int nItems = items.length;
                    Basis.IVal(items[1]);
                    int data = Basis.getIValResult();
                    String name;
                    if(nItems > 2) name = items[2]; else name = "";
                    _register[row].number = data;
                    _register[row].comment = name;
                    }
                    int n = 0;
                    // Everything after the register lines is source text; readLine strips the line
                    // ends, and the lines are rejoined with lineSeparator.
                    while (din.ready()) {
                        line = din.readLine();
                        if (n == 0) text = line;
                        else text += lineSeparator + line;
                        n++;
                    }
                    // The placeholder chain maps CRLF and lone LF to the platform separator
                    // without doubling the CR already inside a CRLF.
                    String s = text.replaceAll("\r\n", "xyz");
                    String s2 = s.replaceAll("\n", "xyz");
                    String s3 = s2.replaceAll("xyz", lineSeparator);
                    _editor.setText(s3);
                    din.close();
                    // Cleared after setText so the freshly loaded text counts as unchanged.
                    _editor.modified = false;
                    _editor.setCaretPosition(0); // Auf Zeile 0/Spalte 0 setzen
                    _filename = filename;
                    // The constructor replaces this title afterwards.
                    setTitle("Resim-Editor: " + filename);
                    }
                else
                {
                    din.close();
                    Basis.Error("Einlesen einer Datei", "Falsche Version der Datei");
                }
            }
            else
            {
                din.close();
                Basis.Error("Einlesen einer Datei", "Falsche Version der Datei");
            }
        } catch (FileNotFoundException e1) {
            System.err.println("Datei war nicht vorhanden!");
        } catch (IOException ee) {
            System.err.println("IOException: " + ee);
        }
    }

    /**
     * Writes the same layout loadFilename reads, so a saved file loads back with identical
     * registers and text.
     */
    public void saveFile() {
        // With no file name nothing is written and the modified flag stays set, which keeps
        // formClosing from closing after Yes.
        if(!_filename.equals("")) {
            try {
                FileOutputStream fout = new FileOutputStream(_filename);
                PrintStream oStream = new PrintStream(fout);
                String s;
                oStream.println(Konstanten.PROG_VERSION + " Version");

                int anz = Konstanten.ANZ_REGISTER;
                for(int row = 0; row < anz; row++) {
                    Register data = _register[row];
                    // Example line for register 3 holding 42 with comment "counter": "3 TAB 42 TAB
                    // counter".
                    oStream.println(Integer.toString(row)+ "\t" + Integer.toString(data.number)+ "\t" + data.comment);
                }

                s = _editor.getText().replaceAll("\r\n", "xyz");
                String s2 = s.replaceAll("\n", "xyz");
                String s3 = s2.replaceAll("xyz", lineSeparator);
                // println adds one line separator after the last source line.
                oStream.println(s3);

                oStream.close();
                // PrintStream keeps write errors to itself until checkError is asked.
                if (oStream.checkError()) throw new IOException(_filename);
                // Reached only when no write error was reported, so a failed save leaves the text
                // marked modified.
                _editor.modified = false;
            } catch (IOException ee) {
                Basis.Error("Speichern einer Datei", "IOException: " + ee);
            }
        }
    }

    // Programm übernehmen
    public RamRegister getProgramm() {
        // Cleared first, so when compilation fails the same singleton is returned empty.
        _ramreg.Clear();

        Compiler compiler = new Compiler();
        String text = _editor.getText();

        // Typed lines end in LF, loaded lines in the platform separator, so both are split.
        String lines[] = text.split("\r?\n");
        // Each source line yields one entry in the result; the first check skips null entries.
        ArrayList<Befehl> ram = compiler.checkQuellcode(lines);

        // test auf Error
        boolean error = false;
        String errorText = "";
        // Every error block starts with two line separators, then the source line and its message.
        for (Befehl bef2 : ram) {
            if(bef2 != null && bef2.error == true) {
            error = true;
            errorText += lineSeparator + lineSeparator + bef2.oriline + lineSeparator + "  " + bef2.errortext ;
            }
        }

        if(!error) // Test auf gleiche Sprungmarken
        {
            // i and j count 1-based positions; each ordered pair is compared, so two lines with
            // the same marker produce two messages, one naming each line.
            int i = 0;
            for (Befehl bef1 : ram) {
                i++;
                int j = 0;
                for (Befehl bef2 : ram) {
                    j++;
                    if(i != j) {
                        if((bef1.markertext.length() > 0) && (bef2.markertext.length() > 0) && (bef1.markertext.equals(bef2.markertext))) {
                            error = true;
                            errorText += lineSeparator + lineSeparator + bef2.oriline + lineSeparator + "  " + "Doppelte Sprungmarken" ;
                        }
                    }
                }
            }
        }

        if(!error) // Test auf Marke vorhanden
        {
            int i = 0;
            // umwandeln der Markennamen in Entry-Nummern
            for (Befehl bef1 : ram) {
                i++;
                // Only entries that name a jump target are resolved.
                if(bef1.zielmarkertext.length() > 0) {
                    boolean markervorhanden = false;
                    int j = 0;
                    for (Befehl bef2 : ram) {
                        j++;
                        if(i != j ) {
                            if(bef1.zielmarkertext.equals(bef2.markertext)) {
                                markervorhanden = true;
                                // j is 1-based, so a marker on the third entry gives j = 3 and a
                                // jump index of 2, its zero-based position in ram.
                                bef1.jumpnr = j - 1;
                                bef1.konstante = j - 1;
                            }
                        }
                    }
                    if(markervorhanden == false) {
                        error = true;
                        // The first message has no leading separators; later ones are separated by
                        // a blank line.
                        if(errorText.length() == 0)
                            errorText = bef1.oriline + lineSeparator + "  " + "Die Sprungmarke ist nicht vorhanden" ;
                        else
                            errorText += lineSeparator + lineSeparator + bef1.oriline + lineSeparator + "  " + "Die Sprungmarke ist nicht vorhanden" ;
                    }
                }
            }
        }


        if(error) {
            // The errors appear in a separate window; no commands or registers are loaded.
            FError fError = new FError(errorText, _filename);
        } else {
            for (Befehl bef2 : ram) {
                // Commands are added in list order, which the jump indices set above rely on.
                _ramreg.addCommand(bef2);
            }

            int anz = Konstanten.ANZ_REGISTER;
            for(int row = 0; row < anz; row++) {
                Register data = _register[row];

                // Register values and comments from the table are copied into the RamRegister
                // after the commands.
                _ramreg.setRegister(row, data.number, data.comment);
            }
        }
        return _ramreg;
    }

}
