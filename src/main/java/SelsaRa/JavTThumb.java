/*
 * Paints a scroll bar thumb with a gradient clipped to its shape and an optional border.
 * Horizontal bars fade top to bottom from a shifted thumb color to the thumb color over the height
 * field; vertical bars fade left to right from a shifted parent track color to the track color
 * over the width field. The border uses the parent's border color only when the parent shows
 * borders.
 */
package SelsaRa;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Shape;

public class JavTThumb extends SelsaRa.Thumb
{
    public void paint(Graphics2D g2d, int width, int height)
    {
        if (parent.orientation == JMScrollBarConstants.VERTICAL)
            paintBarJavTV(g2d);
        else
            paintBarJavTH(g2d);
    }

    public void paintBarJavTH(Graphics2D g2d)
    {
        Shape main = getShape();

        g2d.setClip(main);
        g2d.setPaint(new GradientPaint(0, 0, GradientTrackRenderer.ShiftColorXP(color, 250) , 0, height, color, false));
        g2d.fill(main);
        g2d.setClip(null);

        if (parent.isShowBorder())
        {
            g2d.setColor(parent.borderColor);
            g2d.draw(main);
        }
    }

    public void paintBarJavTV(Graphics2D g2d)
    {
        Shape main = getShape();
        g2d.setClip(main);
        Color fillColor = parent.trackColor;
        g2d.setPaint(new GradientPaint(0, 0, GradientTrackRenderer.ShiftColorXP(fillColor, 250), width, 0, fillColor, false));
        g2d.fill(main);
        g2d.setClip(null);
        if (parent.isShowBorder())
        {
            g2d.setColor(parent.borderColor);
            g2d.draw(main);
        }
    }
}
