package Renderers;

import SelsaRa.JMScrollBar;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;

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
    protected Paint getPaint(Rectangle bounds, Color fill)
    {
        return across(bounds, isVertical(), new float[]{0, 0.5f, 0.51f, 1},
                Color.LIGHT_GRAY.brighter(), fill.brighter(), fill.darker(), fill);
    }
}
