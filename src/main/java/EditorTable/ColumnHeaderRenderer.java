/*
 * Paints one column header by loading a single reused JLabel with the column's text, its
 * alignment, and the table's font and header colours. The label is sized to the column width and
 * row height, then painted into the off-screen buffer from the base renderer.
 */
package EditorTable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class ColumnHeaderRenderer extends CellRenderer {

    final JLabel label = new JLabel();
    
    public JComponent getRenderer() {
        return label;
    }

    public ColumnHeaderRenderer() {
        label.setBorder(new EmptyBorder(0, 5, 0, 0));
    }

    /**
     * draw replaces this colour with the table's header colours on every call, so it lasts only
     * until the next header is drawn.
     */
    public void setBackground(Color color) {
        label.setBackground(color);
    }
    public void setForeground(Color color) {
        label.setForeground(color);
    }

    @Override
    public void draw(DataTable editorTable, int colIndex, int rowIndex, boolean selected) {
        Column cell = editorTable.columns[colIndex];
        // Returns before clear(), so nothing is drawn for a null column.
        if (cell == null) {
            return;
        }
        this.width = cell.width;
        this.height = editorTable.iRowHeight;
        // Any other value, including LEFT, falls through to left alignment.
        switch (editorTable.columns[colIndex].headerAlignment) {
            case SwingConstants.CENTER:
                label.setHorizontalAlignment(SwingConstants.CENTER);
                break;
            case SwingConstants.RIGHT:
                label.setHorizontalAlignment(SwingConstants.RIGHT);
                break;
            default: // left
                label.setHorizontalAlignment(SwingConstants.LEFT);
        }

        clear();
        label.setFont(editorTable.getFont());
        label.setText(String.valueOf(cell.value));
        label.setForeground(editorTable.columnHeaderForeColor);
        label.setBackground(editorTable.columnHeaderBackColor);

        // The label lays out its text within its own bounds, so its size is set before painting.
        // For example, a 120-pixel column with 20-pixel rows paints into 120x20.
        label.setSize(width, height);
        Graphics2D g2d = getGraphicsBuffer(width, height);
        label.paint(g2d);

    }

    /**
     * Header font comes from the table in draw, so this has no effect.
     */
    @Override
    public void setFont(Font font) {
    }
}
