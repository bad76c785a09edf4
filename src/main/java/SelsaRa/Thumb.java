package SelsaRa;

import Renderers.Renderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

/**
 * The thumb of a JMScrollBar. The bar places thumbRect (in the bar's coordinates), sets width,
 * height and the colour of the thumb's state, and calls paint on a graphics whose origin is the
 * thumb's corner.
 */
public class Thumb
{
    public JMScrollBar parent;
    public Color color = Color.GRAY;
    public int width;
    public int height;
    public final Rectangle thumbRect = new Rectangle();

    public Shape getShape()
    {
        if (parent.rounded)
            return new RoundRectangle2D.Double(0, 0, width-1, height-1, 10, 10);
        return new Rectangle(0, 0, width-1, height-1);
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * Paints through the bar's active thumb renderer, with its border where it has one.
     */
    public void paint(Graphics2D g2d, int width, int height)
    {
        Renderer renderer = parent.getActiveThumbRenderer();
        renderer.setOrientation(parent.orientation);
        Shape shape = getShape();
        renderer.paintBackground(g2d, parent, shape, parent.thumbState);
        if (renderer.isPaintBorder())
        {
            g2d.setColor(renderer.getBorderColor());
            g2d.draw(shape);
        }
    }
}
