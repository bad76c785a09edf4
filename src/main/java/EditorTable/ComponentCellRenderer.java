/*
 * Paints a data cell by using one Swing component as a stamp. The handler locates the cell and the
 * subclass's setValue loads the value into the component. Colours come from the cell, or else the
 * table, and the component is painted into the base renderer's buffer. A selection border is drawn
 * only on the outer edges of the selected block.
 */
package EditorTable;

import static java.util.Objects.requireNonNullElse;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

public abstract class ComponentCellRenderer extends CellRenderer {

    JComponent renderer;
    Font font = null;

    public JComponent getRenderer() {
        return renderer;
    }

    /**
     * comp must be non-null, since its border is cleared here.
     */
    public ComponentCellRenderer(JComponent comp) {
        this.renderer = comp;
        this.renderer.setBorder(new EmptyBorder(0, 0, 0, 0));
    }

    @Override
    public void draw(DataTable table, int colIndex, int rowIndex, boolean selected) {
        
        handler.setCell(table, colIndex, rowIndex);
        // A missing cell returns before clear(), so nothing is drawn.
        if (handler.getCell()==null) return;

        // One pixel larger each way than the column and row: an 80-pixel column with 18-pixel rows
        // gives an 81x19 buffer.
        width = table.columns[colIndex].width + 1;
        height = table.iRowHeight + 1;
        
        clear();

        Graphics2D g = getGraphicsBuffer(width, height);

        renderer.setSize(width, height);
        renderer.setFont(table.getFont());
        setValue(handler.getValue(), table, colIndex, rowIndex, selected);

        // The background is filled before the component paints, so a non-opaque component still
        // shows the normal or selected colour. The cell's own colours, where it has them, win over
        // the table's.
        Cell cell = handler.getCell();
        Color back = selected ? requireNonNullElse(cell.sbColor, table.selectedBackcolor) : requireNonNullElse(cell.bColor, table.backcolor);
        renderer.setForeground(selected ? requireNonNullElse(cell.sfColor, table.selectedForecolor) : requireNonNullElse(cell.fColor, table.forecolor));
        renderer.setBackground(back);
        g.setColor(back);
        g.fillRect(0, 0, width, height);
        renderer.paint(g);

        if (selected) {
            g.setColor(table.selectedBordercolor);
            // Only the outermost cells of the selection draw their edge. With columns 2 to 4
            // selected, column 2 draws a left line, column 4 a right line and column 3 neither, so
            // the block gets one rectangle.
            if (colIndex == table.getSelectionColStart()) g.drawLine(0, 0, 0, height);
            if (colIndex == table.getSelectionColEnd()) g.drawLine(width - 1, 0, width - 1, height);
            if (rowIndex == table.getSelectionRowStart()) g.drawLine(0, 0, width, 0);
            if (rowIndex == table.getSelectionRowEnd()) g.drawLine(0, height - 1, width, height - 1);
        }

    }

    abstract void setValue(Object value, DataTable table, int colIndex, int rowIndex, boolean selected);

    public void setFont(Font font) {
        this.font = font;
        renderer.setFont(font);
    }

}
