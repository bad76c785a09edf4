/*
 * Paints a scroll bar thumb with a metallic look: two gradient bands clipped to the thumb's shape,
 * followed by an outline in the parent's border colour when the parent shows borders. Vertical
 * bars are banded left and right across the width, and any other orientation top and bottom across
 * the height. Unlike the slider thumb, the size is read from getWidth and getHeight each time it
 * paints, and the width and height arguments of paint are not used.
 */
package SelsaRa;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Shape;
import javax.swing.JScrollBar;

public class MetallicThumb extends Thumb {
    public void paint(Graphics2D g2d, int width, int height) {
        if (parent.orientation == JScrollBar.VERTICAL)
            paintBarMetallicV(g2d);
        else
            paintBarMetallicH(g2d);
        
    }
    
    public void paintBarMetallicV(Graphics2D g2d) {
        Shape main = getShape();
        g2d.setClip(main);
        
        // The size is read fresh on each paint, so the bands follow any change to the thumb's
        // size.
        int height = getHeight();
        int width = getWidth();
        int halfWd = width/2;
        
        g2d.setPaint(new GradientPaint(0,0, Color.LIGHT_GRAY.brighter(),
                halfWd,0, color.brighter(), false));
        g2d.fillRect(0, 0, halfWd, height);
        g2d.setPaint(new GradientPaint(halfWd,0, color.darker(),
                width,0, color, false));
        // With an odd width the second band is one pixel wider; for width 11, halfWd is 5, the
        // first band covers 0 to 4 and the second starts at 5 with width 6.
        g2d.fillRect(halfWd, 0, halfWd+1, height);
        
        // The clip is cleared before the outline so the stroke is not cut off by the shape's clip;
        // the graphics is left with no clip.
        g2d.setClip(null);
        if (parent.isShowBorder()) {
            g2d.setColor(parent.borderColor);
            g2d.draw(main);
        }
    }
    
    public void paintBarMetallicH(Graphics2D g2d) {
        Shape main = getShape();
        g2d.setClip(main);
        
        int height = getHeight();
        int width = getWidth();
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
