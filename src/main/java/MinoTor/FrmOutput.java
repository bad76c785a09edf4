/*
 * Shows rows of values in a DataTable inside a window, with menu commands to copy all rows or only
 * the selected rows (with or without column headers), to clear the table and to select all. The
 * table is an anonymous subclass that asks this frame for each cell's renderer and editor and each
 * column's header renderer, through fetchCellRenderer, fetchCellEditor and fetchHeaderRenderer.
 * The constructor must run initComponents before init: the first builds the table, menus and
 * layout, and the second creates the renderers the fetch methods hand out and replaces the close
 * behaviour. Callers fill the table through addRow and swap a column's editor through
 * setColumnEditor.
 */
package MinoTor;

import EditorTable.CellEditor;
import EditorTable.CellEditorTextBox;
import EditorTable.CellRenderer;
import EditorTable.ColumnHeaderRenderer;
import EditorTable.DataTable;
import EditorTable.PlainTextCellRenderer;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public class FrmOutput
        extends JFrame {

    /**
     * Renderers for columns 0 to 3, handed out by fetchCellRenderer; they are created in init, so
     * they are null until the constructor has finished.
     */
    PlainTextCellRenderer renderer, renderer2, renderer3, renderer4;
    /**
     * Header renderers for columns 1 and 3 only, each given an icon in init.
     */
    ColumnHeaderRenderer hRenderer2, hRenderer4;
    /**
     * A single editor instance shared by columns 0 to 4, so all five edit through the same object.
     */
    CellEditorTextBox editorText = new CellEditorTextBox();
    
    /**
     * Created in initComponents; addRow, setColumnEditor and every menu handler call it, so none
     * of them may run before it exists.
     */
    DataTable dataTable;


    /**
     * Chooses by column alone and ignores the row; any column other than 0 to 3 falls back to the
     * column 0 renderer, so column 4 is drawn with renderer.
     */
    public CellRenderer fetchCellRenderer(int col, int row){
        switch(col){
            case 0: return renderer;
            case 1: return renderer2;
            case 2: return renderer3;
            case 3: return renderer4;
            default: return renderer;
        }
    }

    /**
     * Columns 0 to 4 get the shared text-box editor; any other index, including negative ones,
     * gets null.
     */
    public CellEditor fetchCellEditor(int colIndex, int rowIndex){
        switch(colIndex){
            case 0:
            case 1:
            case 2:
            case 3: 
            case 4: return editorText;
            default: return null;
        }
    }

    /**
     * Only columns 1 and 3 have their own header; the null returned for the rest makes the table's
     * override use the superclass header renderer.
     */
    public CellRenderer fetchHeaderRenderer(int colIndex){
        switch(colIndex){
            case 1: return hRenderer2;
            case 3 : return hRenderer4;
            default: return null;
        }
    }

    /**
     * Called after initComponents; it replaces the EXIT_ON_CLOSE set there with
     * DO_NOTHING_ON_CLOSE, so closing this window no longer ends the program by default.
     */
    private void init(){
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        renderer  = new PlainTextCellRenderer();
        renderer2  = new PlainTextCellRenderer();
        renderer3  = new PlainTextCellRenderer();
        renderer4  = new PlainTextCellRenderer();
        // The header renderers' components are cast to JLabel to carry the icons, which are loaded
        // from /Icons on the classpath.
        hRenderer2 = new ColumnHeaderRenderer();
        hRenderer4 = new ColumnHeaderRenderer();
        ((JLabel)hRenderer2.getRenderer()).setIcon(new ImageIcon(getClass().getResource("/Icons/16x16_Q5_Icon.png")));
        ((JLabel)hRenderer4.getRenderer()).setIcon(new ImageIcon(getClass().getResource("/Icons/NOTES_1.png")));
        // Acts on whatever close operation is current when the window is closed, so a caller who
        // later sets HIDE, DISPOSE or EXIT gets that effect; with DO_NOTHING_ON_CLOSE, as init
        // leaves it, the window stays open.
        this.addWindowListener(new WindowListener() {

            @Override
            public void windowOpened(WindowEvent e) {
            }

            @Override
            public void windowClosing(WindowEvent e) {

                switch(FrmOutput.this.getDefaultCloseOperation()){
                    case JFrame.HIDE_ON_CLOSE : FrmOutput.this.setVisible(false); break;
                    case JFrame.DISPOSE_ON_CLOSE : FrmOutput.this.dispose(); break;
                    // Ends the whole JVM, not just this window.
                    case JFrame.EXIT_ON_CLOSE : System.exit(0); break;
                    case JFrame.DO_NOTHING_ON_CLOSE: 
                }
            }

            @Override
            public void windowClosed(WindowEvent e) {
            }

            @Override
            public void windowIconified(WindowEvent e) {
            }

            @Override
            public void windowDeiconified(WindowEvent e) {
            }

            @Override
            public void windowActivated(WindowEvent e) {
            }

            @Override
            public void windowDeactivated(WindowEvent e) {
            }
        });

        
    }

    /**
     * Forwards to the table, so it only works once the constructor has built dataTable.
     */
    public void setColumnEditor(int column, CellEditor editor){
        dataTable.setColumnEditor(column, editor);

    }

    /**
     * The order matters: initComponents creates dataTable and sets EXIT_ON_CLOSE, then init
     * creates the renderers and overrides the close operation.
     */
    public FrmOutput() {
       initComponents();
       init();
       
    }

    /**
     * The varargs arrive as one array, which is passed to the table unchanged as a single row.
     */
    public void addRow(Object...values){
        dataTable.addRow(values);
    }


    private void initComponents() {

        // The table asks this window for its renderers and editor; a header with none from
        // fetchHeaderRenderer keeps the column's own.
        dataTable = new DataTable() {
            @Override
            public CellRenderer getCellRenderer(int colIndex, int rowIndex) {
                return fetchCellRenderer(colIndex, rowIndex);
            }

            @Override
            public CellEditor getCellEditor(int colIndex, int rowIndex) {
                return fetchCellEditor(colIndex, rowIndex);
            }

            @Override
            public CellRenderer getColumnHeaderRenderer(int colIndex) {
                CellRenderer header = fetchHeaderRenderer(colIndex);
                return header != null ? header : super.getColumnHeaderRenderer(colIndex);
            }
        };
        jMenuBar1 = new JMenuBar();
        mnuFile = new JMenu();
        mnuSaveAs = new JMenuItem();
        mnuEdit = new JMenu();
        mnuCopyAll = new JMenuItem();
        mnuCopyAllHeaders = new JMenuItem();
        mnuCopySelected = new JMenuItem();
        mnuCopySelHeaders = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        mnuClear = new JMenuItem();
        mnuSelectAll = new JMenuItem();

        // Temporary setting; init replaces it with DO_NOTHING_ON_CLOSE.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        mnuFile.setText("File");

        // Ctrl+S is bound to Save As, but the item is disabled, so neither a click nor the
        // shortcut fires it.
        mnuSaveAs.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
        mnuSaveAs.setText("Save As...");
        mnuSaveAs.setEnabled(false);
        mnuSaveAs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnuSaveAsActionPerformed(evt);
            }
        });
        mnuFile.add(mnuSaveAs);

        jMenuBar1.add(mnuFile);

        mnuEdit.setText("Edit");

        mnuCopyAll.setText("Copy All w/o Column Headers");
        mnuCopyAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnuCopyAllActionPerformed(evt);
            }
        });
        mnuEdit.add(mnuCopyAll);

        // Ctrl+C copies everything with headers, while Ctrl+Shift+C copies only the selection;
        // Copy All without headers has no shortcut.
        mnuCopyAllHeaders.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK));
        mnuCopyAllHeaders.setText("Copy All w/ Column Headers");
        mnuCopyAllHeaders.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnuCopyAllHeadersActionPerformed(evt);
            }
        });
        mnuEdit.add(mnuCopyAllHeaders);

        mnuCopySelected.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK));
        mnuCopySelected.setText("Copy Selected");
        mnuCopySelected.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnuCopySelectedActionPerformed(evt);
            }
        });
        mnuEdit.add(mnuCopySelected);

        mnuCopySelHeaders.setText("Copy Selected w/ Column Headers");
        mnuCopySelHeaders.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnuCopySelHeadersActionPerformed(evt);
            }
        });
        mnuEdit.add(mnuCopySelHeaders);
        mnuEdit.add(jSeparator1);

        mnuClear.setText("Clear");
        mnuClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnuClearActionPerformed(evt);
            }
        });
        mnuEdit.add(mnuClear);

        mnuSelectAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK));
        mnuSelectAll.setText("Select All");
        mnuSelectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnuSelectAllActionPerformed(evt);
            }
        });
        mnuEdit.add(mnuSelectAll);

        jMenuBar1.add(mnuEdit);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The table fills the content pane between the standard container gaps, preferring 539 by
        // 293 pixels and growing without limit in both directions.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dataTable, GroupLayout.DEFAULT_SIZE, 539, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dataTable, GroupLayout.DEFAULT_SIZE, 293, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Sizes the window to the preferred sizes set in the layout above.
        pack();
    }

    /**
     * The boolean chooses whether column headers are copied: false in this handler and in Copy
     * Selected, true in the two w/ Column Headers handlers.
     */
    private void mnuCopyAllActionPerformed(ActionEvent evt) {
       dataTable.copyAll(false);
    }

    private void mnuCopySelectedActionPerformed(ActionEvent evt) {
       dataTable.copySelected(false);
    }

    /**
     * The keys S, C, X, A, F and G are dropped whatever modifiers are held, so they never reach
     * the table from the frame; every other key is passed to displayPanelKeyPressed.
     */
    private void formKeyPressed(KeyEvent evt) {
        int key  = evt.getKeyCode();
        if (key == KeyEvent.VK_S || key == KeyEvent.VK_C ||
                key == KeyEvent.VK_X || key == KeyEvent.VK_A
                || key == KeyEvent.VK_F || key == KeyEvent.VK_G) {
            //Dont go further!!!
        } else {
            dataTable.displayPanelKeyPressed(evt);
        }
    }

    private void mnuSelectAllActionPerformed(ActionEvent evt) {
      dataTable.selectAll();
    }

    private void mnuClearActionPerformed(ActionEvent evt) {
        dataTable.clear();
    }

    private void mnuCopySelHeadersActionPerformed(ActionEvent evt) {
        dataTable.copySelected(true);

    }

    private void mnuCopyAllHeadersActionPerformed(ActionEvent evt) {
        dataTable.copyAll(true);
    }

    private void mnuSaveAsActionPerformed(ActionEvent evt) {
        
    }

    
    /**
     * Switches to the Nimbus look and feel when it is installed; if it is absent the loop finds
     * nothing and the default stays, and any failure is only logged, so the window still opens.
     */
    public static void main(String args[]) {
        
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(FrmOutput.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(FrmOutput.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(FrmOutput.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FrmOutput.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Builds and shows the frame on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new FrmOutput().setVisible(true);
            }
        });
    }



    private JMenuBar jMenuBar1;
    private JMenuItem mnuSaveAs;
    private JPopupMenu.Separator jSeparator1;
    private JMenuItem mnuClear;
    private JMenuItem mnuCopyAll;
    private JMenuItem mnuCopyAllHeaders;
    private JMenuItem mnuCopySelHeaders;
    private JMenuItem mnuCopySelected;
    private JMenu mnuEdit;
    private JMenu mnuFile;
    private JMenuItem mnuSelectAll;

    
}
