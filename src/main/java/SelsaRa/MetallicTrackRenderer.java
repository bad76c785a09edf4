/*
 * Paints a scroll bar track as two gray gradient bands: white into a brightened gray, then gray
 * into light gray. Both fills cover the whole component area but are clipped to getShape(), so a
 * subclass such as MetallicSliderTrackRenderer changes the painted outline just by returning
 * another shape. The parent's orientation picks whether the bands split across the width or across
 * the height. No border is drawn.
 */
package SelsaRa;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Shape;
import javax.swing.JScrollBar;

public class MetallicTrackRenderer extends GradientTrackRenderer {
    @Override
    public void paintTrack(Graphics2D g2d) {
        if (parent.orientation == JScrollBar.VERTICAL)
            paintBarMetallicV(g2d);
        else
            paintBarMetallicH(g2d);
        
    }
    
    /**
     * Filling whole rectangles is enough here because the clip limits the paint to the track
     * shape.
     */
    public void paintBarMetallicV(Graphics2D g2d) {
        Shape main = getShape();
        g2d.setClip(main);
        
        int halfWd = width/2;
        
        g2d.setPaint(new GradientPaint(0,0, Color.WHITE,
                halfWd,0, Color.GRAY.brighter(), false));
        g2d.fillRect(0, 0, halfWd, height);
        g2d.setPaint(new GradientPaint(halfWd,0, Color.GRAY,
                width,0, Color.LIGHT_GRAY, false));
        g2d.fillRect(halfWd, 0, halfWd, height);
        
        // Clears the clip entirely rather than restoring any clip the caller had set.
        g2d.setClip(null);
    }
    
    public void paintBarMetallicH(Graphics2D g2d) {
        Shape main = getShape();
        g2d.setClip(main);
        
        int halfHt = height/2;
        
        g2d.setPaint(new GradientPaint(0,0, Color.WHITE,
                0,halfHt, Color.GRAY.brighter(), false));
        g2d.fillRect(0, 0, width, halfHt);
        g2d.setPaint(new GradientPaint(0,halfHt, Color.GRAY,
                0,height, Color.LIGHT_GRAY, false));
        g2d.fillRect(0, halfHt, width, halfHt);
        
        g2d.setClip(null);
    }
}
