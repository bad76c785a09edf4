/*
 * Provides a window that shows one DataTable under File and Edit menus, with most public methods
 * forwarding to that table. Construction runs initComponents to build the table, menus and layout,
 * then init to apply the shared icon, title, close action and default headings; the constructor's
 * own headings and text are applied after that. Colours, title, icon, close action and the
 * append-update flag are static and shared by every window. The static getters return the value
 * last set through any window, while each instance setter also pushes the new value into its own
 * table only. Menu actions and unfiltered key presses are routed to the table's copy, select,
 * clear and key handling.
 */
package EditorTable;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class EditorWindow extends javax.swing.JFrame {

    /**
     * Read by init() when a window is built, so a change affects only windows created afterwards.
     */
    public static int defaultCloseOperation = JFrame.DO_NOTHING_ON_CLOSE;
    public static boolean defaultCellEdit = true;
    public static boolean defaultColEdit = true;

    /**
     * @return the foreColor
     */
    public static Color getForeColor() {
        // Static and shared, so this returns whatever colour any window last set, not necessarily
        // the colour of a particular window's table.
        return foreColor;
    }

    /**
     * @param aForeColor the foreColor to set
     */
    public void setForeColor(Color aForeColor) {
        // The static value changes for all windows, but only this window's table is recoloured;
        // other open windows keep the colour their tables already hold.
        foreColor = aForeColor;
        this.dataTable.setForecolor(foreColor);
    }

    /**
     * @return the backColor
     */
    public static Color getBackColor() {
        return backColor;
    }

    /**
     * @param aBackColor the backColor to set
     */
    public void setBackColor(Color aBackColor) {
        backColor = aBackColor;
        this.dataTable.setBackcolor(backColor);
    }

    public FontMetrics getFontMetrics() {
        // Delegates to the table rather than measuring with the frame's own font.
        return this.dataTable.getFontMetrics();
    }

    /**
     * @return the selectedForeground
     */
    public Color getSelectedForeColor() {
        return EditorWindow.selectedForeground;
    }

    /**
     * Sets the same field init() reads; windows already open keep the close action they were
     * given.
     */
    public static void setDefaultActionOnClose(int action) {
        defaultCloseOperation = action;
    }

    /**
     * @param aSelectedForeground the selectedForeground to set
     */
    public void setSelectedForeColor(Color aSelectedForeground) {
        EditorWindow.selectedForeground = aSelectedForeground;
        this.dataTable.setSelectedForecolor(selectedForeground);
    }

    /**
     * @return the selectedBackground
     */
    public Color getSelectedBackColor() {
        return EditorWindow.selectedBackground;
    }

    /**
     * @return the showColumnHeaders
     */
    public boolean getShowColumnHeaders() {
        // Unlike the colours, this setting is not stored statically; it lives in this window's
        // table only.
        return this.dataTable.isShowColumnHeaders();
    }

    /**
     * @param aShowColumnHeaders the showColumnHeaders to set
     */
    public void setShowColumnHeaders(boolean aShowColumnHeaders) {
        this.dataTable.setShowColumnHeaders(aShowColumnHeaders);
    }

    /**
     * @param aSelectedBackground the selectedBackground to set
     */
    public void setSelectedBackColor(Color aSelectedBackground) {
        // Follows the same pattern as the other colour setters: the shared default changes and
        // only this window's table is told.
        EditorWindow.selectedBackground = aSelectedBackground;
        this.dataTable.setSelectedBackcolor(selectedBackground);
    }

    /**
     * @return the selectedBorderColor
     */
    public Color getSelectedBorderColor() {
        return selectedBorderColor;
    }

    /**
     * @param aSelectedBorderColor the selectedBorderColor to set
     */
    public void setSelectedBorderColor(Color aSelectedBorderColor) {
        EditorWindow.selectedBorderColor = aSelectedBorderColor;
        this.dataTable.setSelectedBordercolor(selectedBorderColor);
    }
    public static boolean rowSelect = false;
    private static String defaultTitle;
    private static ImageIcon defaultIcon;

    /**
     * Shared defaults for all windows; the instance setters above overwrite them and pass the new
     * colour to their own table.
     */
    static Color selectedBorderColor = new Color(0, 120, 215);

    static Color foreColor = Color.BLACK;
    static Color backColor = Color.WHITE;
    static Color selectedForeground = Color.BLACK;
    static Color selectedBackground = new Color(229, 241, 251);

    /**
     * Changed only through the private null-checking setters at the end of the class.
     */
    static Color columnHeaderDividerColor = Color.darkGray;
    static Color columnHeaderForeground = Color.BLACK;
    static Color columnHeaderBackground = Color.lightGray;

    /**
     * @return the defaultTitle
     */
    public static String getDefaultTitle() {
        return defaultTitle;
    }

    /**
     * @param aDefaultTitle the defaultTitle to set
     */
    public static void setDefaultTitle(String aDefaultTitle) {
        EditorWindow.defaultTitle = aDefaultTitle;
    }

    /**
     * @return the defaultIcon
     */
    public static ImageIcon getDefaultIcon() {
        return defaultIcon;
    }

    /**
     * @param icon the defaultIcon to set
     */
    public static void setDefaultIcon(ImageIcon icon) {
        EditorWindow.defaultIcon = icon;
    }

    /**
     * relWidth becomes the column's current share of the table width, for example 200 / 800 =
     * 0.25, or 0 when useRelativeSize is false, which keeps the pixel width. The float cast keeps
     * the share from truncating to 0. A table width of 0 gives Infinity or NaN rather than an
     * exception. Out-of-range indices and null columns do nothing.
     */
    public void setColumnUseRelativeSize(int columnIndex, boolean useRelativeSize) {

        if (this.dataTable.columns == null || columnIndex < 0 || columnIndex >= this.dataTable.columns.length) {
            return;
        }

        this.dataTable.columns[columnIndex].relWidth = useRelativeSize ? (float) this.dataTable.columns[columnIndex].width / dataTable.getWidth() : 0;
    }

    /**
     * Both shorter overloads redraw. The two-argument form sets only the pixel width and leaves
     * relWidth unchanged.
     */
    public void setColumnRelativeSize(int columnIndex, float relativeWidth) {
        setColumnRelativeSize(columnIndex, relativeWidth, false);
    }

    public void setColumnRelativeSize(int columnIndex, float relativeWidth, boolean setColumnWidthRelative) {
        setColumnRelativeSize(columnIndex, relativeWidth, setColumnWidthRelative, true);
    }

    /**
     * Sets the pixel width as a share of the table's current width and, when asked, also keeps
     * that share in relWidth. With redraw, the table is redrawn, marked as manually adjusted and
     * its horizontal scroll range recomputed. A null column array or an index outside it is
     * ignored.
     */
    public void setColumnRelativeSize(int columnIndex, float relativeWidth, boolean setColumnWidthRelative, boolean redraw) {

        if (this.dataTable.columns == null || columnIndex < 0 || columnIndex >= this.dataTable.columns.length) {
            return;
        }

        // The cast truncates: 0.25 of an 800-pixel table gives 200, and 0.333 of 700 gives 233
        // (from 233.1).
        this.dataTable.columns[columnIndex].width = (int) (relativeWidth * dataTable.getWidth());

        // Without this, the share is applied once as a fixed pixel width and relWidth keeps its
        // old value.
        if (setColumnWidthRelative) {
            this.dataTable.columns[columnIndex].relWidth = relativeWidth;
        }

        // With false nothing is redrawn, so several columns can be set before a single redraw.
        if (redraw) {
            this.dataTable.updateDisplay();
            dataTable.columnsManuallyAdjusted = true;
            this.dataTable.adjustHScroll();
        }
    }

    /**
     * Applies shares to several columns with one redraw. Unlike setColumnRelativeSize, only
     * relWidth is set here, and the pixel width is set to -1 rather than computed from the table
     * width.
     */
    public void setColumnRelativeSizes(int[] columnIndex, float[] relativeWidth) {

        // Arrays of different lengths make the whole call do nothing, including the redraw.
        if (columnIndex.length != relativeWidth.length) {
            return;
        }

        for (int x = 0; x < columnIndex.length; x++) {
            // An invalid index skips only that pair; for example, indices {0, 9} on a five-column
            // table set column 0 only.
            if (this.dataTable.columns == null || columnIndex[x] < 0 || columnIndex[x] >= this.dataTable.columns.length) {
                continue;
            }

            this.dataTable.columns[columnIndex[x]].relWidth = relativeWidth[x];
            this.dataTable.columns[columnIndex[x]].width = -1;
        }

        // Runs once after the loop, even when every pair was skipped.
        this.dataTable.updateDisplay();
        dataTable.columnsManuallyAdjusted = true;
        this.dataTable.adjustHScroll();
    }

    public void setColumnHeadings(String text) {
        dataTable.setColumnHeadings(text);
    }

    public void setColumnHeadings(String[] texts) {
        dataTable.setColumnHeadings(texts);
    }

    /**
     * Static, so turning it off in one window also defers display updates for appends in every
     * other window that uses the default append methods.
     */
    static boolean updateAfterAppend = true;

    public void setUpdateAfterAppend(boolean update) {
        updateAfterAppend = update;
        // Turning updates back on shows this window's rows appended in the meantime.
        if (updateAfterAppend) {
            this.dataTable.adjustVScroll();
            this.dataTable.reDraw(true);
        }
    }

    public static boolean isUpdateAfterAppend() {
        return updateAfterAppend;
    }

    public void clear() {
        this.dataTable.clear();
    }

    public void autoResizeColumns() {
        this.dataTable.autoResizeColumns();
    }

    /**
     * Each overload passes null for the colours it does not take, together with the shared
     * updateAfterAppend flag.
     */
    public void appendLine(String text) {
        this.dataTable.appendLine(text, null, null, null, null, updateAfterAppend);
    }

    public void appendLine(String text, Color forecolor) {
        this.dataTable.appendLine(text, forecolor, null, null, null, updateAfterAppend);
    }

    public void appendLine(String text, Color forecolor, Color backcolor) {
        this.dataTable.appendLine(text, forecolor, backcolor, null, null, updateAfterAppend);
    }

    public void appendLine(String text, Color forecolor, Color backcolor, Color selforecolor) {
        this.dataTable.appendLine(text, forecolor, backcolor, selforecolor, null, updateAfterAppend);
    }

    public void appendLine(String text, Color forecolor, Color backcolor, Color selforecolor, Color selbackcolor) {
        this.dataTable.appendLine(text, forecolor, backcolor, selforecolor, selbackcolor, updateAfterAppend);
    }

    public void append(String text) {
        this.dataTable.append(text, null, null, null, null, updateAfterAppend);
    }

    /**
     * The parameter hides the static flag, so this choice applies to this one call and leaves the
     * shared setting unchanged.
     */
    public void append(String text, boolean updateAfterAppend) {
        this.dataTable.append(text, null, null, null, null, updateAfterAppend);
    }

    public void append(String text, Color forecolor) {
        this.dataTable.append(text, forecolor, null, null, null, updateAfterAppend);
    }

    public void append(String text, Color forecolor, Color backcolor) {
        this.dataTable.append(text, forecolor, backcolor, null, null, updateAfterAppend);
    }

    public void append(String text, Color forecolor, Color backcolor, Color selforecolor) {
        this.dataTable.append(text, forecolor, backcolor, selforecolor, null, updateAfterAppend);
    }

    public void append(String text, Color forecolor, Color backcolor, Color selforecolor, Color selbackcolor) {
        this.dataTable.append(text, forecolor, backcolor, selforecolor, selbackcolor, updateAfterAppend);
    }

    public void setColumnAlignment(int column, int align) {
        dataTable.setColumnAlignment(column, align);
    }

    /**
     * Applies the shared defaults to this window. It must run after initComponents, because it
     * uses dataTable and replaces the close action set there.
     */
    private void init() {

        // Icon and title are applied only when set, so a null default keeps the frame's own title,
        // such as the one passed to super(title).
        if (EditorWindow.getDefaultIcon() != null) {
            this.setIconImage(EditorWindow.getDefaultIcon().getImage());
        }
        if (EditorWindow.getDefaultTitle() != null) {
            this.setTitle(EditorWindow.getDefaultTitle());
        }
        this.setDefaultCloseOperation(EditorWindow.defaultCloseOperation);

        // windowClosing acts on the frame's close operation: dispose, exit with status 0, or hide.
        // DO_NOTHING_ON_CLOSE matches no case, so the window stays open.
        this.addWindowListener(new WindowListener() {
            @Override
            public void windowOpened(WindowEvent e) {
            }

            @Override
            public void windowClosing(WindowEvent e) {

                switch (getDefaultCloseOperation()) {
                    case JFrame.DISPOSE_ON_CLOSE:
                        dispose();
                        break;

                    case JFrame.EXIT_ON_CLOSE:
                        System.exit(0);
                        break;

                    case JFrame.HIDE_ON_CLOSE:
                        setVisible(false);
                        break;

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
        }
        );




        // Sets the default tab-separated headings and centres the third column (index 2);
        // constructors that take headings apply theirs afterwards.
        this.dataTable.setColumnHeadings("Primer Name\tPrimer Sequence\tTm(PBS)°C\tComments");
        this.dataTable.setColumnAlignment(2, SwingConstants.CENTER);
    }

    public void setColumnEditor(int column, CellEditor editor) {
        dataTable.setColumnEditor(column, editor);
    }

    /**
     * Creates new form EditorWindow
     */
    public EditorWindow() {
        initComponents();
        init();

    }

    /**
     * Shows the text a line a row, in one column without a heading.
     */
    public EditorWindow(String title, String text, int width, int height) {
        this(title, "", text, width, height);
    }

    /**
     * The values are passed to the table as one row; varargs lets callers give any number of cell
     * values.
     */
    public void addRow(Object... values) {
        dataTable.addRow(values);
    }

    public EditorWindow(String title, String headings, String text, int width, int height) {
        super(title);
        initComponents();
        init();

        // Runs after init(), so these headings are applied after the defaults set there.
        this.dataTable.setColumnHeadings(headings);
        // Null or empty text appends nothing, leaving only the headings.
        if (text != null && !text.equals("")) {
            this.dataTable.append(text);
        }

    }

    public EditorWindow(String title, String headings, ArrayList text, int width, int height) {
        super(title);
        initComponents();
        init();

        this.dataTable.setColumnHeadings(headings);
        // A null list appends nothing. The size set below replaces the size chosen by pack() in
        // initComponents.
        if (text != null) {
            this.dataTable.append(text);
        }
        this.setSize(width, height);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the table, the File and Edit menus with their accelerators, and a layout that
        // lets the table fill the frame, then packs.
        dataTable = new EditorTable.DataTable();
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

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Key presses that reach the frame itself go to formKeyPressed, which forwards most of
        // them to the table.
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        // The header and component renderers read table.getFont() when drawing, so this font also
        // reaches every painted cell and editor.
        dataTable.setFont(new Font("Monospaced", Font.PLAIN, 14)); // NOI18N

        mnuFile.setText("File");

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

        // Ctrl+C copies everything with headings, Ctrl+Shift+C copies the selection, and Ctrl+A
        // selects all.
        mnuCopyAllHeaders.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK));
        mnuCopyAllHeaders.setText("Copy All w/ Column Headers");
        mnuCopyAllHeaders.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnuCopyAllHeadersActionPerformed(evt);
            }
        });
        mnuEdit.add(mnuCopyAllHeaders);

        mnuCopySelected.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK));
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

        // The table is the only component. Its preferred width is 665 and its preferred height is
        // its own, and it may grow to Short.MAX_VALUE both ways, so it fills the frame as the
        // frame resizes.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.dataTable, GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.dataTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the frame from the table's preferred size and the menu bar.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void mnuCopyAllActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuCopyAllActionPerformed
        // false leaves out the column headings; the Copy All w/ Column Headers item passes true.
        this.dataTable.copyAll(false);

    }//GEN-LAST:event_mnuCopyAllActionPerformed

    private void mnuCopySelectedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuCopySelectedActionPerformed
        // Copies only the selection, without headings; the Copy Selected w/ Column Headers item
        // passes true.
        this.dataTable.copySelected(false);
    }//GEN-LAST:event_mnuCopySelectedActionPerformed

    private void formKeyPressed(KeyEvent evt) {//GEN-FIRST:event_formKeyPressed
        int key = evt.getKeyCode();

        // S, C, X, A, F and G are never forwarded, whatever modifiers are held, so Ctrl+C and
        // similar shortcuts are not also handled by the table. Plain presses of these letters are
        // dropped as well.
        if (key == KeyEvent.VK_S || key == KeyEvent.VK_C || key == KeyEvent.VK_X || key == KeyEvent.VK_A || key == KeyEvent.VK_F || key == KeyEvent.VK_G) {
            return;
        }
        this.dataTable.displayPanelKeyPressed(evt);

    }//GEN-LAST:event_formKeyPressed

    private void mnuSelectAllActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuSelectAllActionPerformed
        dataTable.selectAll();
    }//GEN-LAST:event_mnuSelectAllActionPerformed

    private void mnuClearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuClearActionPerformed
        dataTable.clear();
    }//GEN-LAST:event_mnuClearActionPerformed

    private void mnuCopySelHeadersActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuCopySelHeadersActionPerformed
        this.dataTable.copySelected(true);
    }//GEN-LAST:event_mnuCopySelHeadersActionPerformed

    private void mnuCopyAllHeadersActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuCopyAllHeadersActionPerformed
        dataTable.copyAll(true);
    }//GEN-LAST:event_mnuCopyAllHeadersActionPerformed

    private void mnuSaveAsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuSaveAsActionPerformed

        TextFileWriter out = TextFileWriter.openFile("Tab separated file", new String[]{"tsv"});
        if (out == null) {
            return;
        }

        out.close();

    }//GEN-LAST:event_mnuSaveAsActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Chooses Nimbus when it is installed. Otherwise, or if setting it fails, the default
            // look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure type is logged at SEVERE and startup continues.
            java.util.logging.Logger.getLogger(EditorWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(EditorWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(EditorWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(EditorWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // The window is created and shown on the event dispatch thread through
                // invokeLater, as Swing requires for component work.
                new EditorWindow().setVisible(true);
            }
        });
    }

// Variables declaration - do not modify//GEN-BEGIN:variables
    private DataTable dataTable;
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
    // End of variables declaration//GEN-END:variables

// Constants declarations ...
    public final static int EDITOR_NONE = 0;
    public final static int EDITOR_TEXTBOX = 1;
    public final static int EDITOR_COMBOBOX = 2;

    /**
     * Null is ignored, leaving both the shared colour and the table unchanged; otherwise the
     * shared default and this window's table are updated together.
     */
    private void setColumnHeaderDividerColor(Color color) {
        if (color != null) {
            columnHeaderDividerColor = color;
            dataTable.setColumnHeaderDividerColor(columnHeaderDividerColor);
        }
    }

    private void setColumnHeaderForeground(Color color) {
        if (color != null) {
            columnHeaderForeground = color;
            dataTable.setColumnHeaderForeground(columnHeaderForeground);
        }
    }

    private void setColumnHeaderBackground(Color color) {
        if (color != null) {
            columnHeaderBackground = color;
            dataTable.setColumnHeaderBackground(columnHeaderBackground);
        }
    }


}
