package Renderers;

import SelsaRa.GradientTrackRenderer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComponent;

/**
 * Gel: a glossy light half over the colour of the state, which brightens again toward the far
 * edge. The gloss lies along the long side of the shape, so one renderer serves a wide label and
 * either bar.
 */
public class GelRenderer extends Renderer
{
    @Override
    public void paintBackground(Graphics g, JComponent c, Shape shape, int state)
    {
        Graphics2D g2d = (Graphics2D)g;
        Color fill = getColor(state);
        Rectangle bounds = shape.getBounds();
        g2d.setPaint(across(bounds, bounds.height > bounds.width, new float[]{0, 0.5f, 0.51f, 1},
                GradientTrackRenderer.ShiftColorXP(fill, 220), GradientTrackRenderer.ShiftColorXP(fill, 120),
                fill, GradientTrackRenderer.ShiftColorXP(fill, 80)));
        g2d.fill(shape);
    }
}
