/*
 * Draws a Color cell as a small outlined swatch placed by the column's cell alignment. A selected
 * cell gets the selection color underneath, and the outer edges of the selected range are
 * outlined. When no cell exists, draw returns without touching the image.
 */
package EditorTable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class ColorCellRenderer extends CellRenderer {
	final JLabel label = new JLabel();

	public ColorCellRenderer() {
		// The left padding of 5 keeps the swatch off the cell edge, and the label is non-opaque so
		// the selection fill shows through.
		label.setBorder(new EmptyBorder(0, 5, 0, 0));
		label.setOpaque(false);
	}

	public ColorCellRenderer(CellHandler handler) {
		this();
		setCellHandler(handler);
	}

	@Override
	public void draw(DataTable editorTable, int colIndex, int rowIndex, boolean selected) {
		// Setting the label properties
		handler.setCell(editorTable, colIndex, rowIndex);
		if (handler.getCell() == null)
			return;
		// Other values get a cleared, transparent image, so no swatch shows.
		if (!(handler.getValue() instanceof Color)) {
			clear();
			return;
		}

		// Setting the fields first makes clear() build the buffer at the new size, so
		// getGraphicsBuffer then finds a match and reuses it. A column 80 wide with rows 20 high
		// gives an 81 by 21 image.
		width = editorTable.columns[colIndex].width + 1;
		height = editorTable.iRowHeight + 1;

		switch (editorTable.columns[colIndex].cellsAlignment) {
		case SwingConstants.CENTER:
			label.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case SwingConstants.RIGHT:
			label.setHorizontalAlignment(SwingConstants.RIGHT);
			break;
		default:
			label.setHorizontalAlignment(SwingConstants.LEFT);
			break;
		}

		clear();
		Graphics2D g = getGraphicsBuffer(width, height);

		// draw the icon
		label.setIcon(genIcon((Color) handler.getValue()));

		// Highlight the cell
		if (selected) {
			g.setColor(editorTable.selectedBackcolor);
			g.fillRect(0, 0, width, height);
		}

		// Draw the label
		label.setSize(width, height);
		label.paint(g);

		// Drawing the borders of the selected range
		if (selected) {
			g.setColor(editorTable.selectedBordercolor);
			// Only edges on the selection's first or last column or row are drawn, so a block of
			// selected cells gets one outline around its outside.
			if (colIndex == editorTable.getSelectionColStart())
				g.drawLine(0, 0, 0, height);
			if (colIndex == editorTable.getSelectionColEnd())
				g.drawLine(width - 1, 0, width - 1, height);
			if (rowIndex == editorTable.getSelectionRowStart())
				g.drawLine(0, 0, width, 0);
			if (rowIndex == editorTable.getSelectionRowEnd())
				g.drawLine(0, height - 1, width, height - 1);
		}
	}

	static ImageIcon genIcon(Color color) {
		int iconWidth = 15;
		BufferedImage icon = new BufferedImage(iconWidth, iconWidth, BufferedImage.TYPE_INT_ARGB);

		Graphics2D g2d = icon.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(color);
		g2d.fillRect(0, 0, iconWidth, iconWidth);
		g2d.setColor(Color.BLACK);
		// drawRect covers one pixel more than its width and height, so the outline spans pixels 0
		// to 14 and stays inside the 15-pixel icon.
		g2d.drawRect(0, 0, iconWidth - 1, iconWidth - 1);

		return new ImageIcon(icon);
	}

	@Override
	public void setFont(Font font) {
	}

}
