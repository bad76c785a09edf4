package Renderers;

import SelsaRa.JMScrollBar;

/**
 * Fills the shape with the colour of the state.
 */
public class BasicRenderer extends Renderer
{
    public BasicRenderer(JMScrollBar bar)
    {
        super(bar);
    }
}
