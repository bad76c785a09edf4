/*
 * Base for cell editors: each editor holds a CellHandler that startEdit points at one table cell,
 * and applyEdit writes getEnteredValue() back through it. A typical run is startEdit, then
 * applyEdit or cancelEdit. The table and cell are known only after startEdit, so afterEdit and
 * cancelEdit need it to have run first.
 */
package EditorTable;

public abstract class CellEditor {

    CellHandler handler = new BasicCellHandler();

    public final void setCellHandler(CellHandler handler) {
        // A null argument keeps the current handler.
        if (handler != null)
            this.handler = handler;
    }

    public final CellHandler getCellHandler() {
        return handler;
    }

    public abstract Object getEnteredValue();

    public abstract void setStartingValue(Object value);

    public Object getStartingValue() {
        return handler.getValue();
    }

    public CellEditor() {
    }

    public CellEditor(CellHandler handler) {
        setCellHandler(handler);
    }

    public abstract boolean isVisible();

    public abstract void setVisible(boolean visible);

    public void init() {
    }

    public abstract boolean beforeEdit(Cell cell);

    public void afterEdit() {
        handler.getTable().repaint();
    }

    public void afterCancel() {
    }

    boolean isEditing = false;

    public boolean isEditing() {
        return isEditing;
    }

    public void startEdit(DataTable table, int colIndex, int rowIndex, int x, int y, int width, int height) {
        isEditing = true;
        handler.setCell(table, colIndex, rowIndex);
    }

    public void applyEdit() {
        // The value is stored before afterEdit repaints, so the repaint already shows it.
        handler.setValue(getEnteredValue());
        afterEdit();
        handler.table.resetBuffer();
    }

    public void cancelEdit() {
        afterCancel();
        handler.getTable().repaint();
        isEditing = false;
    }

}
