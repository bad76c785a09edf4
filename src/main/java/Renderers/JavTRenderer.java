package Renderers;

import SelsaRa.GradientTrackRenderer;
import SelsaRa.JMScrollBar;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;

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
    protected Paint getPaint(Rectangle bounds, Color fill)
    {
        return across(bounds, isVertical(), new float[]{0, 1}, GradientTrackRenderer.ShiftColorXP(fill, 200), fill);
    }
}
