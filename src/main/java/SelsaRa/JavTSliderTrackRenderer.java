/*
 * Paints a slider track as a gradient from the parent's track color to a shifted variant, top to
 * bottom when horizontal and left to right when vertical, clipped to a thin centered bar. The bar
 * geometry is recomputed from the renderer's width and height on each getShape call.
 */
package SelsaRa;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

public class JavTSliderTrackRenderer extends JavTTrackRenderer
{
    @Override
    public void paintTrack(Graphics2D g2d)
    {
        if (parent.orientation == JMScrollBarConstants.VERTICAL)
            paintBarJavTV(g2d);
        else
            paintBarJavTH(g2d);
    }

    @Override
    public void paintBarJavTH(Graphics2D g2d)
    {
        Shape main = getShape();

        g2d.setClip(main);
        Color fillColor = parent.trackColor;
        g2d.setPaint(new GradientPaint(0, 0, fillColor, 0, height, ShiftColorXP(fillColor, 100), false));
        g2d.fill(main);
        g2d.setClip(null);
    }

    @Override
    public void paintBarJavTV(Graphics2D g2d)
    {
        Shape main = getShape();
        g2d.setClip(main);
        Color fillColor = parent.trackColor;
        g2d.setPaint(new GradientPaint(0, 0, fillColor, width, 0, ShiftColorXP(fillColor, 100), false));
        g2d.fill(main);
        g2d.setClip(null);
    }

    @Override
    public Shape getShape()
    {
        // With height 21 and a 12-pixel-wide thumb, horizontal gives half 10, top 8, height
        // TRACKSIZE 4, left 6, and a width of width-13, one pixel narrower than JMSlider's own
        // track shape.
        int top, ht, wd, left;
        if (parent.orientation == JMScrollBarConstants.HORIZONTAL)
        {
            int half = ((height-1)/2);
            int thumbWd = parent.thumb != null ? parent.thumb.getWidth() : 0;
            top = half-JMScrollBarConstants.TRACKSIZEHALF;
            ht = JMScrollBarConstants.TRACKSIZE;
            wd = width-thumbWd-1;
            left = thumbWd/2;
        }
        else
        {
            int half = ((width-1)/2);
            int thumbHt = parent.thumb != null ? parent.thumb.getHeight() : 0;
            left = half-JMScrollBarConstants.TRACKSIZEHALF;
            wd = JMScrollBarConstants.TRACKSIZE;
            top = thumbHt/2;
            ht = height-thumbHt-1;
        }
        // Rounded corners use a 10-pixel arc.
        if (parent.rounded)
            return new RoundRectangle2D.Double(left, top, wd, ht, 10, 10);
        else
            return new Rectangle(left, top, wd, ht);
    }
}
