package Renderers;

import SelsaRa.GradientTrackRenderer;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;

/**
 * Gel: a glossy light half over the colour of the state, which brightens again toward the far
 * edge. The gloss lies along the long side of the shape, so one renderer serves a wide label and
 * either bar.
 */
public class GelRenderer extends Renderer
{
    @Override
    protected Paint getPaint(Rectangle bounds, Color fill)
    {
        return across(bounds, bounds.height > bounds.width, new float[]{0, 0.5f, 0.51f, 1},
                GradientTrackRenderer.ShiftColorXP(fill, 220), GradientTrackRenderer.ShiftColorXP(fill, 120),
                fill, GradientTrackRenderer.ShiftColorXP(fill, 80));
    }
}
