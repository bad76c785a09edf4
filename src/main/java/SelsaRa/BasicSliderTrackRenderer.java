/*
 * Fills and outlines a slider track as a bar TRACKSIZE thick centered across the component, inset
 * at each end by half the thumb's length along the bar.
 */
package SelsaRa;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

public class BasicSliderTrackRenderer extends SelsaRa.TrackRenderer
{


    @Override
    public Shape getShape()
    {
        int top, ht, wd, left;
        // Horizontal example: width 200, height 20 and a 12-pixel-wide thumb give top (20-4)/2=8,
        // height 4, width 200-12-1=187 and left 6.
        if (parent.orientation == JMScrollBarConstants.HORIZONTAL)
        {
            int thumbWd = parent.thumb != null ? parent.thumb.getWidth() : 0;
            top = (height-JMScrollBarConstants.TRACKSIZE)/2;
            ht = JMScrollBarConstants.TRACKSIZE;
            wd = width-thumbWd-1;
            left = thumbWd/2;
        }
        else
        {
            int half = ((width-JMScrollBarConstants.TRACKSIZE)/2);
            int thumbHt = parent.thumb != null ? parent.thumb.getHeight() : 0;
            left = half;
            wd = JMScrollBarConstants.TRACKSIZE;
            top = thumbHt/2;
            ht = height-thumbHt-1;
        }
        // Rounded tracks use a 10-pixel corner arc; the border is drawn only when a border color
        // is set.
        if (parent.rounded)
            return new RoundRectangle2D.Double(left, top, wd, ht, 10, 10);
        else
            return new Rectangle(left, top, wd, ht);
    }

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
