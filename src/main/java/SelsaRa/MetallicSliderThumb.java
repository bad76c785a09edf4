/*
 * Paints a slider thumb with a metallic look: two gradient bands, clipped to the thumb's shape,
 * with an optional outline drawn in the parent's border colour. The parent's orientation picks the
 * split, with vertical bars banded left and right across the width and any other orientation
 * banded top and bottom across the height. The sizes and base colour come from the inherited
 * width, height and color fields; the width and height arguments of paint are not used.
 */
package SelsaRa;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Shape;
import javax.swing.JScrollBar;

public class MetallicSliderThumb extends SliderThumb {
    public void paint(Graphics2D g2d, int width, int height) {
        if (parent.orientation == JScrollBar.VERTICAL)
            paintBarMetallicV(g2d);
        else
            paintBarMetallicH(g2d);
        
    }
    
    public void paintBarMetallicV(Graphics2D g2d) {
        Shape main = getShape();
        g2d.setClip(main);
        
        // With an odd width the second band starts at halfWd and is one pixel wider; for width 15,
        // halfWd is 7, the first band covers 0 to 6 and the second starts at 7 with width 8.
        int halfWd = width/2;
        
        g2d.setPaint(new GradientPaint(0,0, Color.LIGHT_GRAY.brighter(),
                halfWd,0, color.brighter(), false));
        g2d.fillRect(0, 0, halfWd, height);
        g2d.setPaint(new GradientPaint(halfWd,0, color.darker(),
                width,0, color, false));
        g2d.fillRect(halfWd, 0, halfWd+1, height);
        
        // The clip is cleared before the outline is drawn so the stroke is not cut off by the
        // shape's own clip; this also leaves the graphics with no clip afterwards.
        g2d.setClip(null);
        if (parent.isShowBorder()) {
            g2d.setColor(parent.borderColor);
            g2d.draw(main);
        }
    }
    
    public void paintBarMetallicH(Graphics2D g2d) {
        Shape main = getShape();
        g2d.setClip(main);
        
        int halfHt = height/2;
        
        g2d.setPaint(new GradientPaint(0,0, Color.LIGHT_GRAY.brighter(),
                0,halfHt, color.brighter(), false));
        g2d.fillRect(0, 0, width, halfHt);
        g2d.setPaint(new GradientPaint(0,halfHt, color.darker(),
                0,height, color, false));
        g2d.fillRect(0, halfHt, width, halfHt);
        
        g2d.setClip(null);
        if (parent.isShowBorder()) {
            g2d.setColor(parent.borderColor);
            g2d.draw(main);
        }
    }
}
