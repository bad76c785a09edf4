/*
 * Holds a column's layout and the renderers and editor for its cells, extending Cell so the header
 * is itself a cell. The inherited renderer field carries the header renderer, while columnRenderer
 * carries the renderer for body cells. The renderer and editor setters ignore null.
 */
package EditorTable;

import javax.swing.SwingConstants;

/**
 * A Column class is used to hold information about a particular column.
 */
public class Column extends Cell {
	float relWidth = -1;
	int width = 0;
	boolean resizable = true; // Can user resize the column
	int left = 0;
	int right = 0;
	int index = 0;
	int cellsAlignment = SwingConstants.LEFT; // The cell alignment
	int headerAlignment = SwingConstants.CENTER;

	CellRenderer columnRenderer;
	/**
	 * This field hides Cell.editor, so code holding the column as a Cell reads the inherited
	 * field, which starts null.
	 */
	CellEditor editor = new CellEditorTextBox();

	// constructor
	public Column() {
		columnRenderer = new PlainTextCellRenderer();
		renderer = new ColumnHeaderRenderer();
	}

	public void setCellRenderer(CellRenderer renderer) {
		if (renderer != null)
			columnRenderer = renderer;
	}

	public CellRenderer getCellRenderer() {
		return columnRenderer;
	}

	public void setHeaderRenderer(ColumnHeaderRenderer renderer) {
		if (renderer != null)
			this.renderer = renderer;
	}

	public ColumnHeaderRenderer getHeaderRenderer() {
		// The constructor and setHeaderRenderer store only ColumnHeaderRenderer instances here,
		// which this cast relies on.
		return (ColumnHeaderRenderer) renderer;
	}

	public void setCellEditor(CellEditor editor) {
		if (editor != null)
			this.editor = editor;
	}

	public CellEditor getCellEditor() {
		return editor;
	}

	public void setCellAlignment(int alignment) {
		cellsAlignment = alignment;
	}

	public int getCellAlignment() {
		return cellsAlignment;
	}

	public void setHeaderAlignment(int alignment) {
		headerAlignment = alignment;
	}

	public int getHeaderAlignment() {
		return headerAlignment;
	}

}
