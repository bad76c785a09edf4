package VallaZo;

import JMConstants.Constants_2;

import Renderers.Renderer;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * A label whose background, when it is opaque, is painted by its renderer before the text.
 */
public class StatusLabel extends JLabel
{
    private Renderer renderer;

    public void setRenderer(Renderer renderer)
    {
        this.renderer = renderer;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        if (isOpaque() && renderer != null)
        {
            renderer.paintBackground(g, this, new Rectangle(0, 0, getWidth(), getHeight()), Constants_2.STATE_NORMAL);
            ui.paint(g, this);
        }
        else
            super.paintComponent(g);
    }
}
