/*
 * Edits numeric cells with a spinner backed by a SpinnerNumberModel, whose bounds come from the
 * constructor or from setMinimum and setMaximum. beforeEdit aligns the spinner's text field to the
 * column and loads the cell value; getEnteredValue returns the spinner's current Number.
 */
package EditorTable;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

public class CellEditorSpinner extends ComponentCellEditor {
	JSpinner sEditor;
	SpinnerNumberModel model;

	/**
	 * Uses the spinner's own number model, unbounded until the setters run.
	 */
	public CellEditorSpinner() {
		super(new JSpinner());
		model = (SpinnerNumberModel) sEditor.getModel();
	}

	public CellEditorSpinner(int min, int max) {
		super(new JSpinner());
		// A new SpinnerNumberModel starts at value 0, so a range such as 5 to 10 begins with a
		// value outside its bounds until a cell value is set.
		model = new SpinnerNumberModel();
		model.setMinimum(min);
		model.setMaximum(max);
		sEditor.setModel(model);
	}

	public CellEditorSpinner(CellHandler handler) {
		this();
		setCellHandler(handler);
	}

	public CellEditorSpinner(int min, int max, CellHandler handler) {
		this(min, max);
		setCellHandler(handler);
	}

	public void setMinimum(int min) {
		model.setMinimum(min);
	}

	public void setMaximum(int max) {
		model.setMaximum(max);
	}

	@Override
	public Object getEnteredValue() {
		return sEditor.getValue();
	}

	@Override
	public void setStartingValue(Object value) {
		sEditor.setValue(value);
	}

	@Override
	public void init() {
		super.init();
		sEditor = (JSpinner) getEditor();
	}

	@Override
	public boolean beforeEdit(Cell cell) {
		JSpinner.DefaultEditor spinnerEditor = (JSpinner.DefaultEditor) sEditor.getEditor();
		switch (handler.getTable().columns[handler.getColumnIndex()].cellsAlignment) {
		case SwingConstants.CENTER:
			spinnerEditor.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case SwingConstants.LEFT:
			spinnerEditor.getTextField().setHorizontalAlignment(SwingConstants.LEFT);
			break;
		case SwingConstants.RIGHT:
			spinnerEditor.getTextField().setHorizontalAlignment(SwingConstants.RIGHT);
			break;
		}
		// SpinnerNumberModel rejects null or non-Number values with an IllegalArgumentException,
		// so the cell must hold a number.
		sEditor.setValue(cell.value);
		return true;
	}

}
