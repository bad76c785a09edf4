package Renderers;

import SelsaRa.JMScrollBar;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.swing.JComponent;

/**
 * Fills the shape with the colour of the state.
 */
public class BasicRenderer extends Renderer
{
    public BasicRenderer(JMScrollBar bar)
    {
        super(bar);
    }

    @Override
    public void paintBackground(Graphics g, JComponent c, Shape shape, int state)
    {
        Graphics2D g2d = (Graphics2D)g;
        g2d.setColor(getColor(state));
        g2d.fill(shape);
    }
}
