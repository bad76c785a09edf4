/*
 * Draws a cell as a check box that shows the cell's Boolean value, aligned like the column's
 * cells.
 */
package EditorTable;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class CheckBoxCellRenderer extends ComponentCellRenderer {
    public CheckBoxCellRenderer() {
        super(new JCheckBox());

        renderer.setOpaque(true);
        renderer.setBorder(new EmptyBorder(0, 0, 0, 0));
    }

    public CheckBoxCellRenderer(CellHandler handler) {
        this();
        setCellHandler(handler);
    }

    @Override
    void setValue(Object value, DataTable editorTable, int colIndex, int rowIndex, boolean selected) {
        JCheckBox checkBox = (JCheckBox) renderer;
        // Reads the value through the handler, not the value parameter; unboxing makes a null or
        // non-Boolean value throw.
        checkBox.setSelected((boolean) handler.getValue());

        // CENTER and RIGHT are copied; any other alignment value draws the box on the left.
        switch (editorTable.columns[colIndex].cellsAlignment) {
        case SwingConstants.CENTER:
            checkBox.setHorizontalAlignment(SwingConstants.CENTER);
            break;
        case SwingConstants.RIGHT:
            checkBox.setHorizontalAlignment(SwingConstants.RIGHT);
            break;
        default:
            checkBox.setHorizontalAlignment(SwingConstants.LEFT);
            break;
        }
    }

}
