/*
 * Base for cell renderers: each draws one cell into an ARGB image it owns and reaches the cell
 * through its CellHandler. The image and its Graphics2D are rebuilt only when the requested size
 * differs from the stored one, so repeated draws at one size reuse them.
 */
package EditorTable;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Base class for cell renderers
 */
public abstract class CellRenderer {
    CellHandler handler = new BasicCellHandler();

    BufferedImage canvas = null;
    Graphics2D gCanvas = null;
    int width = 0;
    int height = 0;

    public final void setCellHandler(CellHandler handler) {
        if (handler != null)
            this.handler = handler;
    }

    public Graphics2D getGraphicsBuffer(int width, int height) {
        if ((gCanvas == null) || (this.width != width) || (this.height != height))
            regenBuffer(width, height);
        return gCanvas;
    }

    public BufferedImage getImage() {
        return canvas;
    }

    public BufferedImage getImageBuffer(int width, int height) {
        if ((canvas == null) || (this.width != width) || (this.height != height)) {
            regenBuffer(width, height);
        }
        return canvas;
    }

    public void clear() {
        // A freshly made ARGB image is fully transparent, so clear erases earlier drawing.
        regenBuffer(width, height);
    }

    void regenBuffer(int width, int height) {
        if (gCanvas != null)
            gCanvas.dispose();

        // BufferedImage rejects zero or negative sizes, hence the clamp. A request of 0 by 20
        // gives 1 by 20, and later width-0 requests rebuild each time because 1 differs from 0.
        this.height = Math.max(1, height);
        this.width = Math.max(1, width);

        canvas = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
        gCanvas = (Graphics2D) canvas.getGraphics();
    }

    public abstract void draw(DataTable editorTable, int colIndex, int rowIndex, boolean selected);

    public abstract void setFont(Font font);
}
