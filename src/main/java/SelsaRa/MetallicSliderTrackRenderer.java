/*
 * Gives the metallic track a thin bar shape for sliders, centred across the component and
 * shortened by the thumb's size so the thumb's centre can reach both ends. Painting stays in
 * MetallicTrackRenderer, which clips its gradients to this shape.
 */
package SelsaRa;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;
import javax.swing.JScrollBar;

public class MetallicSliderTrackRenderer extends MetallicTrackRenderer {
    @Override
    public Shape getShape() {
        int x1, y1, wd, ht;
        
        if (parent.orientation == JScrollBar.HORIZONTAL) {
            int midY = (height-1)/2;
            // The track is shortened by the thumb's width, half at each end; for width 200 and a
            // thumb 20 wide, x1 is 10 and wd is 179. With no thumb, adjW is 0 and the track spans
            // width minus 1.
            int adjW = parent.thumb != null ? parent.thumb.getWidth() : 0;
            
            // a 4 pixel high track, centred vertically
            y1 = midY-JMScrollBarConstants.TRACKSIZEHALF;
            wd = width - adjW - 1;
            ht = JMScrollBarConstants.TRACKSIZE;
            x1 = adjW/2;
        }  else{
            int midX = (width-1)/2;
            int adjH = parent.thumb != null ? parent.thumb.getHeight() : 0;
        
            x1 = midX-JMScrollBarConstants.TRACKSIZEHALF;
            wd = JMScrollBarConstants.TRACKSIZE;
            ht = height - adjH - 1;
            y1 = adjH/2;
        }
        
        // A rounded parent gets 10-pixel corner arcs; otherwise a plain rectangle is returned.
        if (parent.rounded)
            return new RoundRectangle2D.Double(x1, y1, wd, ht, 10, 10);
        else
            return new Rectangle(x1, y1, wd, ht);
    }
    
}
