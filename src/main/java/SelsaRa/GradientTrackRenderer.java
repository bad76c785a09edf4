package SelsaRa;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;

/**
 * Shades the track colour from a lighter tint on one side of the bar to the colour itself.
 */
public class GradientTrackRenderer extends TrackRenderer
{
    /**
     * Moves each channel toward white by shift/255 of the way, so the larger the number, the
     * lighter the shade: 0 keeps the colour and 255 gives white.
     */
    public static Color ShiftColorXP(Color color, int shift)
    {
        int amount = Math.max(0, Math.min(255, shift));
        return new Color(color.getRed() + (255-color.getRed())*amount/255,
                         color.getGreen() + (255-color.getGreen())*amount/255,
                         color.getBlue() + (255-color.getBlue())*amount/255,
                         color.getAlpha());
    }

    @Override
    public void paintTrack(Graphics2D g2d)
    {
        Color fillColor = parent.trackColor;
        if (parent.orientation == JMScrollBarConstants.VERTICAL)
            g2d.setPaint(new GradientPaint(0, 0, ShiftColorXP(fillColor, 150), width, 0, fillColor, false));
        else
            g2d.setPaint(new GradientPaint(0, 0, ShiftColorXP(fillColor, 150), 0, height, fillColor, false));
        g2d.fill(getShape());
    }
}
