/*
 * Paints a slider thumb with a two-color gradient clipped to its shape, then outlines it when the
 * parent shows borders. Horizontal sliders run the gradient top to bottom from a shifted version
 * of the thumb's own color; vertical sliders run it left to right from a shifted parent track
 * color.
 */
package SelsaRa;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Shape;

public class JavTSliderThumb extends SliderThumb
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
        g2d.setPaint(new GradientPaint(0, 0, GradientTrackRenderer.ShiftColorXP(color, 250) , 0, getHeight(), color, false));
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
        g2d.setPaint(new GradientPaint(0, 0, GradientTrackRenderer.ShiftColorXP(fillColor, 250), getWidth(), 0, fillColor, false));
        g2d.fill(main);
        g2d.setClip(null);
        if (parent.isShowBorder())
        {
            g2d.setColor(parent.borderColor);
            g2d.draw(main);
        }
    }
}
