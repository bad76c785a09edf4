/*
 * Fills the track shape with a gradient from the parent's track color to a ShiftColorXP variant,
 * running down the renderer's height for horizontal bars and across its width for vertical ones;
 * the clip is set to the shape for the fill and cleared afterwards.
 */
package SelsaRa;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Shape;

public class JavTTrackRenderer extends GradientTrackRenderer
{
    @Override
    public void paintTrack(Graphics2D g2d)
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
        Color fillColor = parent.trackColor;
        g2d.setPaint(new GradientPaint(0, 0, fillColor, 0, height, ShiftColorXP(fillColor, 100), false));
        g2d.fill(main);
        g2d.setClip(null);
    }

    public void paintBarJavTV(Graphics2D g2d)
    {
        Shape main = getShape();
        g2d.setClip(main);
        Color fillColor = parent.trackColor;
        g2d.setPaint(new GradientPaint(0, 0, fillColor, width, 0, ShiftColorXP(fillColor, 100), false));
        g2d.fill(main);
        g2d.setClip(null);
    }
}
