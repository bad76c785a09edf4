/*
 * Wraps a Swing component as an in-place cell editor. startEdit adds it to the table's display
 * panel over the cell and registers key and focus listeners. Escape cancels, Enter or Tab applies,
 * and losing focus applies unless Escape came first. applyEdit and cancelEdit both end in
 * closeEditor, which detaches, hides and removes the component and clears the table's active
 * editor.
 */
package EditorTable;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

/**
 * Represents an editor that is a Component object (JTextField, JComboBox,
 * etc...)
 *
 */
public abstract class ComponentCellEditor extends CellEditor {

    JComponent editor;
    /**
     * Cleared by Escape and set again by Enter, Tab and each startEdit; focus loss applies the
     * edit only while it is true.
     */
    private boolean apply = true;
    /**
     * Set by the first focus gain; if focus is lost before any gain, the edit is cancelled rather
     * than applied.
     */
    private boolean gainedFocus = false;

    public ComponentCellEditor(JComponent editor) {
        this.editor = editor;
        if (editor != null) {
            this.editor.setBorder(new EmptyBorder(0, 0, 0, 0));
            this.editor.setVisible(false);
            init();
        }
    }

    public JComponent getEditor() {
        return editor;
    }

    public boolean isVisible() {
        return editor.isVisible();
    }

    public void setVisible(boolean visible) {
        editor.setVisible(visible);
    }

    private KeyListener keyListener = new KeyListener() {
        @Override
        public void keyTyped(KeyEvent e) {
        }

        @Override
        public void keyPressed(KeyEvent e) {
        }

        @Override
        public void keyReleased(KeyEvent e) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_ESCAPE:
                    apply = false;
                    cancelEdit();
                    break;

                case KeyEvent.VK_ENTER:
                case KeyEvent.VK_TAB:
                    apply = true;
                    applyEdit();
                    break;
            }
        }
    };

    private FocusListener focusListener = new FocusListener() {
        @Override
        public void focusGained(FocusEvent e) {
            gainedFocus = true;
        }

        @Override
        public void focusLost(FocusEvent e) {

            if (gainedFocus && apply) {
                applyEdit();
            } else {
                cancelEdit();
            }

        }
    };

    @Override
    public void startEdit(DataTable table, int cellColumn, int cellRow, int x, int y, int width, int height) {
        super.startEdit(table, cellColumn, cellRow, x, y, width, height);

        // The editor is added and made active before beforeEdit runs. A refused start therefore
        // goes through cancelEdit, whose closeEditor removes it again.
        table.displayPanel.add(editor);
        table.activeEditor = this;

        setStartingValue(getStartingValue());

        if (!beforeEdit(handler.getCell())) {
            cancelEdit();
            return;
        }

        editor.setBackground(table.backcolor);
        editor.setForeground(table.forecolor);
        apply = true;
        editor.addFocusListener(focusListener);
        editor.addKeyListener(keyListener);
        editor.setFont(table.getFont());

        // One pixel smaller each way than the cell: a 100x20 cell gives a 99x19 editor at the
        // cell's x, y.
        editor.setBounds(x, y, width - 1, height - 1);
        // Shown before requesting focus, since a hidden component cannot take focus.
        editor.setVisible(true);
        editor.requestFocus();
    }

    public void closeEditor() {

        // Listeners come off before hiding and removal, so the focus loss that follows does not
        // call applyEdit or cancelEdit a second time.
        editor.removeFocusListener(focusListener);
        editor.removeKeyListener(keyListener);
        editor.setVisible(false);
        handler.getTable().displayPanel.remove(editor);

        handler.getTable().activeEditor = null;
    }

    @Override
    public void applyEdit() {
        handler.setValue(getEnteredValue());
        isEditing = false;
        // The buffer is reset only after the value is stored, and afterEdit runs once the editor
        // is already closed.
        handler.table.resetBuffer();
        closeEditor();
        afterEdit();
    }

    @Override
    public void cancelEdit() {
        closeEditor();
        afterCancel();
    }


}
