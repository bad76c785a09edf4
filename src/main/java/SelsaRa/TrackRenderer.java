package SelsaRa;

import Renderers.Renderer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

/**
 * A track painter that works on its bar directly: width and height are the bar's size, and the
 * painting reads the bar's colours.
 */
public abstract class TrackRenderer extends Renderer
{
    protected JMScrollBar parent;
    protected int width;
    protected int height;

    /**
     * The whole track, inside its one-pixel outline.
     */
    public Shape getShape()
    {
        if (parent.rounded)
            return new RoundRectangle2D.Double(0, 0, width-1, height-1, 10, 10);
        return new Rectangle(0, 0, width-1, height-1);
    }

    public abstract void paintTrack(Graphics2D g2d);

    public void paintBorder(Graphics2D g2d)
    {
    }

    @Override
    public void paintBackground(Graphics g, JComponent c, Shape shape, int state)
    {
        parent = (JMScrollBar)c;
        width = c.getWidth();
        height = c.getHeight();
        paintTrack((Graphics2D)g);
        paintBorder((Graphics2D)g);
    }
}
