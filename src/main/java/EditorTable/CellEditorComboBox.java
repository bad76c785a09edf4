/*
 * Edits a cell by choosing from a combo box whose popup opens as soon as it gains focus. Once
 * startEdit has set isEditing, each item change commits at once through applyEdit, so there is no
 * separate confirm step. settingInitialValue blocks that commit while code, not the user, changes
 * the selection. Entered values always come back as strings.
 */
package EditorTable;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CellEditorComboBox extends ComponentCellEditor {
    JComboBox cEditor;
    boolean settingInitialValue = false;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public CellEditorComboBox() {
        super(new JComboBox());
    }

    public CellEditorComboBox(JComboBox editor) {
        super(editor);
    }

    public CellEditorComboBox(JComboBox editor, CellHandler handler) {
        super(editor);
        setCellHandler(handler);
    }

    public CellEditorComboBox(Object[] items) {
        super(new JComboBox(items));
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public CellEditorComboBox(CellHandler handler) {
        super(new JComboBox());
        setCellHandler(handler);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public CellEditorComboBox(Object[] items, CellHandler handler) {
        super(new JComboBox(items));
        setCellHandler(handler);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public CellEditorComboBox(String[] items, CellHandler handler) {
        super(new JComboBox(items));
        setCellHandler(handler);
    }

    @Override
    public Object getEnteredValue() {
        // String.valueOf turns a null selection into the text "null" and non-String items into
        // their string form.
        return String.valueOf(cEditor.getSelectedItem());
    }

    @Override
    public void setStartingValue(Object value) {
        // Notify the itemListener that we are setting the initial value,
        // thus applyEdit() shouldn't be invoked by the itemListener
        settingInitialValue = true;
        cEditor.setSelectedItem(value);
        settingInitialValue = false;
    }

    @Override
    public void init() {
        super.init();
        cEditor = (JComboBox) getEditor();

        // show the combo box's list once the component gets focused
        cEditor.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                cEditor.setPopupVisible(true);
            }

            @Override
            public void focusLost(FocusEvent e) {
            }
        });

        cEditor.addItemListener(e -> {
            // applyEdit leaves isEditing set, so every later change during the same edit commits
            // again.
            if ((!settingInitialValue) && (isEditing)) {
                applyEdit();
            }
        });
    }

    @Override
    public boolean beforeEdit(Cell cell) {
        // Assumes the combo box's editor component is a JTextField; the column alignment is
        // applied to that text field.
        JTextField e = (JTextField) cEditor.getEditor().getEditorComponent();
        switch (handler.getTable().columns[handler.getColumnIndex()].cellsAlignment) {
        case SwingConstants.CENTER:
            e.setHorizontalAlignment(SwingConstants.CENTER);
            break;
        case SwingConstants.LEFT:
            e.setHorizontalAlignment(SwingConstants.LEFT);
            break;
        case SwingConstants.RIGHT:
            e.setHorizontalAlignment(SwingConstants.RIGHT);
            break;
        }
        settingInitialValue = true;
        // The model is given the cell value's string form, so the selection and later
        // getEnteredValue are strings whatever type the cell holds.
        cEditor.getModel().setSelectedItem(String.valueOf(cell.value));
        settingInitialValue = false;
        return true;
    }

}
