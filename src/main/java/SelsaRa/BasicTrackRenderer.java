/*
 * Paints a track by filling the inherited shape with the parent's track color and, only when a
 * border color is set, outlining that same shape.
 */
package SelsaRa;

import java.awt.Graphics2D;

public class BasicTrackRenderer extends TrackRenderer
{
    @Override
    public void paintTrack(Graphics2D g2d)
    {
        g2d.setColor(parent.trackColor);
        g2d.fill(getShape());
    }

    @Override
    public void paintBorder(Graphics2D g2d)
    {
        if (parent.borderColor != null)
        {
            g2d.setColor(parent.borderColor);
            g2d.draw(getShape());
        }
    }
}
