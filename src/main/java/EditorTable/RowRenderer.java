/*
 * Draws row-number cells: a padded, opaque label shows the 1-based row index and is painted into
 * an off-screen buffer sized by setSize. Colors, font and alignment are forwarded straight to the
 * label, and alignment values other than CENTER and RIGHT become LEFT.
 */
package EditorTable;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class RowRenderer extends ColumnHeaderRenderer
{
    public RowRenderer()
    {
        label.setBorder(new EmptyBorder(0, 5, 0, 5));
        label.setOpaque(true);
    }

    public RowRenderer(CellHandler handler)
    {
        this();
        setCellHandler(handler);
    }

    public void setAlignment(int alignment)
    {
        switch(alignment)
        {
            case SwingConstants.CENTER: { label.setHorizontalAlignment(SwingConstants.CENTER); break; }
            case SwingConstants.RIGHT: { label.setHorizontalAlignment(SwingConstants.RIGHT); break; }
            default: { label.setHorizontalAlignment(SwingConstants.LEFT); break; }
        }
    }

    /**
     * Stores the size that draw passes to getGraphicsBuffer and resizes the label and its buffer
     * to match.
     */
    public void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
        label.setSize(width, height);
        regenBuffer(width, height);
    }

    @Override
    public void setForeground(Color color)
    {
        label.setForeground(color);
    }

    @Override
    public void setBackground(Color color)
    {
        label.setBackground(color);
    }

    @Override
    public void draw(DataTable editorTable, int colIndex, int rowIndex, boolean selected)
    {
        // The row index is zero-based, so row 0 shows "1".
        label.setText(String.valueOf(rowIndex+1));
        label.paint(getGraphicsBuffer(width, height));
    }

    @Override
    public void setFont(Font font)
    {
        label.setFont(font);
    }
}
