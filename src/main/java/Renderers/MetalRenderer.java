package Renderers;

import SelsaRa.GradientTrackRenderer;
import SelsaRa.JMScrollBar;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;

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
    protected Paint getPaint(Rectangle bounds, Color fill)
    {
        return across(bounds, isVertical(), new float[]{0, 0.33f, 1},
                fill, GradientTrackRenderer.ShiftColorXP(fill, 180), fill.darker());
    }
}
