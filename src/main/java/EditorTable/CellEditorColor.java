/*
 * Edits a Color cell through a modal color chooser instead of an in-table component, so isVisible
 * reports false and setVisible does nothing.
 */
package EditorTable;

import java.awt.Color;

import javax.swing.JColorChooser;

public class CellEditorColor extends CellEditor {
	String title = "Select a new color";
	Color color = null;

	public CellEditorColor() {
	}

	public CellEditorColor(CellHandler handler) {
		this();
		setCellHandler(handler);
	}

	@Override
	public void init() {
	}

	@Override
	public void startEdit(DataTable table, int colIndex, int rowIndex, int x, int y, int width, int height) {
		super.startEdit(table, colIndex, rowIndex, x, y, width, height);
		color = null;
		// Only cells already holding a Color open the chooser. The dialog starts on that color and
		// returns null when dismissed, which leaves the cell unchanged.
		if (handler.getValue() instanceof Color) {
			color = JColorChooser.showDialog(table, title, (Color) handler.getValue());
			if (color != null) {
				handler.setValue(color);
				applyEdit();
				table.repaint();
			}
		}
	}

	public Object getEnteredValue() {
		return color;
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
