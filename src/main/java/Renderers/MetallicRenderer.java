package Renderers;

import SelsaRa.JMScrollBar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.swing.JComponent;

/**
 * Two halves, as on the metallic thumbs: light grey shading to the brighter colour of the state,
 * then the darker colour shading back to the colour itself.
 */
public class MetallicRenderer extends Renderer
{
    public MetallicRenderer(JMScrollBar bar)
    {
        super(bar);
    }

    @Override
    public void paintBackground(Graphics g, JComponent c, Shape shape, int state)
    {
        Graphics2D g2d = (Graphics2D)g;
        Color fill = getColor(state);
        g2d.setPaint(across(shape.getBounds(), isVertical(), new float[]{0, 0.5f, 0.51f, 1},
                Color.LIGHT_GRAY.brighter(), fill.brighter(), fill.darker(), fill));
        g2d.fill(shape);
    }
}
