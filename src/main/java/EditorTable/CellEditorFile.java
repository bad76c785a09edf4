/*
 * Edits a path cell through a modal file-open dialog rather than an in-table component, so
 * isVisible reports false. startEdit does the whole edit itself: it opens the dialog only when the
 * cell holds a String and, on approval, stores the chosen file's absolute path.
 */
package EditorTable;

import java.io.File;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

public class CellEditorFile extends CellEditor {
    String title = "Select file";
    File file = null;

    /**
     * Supplied by the constructor; the constructors without a chooser argument pass a fresh
     * JFileChooser.
     */
    JFileChooser dlg;

    FileView fv = new FileView() {
        public Icon getIcon(File f) {
            return FileSystemView.getFileSystemView().getSystemIcon(f);
        }
    };

    public CellEditorFile() {
        this(new JFileChooser());
    }

    public CellEditorFile(CellHandler handler) {
        this();
        setCellHandler(handler);
    }

    public CellEditorFile(JFileChooser dlg) {
        this.dlg = dlg;
    }

    public CellEditorFile(JFileChooser dlg, CellHandler handler) {
        this(dlg);
        setCellHandler(handler);
    }

    @Override
    public void init() {
    }

    @Override
    public void startEdit(DataTable table, int colIndex, int rowIndex, int x, int y, int width, int height) {
        super.startEdit(table, colIndex, rowIndex, x, y, width, height);
        file = null;
        if (handler.getValue() instanceof String) {
            // Any result other than APPROVE_OPTION, such as cancel or an error, goes to
            // cancelEdit, which this class overrides to do nothing, so the cell keeps its text.
            if (dlg.showOpenDialog(table) != JFileChooser.APPROVE_OPTION)
                cancelEdit();
            else {
                file = dlg.getSelectedFile();
                handler.setValue(file.getAbsolutePath());
                applyEdit();
                table.repaint();
            }
        }
    }

    public Object getEnteredValue() {
        return file.getAbsolutePath();
    }

    @Override
    public void setStartingValue(Object value) {
    }

    @Override
    public void cancelEdit() {
    }

    @Override
    public boolean beforeEdit(Cell cell) {
        return true;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void setVisible(boolean visible) {
    }
}
