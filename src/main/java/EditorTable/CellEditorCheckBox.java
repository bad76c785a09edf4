/*
 * Edits a cell as a check box: setStartingValue loads a Boolean into the box, beforeEdit copies
 * the column's cell alignment onto it, and getEnteredValue returns the checked state as a Boolean.
 */
package EditorTable;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

public class CellEditorCheckBox extends ComponentCellEditor {
    public JCheckBox cEditor;
    public boolean initialValue;

    public CellEditorCheckBox() {
        super(new JCheckBox());
    }

    public CellEditorCheckBox(JCheckBox comp) {
        super(comp);
    }

    public CellEditorCheckBox(JCheckBox comp, CellHandler handler) {
        super(comp);
        setCellHandler(handler);
    }

    public CellEditorCheckBox(CellHandler handler) {
        this();
        setCellHandler(handler);
    }

    @Override
    public Object getEnteredValue() {
        return cEditor.isSelected();
    }

    @Override
    public void setStartingValue(Object value) {
        // Anything that is not a Boolean, null included, starts the box unchecked.
        if (value instanceof Boolean)
            initialValue = (Boolean) value;
        else
            initialValue = false;
        cEditor.setSelected(initialValue);
    }

    @Override
    public void init() {
        super.init();
        // Keeps a typed reference to the wrapped component so the other methods need no casts.
        cEditor = (JCheckBox) getEditor();
    }

    @Override
    public boolean beforeEdit(Cell cell) {
        // Alignments other than CENTER, LEFT or RIGHT leave the box's previous alignment in place;
        // the edit is allowed in every case.
        switch (handler.getTable().columns[handler.getColumnIndex()].cellsAlignment) {
        case SwingConstants.CENTER:
            cEditor.setHorizontalAlignment(SwingConstants.CENTER);
            break;
        case SwingConstants.LEFT:
            cEditor.setHorizontalAlignment(SwingConstants.LEFT);
            break;
        case SwingConstants.RIGHT:
            cEditor.setHorizontalAlignment(SwingConstants.RIGHT);
            break;
        }
        return true;
    }

}
