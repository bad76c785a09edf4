package Renderers;

import JMConstants.Constants_2;

import SelsaRa.JMScrollBar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Paints the background of a track, a thumb or a label in one style. The colours are those of the
 * part being painted; a null rollover or pressed colour falls back to the normal one.
 */
public abstract class Renderer implements Constants_2
{
    protected int orientation = SwingConstants.HORIZONTAL;
    protected Color color = new Color(190, 205, 225);
    protected Color colorRollOver = null;
    protected Color colorPressed = null;
    protected Color borderColor = null;

    public Renderer()
    {
    }

    /**
     * Starts with the bar's orientation.
     */
    public Renderer(JMScrollBar bar)
    {
        orientation = bar.orientation;
    }

    public void setOrientation(int orientation)
    {
        this.orientation = orientation;
    }

    public void setColors(Color color, Color colorRollOver, Color colorPressed, Color borderColor)
    {
        this.color = color;
        this.colorRollOver = colorRollOver;
        this.colorPressed = colorPressed;
        this.borderColor = borderColor;
    }

    public Color getColor(int state)
    {
        if (state == STATE_PRESSED && colorPressed != null)
            return colorPressed;
        if (state == STATE_ROLLOVER && colorRollOver != null)
            return colorRollOver;
        return color;
    }

    public Color getBorderColor()
    {
        return borderColor;
    }

    public boolean isPaintBorder()
    {
        return borderColor != null;
    }

    boolean isVertical()
    {
        return orientation == SwingConstants.VERTICAL;
    }

    /**
     * A gradient running across the bounds: left to right when vertical, top to bottom otherwise,
     * with the colours at the given fractions of the way.
     */
    static Paint across(Rectangle bounds, boolean vertical, float[] fractions, Color... colors)
    {
        Point2D end = vertical ? new Point2D.Float(bounds.x + Math.max(1, bounds.width), bounds.y)
                               : new Point2D.Float(bounds.x, bounds.y + Math.max(1, bounds.height));
        return new LinearGradientPaint(new Point2D.Float(bounds.x, bounds.y), end, fractions, colors);
    }

    /**
     * Fills the shape with this style's paint for the colour of the state.
     */
    public void paintBackground(Graphics g, JComponent c, Shape shape, int state)
    {
        Graphics2D g2d = (Graphics2D)g;
        g2d.setPaint(getPaint(shape.getBounds(), getColor(state)));
        g2d.fill(shape);
    }

    /**
     * The plain colour; styles shade it across the bounds.
     */
    protected Paint getPaint(Rectangle bounds, Color fill)
    {
        return fill;
    }
}
