/*
 * Reads and writes the current cell's value directly; with no cell, reads return null and writes
 * are ignored.
 */
package EditorTable;

public class BasicCellHandler extends CellHandler {
    public Object getValue() {
        if (cell != null)
            return cell.getValue();
        return null;
    }

    public void setValue(Object value) {
        if (cell != null)
            cell.setValue(value);
    }
}
