/*
 * Turns the scroll bar into a slider: init makes it transparent and installs a slider thumb, the
 * track is drawn as a thin centered bar, and no border is painted. Track and thumb images are each
 * rendered into an off-screen buffer and just drawn again on later paints until size or state
 * changes. The thumb is positioned by calculateThumb before each paint and is skipped when there
 * is no thumb, when min is not below max, or when its rectangle is empty.
 */
package SelsaRa;

import Renderers.Renderer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

public class JMSlider extends JMScrollBar
{
    @Override
    public void init()
    {
        super.init();
        setOpaque(false);
        setThumb(new SliderThumb());
    }

    @Override
    public void paintValue(Graphics g)
    {
        getActiveValueRenderer().paint((Graphics2D)g, this, trackRect, trackState);
    }

    @Override
    public void paintTrack(Graphics g)
    {
        Renderer renderer = getActiveTrackRenderer();
        Shape trackShape = getTrackShape();

        // The cached track image is re-rendered only when it is missing, of another size than the
        // track, or the state changed; otherwise the buffer is just redrawn.
        if (currentHt != trackRect.height || currentWd != trackRect.width ||
            trackBuffer == null || trackGraphics == null || lastState != trackState || this.renderer == null)
        {
            // Recording the state before repainting lets the next paint reuse the buffer.
            lastState = trackState;
            regenBuffer();
            renderer.setOrientation(orientation);
            // The shape is in track-local coordinates, since the buffer is later drawn at
            // trackRect.x and trackRect.y.
            renderer.paintBackground(trackGraphics, this, trackShape, trackState);
        }
        g.drawImage(trackBuffer, trackRect.x, trackRect.y, trackRect.width, trackRect.height, this);
    }

    @Override
    public void paintThumb(Graphics g)
    {
        if (thumb != null && min < max)
        {
            calculateThumb();
            if (thumb.thumbRect.width > 0 && thumb.thumbRect.height > 0)
            {
                // The thumb buffer is only rebuilt on a state change or a missing buffer or
                // renderer, not on movement; each paint draws it at the thumb's current position.
                if (thumbRenderer == null || thumbGraphics == null ||
                    thumbBuffer == null || lastThumbState != thumbState)
                {
                    lastThumbState = thumbState;
                    regenThumbBuffer();
                    // render the thumb to the buffer on state change
                    Renderer rendererThumb = getActiveThumbRenderer();
                    rendererThumb.setOrientation(orientation);
                    Graphics2D tG = (Graphics2D)thumbGraphics;
                    Shape oldClip = tG.getClip();
                    // Clipping to the thumb shape keeps the fill inside the thumb's outline.
                    tG.clip(thumb.getShape());
                    thumb.paint(tG, thumb.thumbRect.width, thumb.thumbRect.height);
                    // Restores the clip before the border, so its stroke, which reaches past the
                    // shape's edge, is not cut off.
                    thumbGraphics.setClip(oldClip);
                    // paint the border
                    if (rendererThumb.getBorderColor() != null  && rendererThumb.isPaintBorder())
                    {
                        tG.setColor(rendererThumb.getBorderColor());
                        tG.draw(thumb.getShape());
                    }
                }
                g.drawImage(thumbBuffer, thumb.thumbRect.x, thumb.thumbRect.y, this);
            }
        }
    }



    /**
     * Same geometry as getTrackShape, but taken from this renderer's own width and height instead
     * of trackRect.
     */
    class SliderTrackRenderer extends BasicTrackRenderer
    {
        @Override
        public Shape getShape()
        {
            int top, ht, wd, left;
            if (JMSlider.this.orientation == JMScrollBarConstants.HORIZONTAL)
            {
                int half = ((height-1)/2);
                int thumbWd = JMSlider.this.thumb != null ? JMSlider.this.thumb.getWidth() : 0;
                top = half-JMScrollBarConstants.TRACKSIZEHALF;
                ht = JMScrollBarConstants.TRACKSIZE;
                wd = width-thumbWd;
                left = thumbWd/2;
            }
            else
            {
                int half = ((width-1)/2);
                int thumbHt = JMSlider.this.thumb != null ? JMSlider.this.thumb.getHeight() : 0;
                left = half-JMScrollBarConstants.TRACKSIZEHALF;
                wd = JMScrollBarConstants.TRACKSIZE;
                top = thumbHt/2;
                ht = height-thumbHt;
            }
            if (JMSlider.this.rounded)
                return new RoundRectangle2D.Double(left, top, wd, ht, 10, 10);
            else
                return new Rectangle(left, top, wd, ht);
        }
    }

    /**
     * Overridden with no body so the slider paints no border.
     */
    @Override
    public void paintBorder(Graphics g)
    {
    }

    /**
     * Computes the bar relative to trackRect: with trackRect 200 by 21 and a 12-pixel thumb,
     * horizontal gives half (21-1)/2=10, top 10-2=8, height 4, left 6 and width 188, inset by half
     * the thumb width at each end.
     */
    Shape getTrackShape()
    {
        int top, ht, wd, left;
        if (orientation == JMScrollBarConstants.HORIZONTAL)
        {
            int half = ((trackRect.height-1)/2);
            int thumbWd = thumb != null ? thumb.getWidth() : 0;
            top = half-JMScrollBarConstants.TRACKSIZEHALF;
            ht = JMScrollBarConstants.TRACKSIZE;
            wd = trackRect.width-thumbWd;
            left = thumbWd/2;
        }
        else
        {
            int half = ((trackRect.width-1)/2);
            int thumbHt = thumb != null ? thumb.getHeight() : 0;
            left = half-JMScrollBarConstants.TRACKSIZEHALF;
            wd = JMScrollBarConstants.TRACKSIZE;
            top = thumbHt/2;
            ht = trackRect.height-thumbHt;
        }
        if (rounded)
            return new RoundRectangle2D.Double(left, top, wd, ht, 10, 10);
        else
            return new Rectangle(left, top, wd, ht);
    }


}
