/*
 * Remembers one table position and its cell for editors and renderers; setCell must run before the
 * getters return anything useful.
 */
package EditorTable;

/**
 * CellHandlers handle various cell/column/table functions.
 */
public abstract class CellHandler {

	int col = 0;
	int row = 0;
	Cell cell = null;

	DataTable table = null;

	public int getColumnIndex() {
		return col;
	}

	public int getRowIndex() {
		return row;
	}

	public Column getColumn() {
		if (table != null)
			return table.getColumn(col);
		return null;
	}

	public Cell getCell() {
		return cell;
	}

	public DataTable getTable() {
		return table;
	}

	public CellHandler() {
	}

	public final boolean setCell(DataTable table, int colIndex, int rowIndex) {
		this.table = table;

		if (table != null)
			cell = table.getCell(colIndex, rowIndex);

		col = colIndex;
		row = rowIndex;

		// With a null table the cell field is not reassigned and keeps the previous cell, but
		// false still reports the failure.
		if ((table == null) || (cell == null))
			return false;
		else
			return true;
	}

	public abstract Object getValue();

	public abstract void setValue(Object value);

}
