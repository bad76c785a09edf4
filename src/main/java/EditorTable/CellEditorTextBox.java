/*
 * Edits a cell as a one-line text field: setStartingValue puts the value's string form in the
 * field, beforeEdit aligns it and selects all its text, and getEnteredValue reads it back.
 */
package EditorTable;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CellEditorTextBox extends ComponentCellEditor {
	public JTextField tEditor;
	public String initialValue;

	public CellEditorTextBox() {
		super(new JTextField());
	}

	public CellEditorTextBox(JTextField comp) {
		super(comp);
	}

	public CellEditorTextBox(JTextField comp, CellHandler handler) {
		super(comp);
		setCellHandler(handler);
	}

	public CellEditorTextBox(CellHandler handler) {
		this();
		setCellHandler(handler);
	}

	@Override
	public Object getEnteredValue() {
		// A JFormattedTextField returns its last committed, parsed value instead of the raw text,
		// so the cell may receive a non-String value.
		if (tEditor instanceof JFormattedTextField)
			return ((JFormattedTextField) tEditor).getValue();
		else
			return tEditor.getText();
	}

	@Override
	public void setStartingValue(Object value) {
		// A null value shows as the text "null".
		initialValue = String.valueOf(value);
		tEditor.setText(initialValue);
	}

	@Override
	public void init() {
		super.init();
		tEditor = (JTextField) getEditor();
	}

	@Override
	public boolean beforeEdit(Cell cell) {
		// Follows the column's cellsAlignment, as the text renderer and the other editors do.
		switch (handler.getTable().columns[handler.getColumnIndex()].cellsAlignment) {
		case SwingConstants.CENTER:
			tEditor.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case SwingConstants.LEFT:
			tEditor.setHorizontalAlignment(SwingConstants.LEFT);
			break;
		case SwingConstants.RIGHT:
			tEditor.setHorizontalAlignment(SwingConstants.RIGHT);
			break;
		}

		// Selecting everything lets the first keystroke replace the old text.
		tEditor.select(0, tEditor.getText().length());
		return true;
	}

}
