package Renderers;

import SelsaRa.GradientTrackRenderer;
import SelsaRa.JMScrollBar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.swing.JComponent;

/**
 * Brushed metal: the colour of the state, lit in a band a third of the way across and darker at
 * the far edge.
 */
public class MetalRenderer extends Renderer
{
    public MetalRenderer(JMScrollBar bar)
    {
        super(bar);
    }

    @Override
    public void paintBackground(Graphics g, JComponent c, Shape shape, int state)
    {
        Graphics2D g2d = (Graphics2D)g;
        Color fill = getColor(state);
        g2d.setPaint(across(shape.getBounds(), isVertical(), new float[]{0, 0.33f, 1},
                fill, GradientTrackRenderer.ShiftColorXP(fill, 180), fill.darker()));
        g2d.fill(shape);
    }
}
