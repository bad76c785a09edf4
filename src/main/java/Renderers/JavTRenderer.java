package Renderers;

import SelsaRa.GradientTrackRenderer;
import SelsaRa.JMScrollBar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.swing.JComponent;

/**
 * Shades the colour of the state from a light tint on one side of the bar to the full colour on the
 * other.
 */
public class JavTRenderer extends Renderer
{
    public JavTRenderer(JMScrollBar bar)
    {
        super(bar);
    }

    @Override
    public void paintBackground(Graphics g, JComponent c, Shape shape, int state)
    {
        Graphics2D g2d = (Graphics2D)g;
        Color fill = getColor(state);
        g2d.setPaint(across(shape.getBounds(), isVertical(), new float[]{0, 1},
                GradientTrackRenderer.ShiftColorXP(fill, 200), fill));
        g2d.fill(shape);
    }
}
