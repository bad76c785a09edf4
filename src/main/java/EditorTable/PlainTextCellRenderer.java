/*
 * Renders a table cell as a JLabel with a 5-pixel left inset, showing the cell handler's value as
 * text and aligning it by the column's cellsAlignment.
 */
package EditorTable;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class PlainTextCellRenderer extends ComponentCellRenderer
{
    public PlainTextCellRenderer()
    {
        super(new JLabel());
        renderer.setBorder(new EmptyBorder(0, 5, 0, 0));
    }

    public PlainTextCellRenderer(CellHandler handler)
    {
        this();
        setCellHandler(handler);
    }

    @Override
    void setValue(Object value, DataTable editorTable, int colIndex, int rowIndex, boolean selected)
    {
        JLabel label = (JLabel)renderer;
        // Shows the handler's value rather than the value argument.
        label.setText(String.valueOf(handler.getValue()));
        // Only CENTER and RIGHT pass through; every other alignment value falls back to LEFT.
        switch(editorTable.columns[colIndex].cellsAlignment)
        {
            case SwingConstants.CENTER: { label.setHorizontalAlignment(SwingConstants.CENTER); break; }
            case SwingConstants.RIGHT: { label.setHorizontalAlignment(SwingConstants.RIGHT); break; }
            default: { label.setHorizontalAlignment(SwingConstants.LEFT); break; }
        }
    }
}
