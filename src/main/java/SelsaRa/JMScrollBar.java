/*
 * A Swing scroll bar that keeps a long value clamped into [min, max] and draws itself through
 * pluggable renderers. Each paint sets trackRect to the whole component and paints the track into
 * an image buffer with the active track renderer. It then places the thumb from value, visible and
 * the range, and paints the thumb into its own buffer. A mouse adapter turns a press on the thumb
 * into a drag, mapped back to values through valueAt, and a press on the track into a step of
 * visible. Mouse moves and exits set the rollover and pressed states that pick each part's colour.
 * Subclasses hook in through valueChanged and paintValue.
 */
package SelsaRa;

import JMConstants.Constants_2;

import Renderers.BasicRenderer;
import Renderers.GelRenderer;
import Renderers.JavTRenderer;
import Renderers.MetalRenderer;
import Renderers.MetallicRenderer;
import Renderers.Renderer;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

/**
 * A scroll bar drawn by renderers. The value lies in [min, max], both included; visible is the
 * share of the thumb and the step of a press on the track. By default the minimum is at the left
 * or the bottom; inverted, at the right or the top.
 */
public class JMScrollBar extends javax.swing.JComponent implements Constants_2
{
    /**
     * Public: renderers built with the bar read it in their constructor, and paintTrack and
     * Thumb.paint push it to the active renderer before each paint.
     */
    public int orientation = JMScrollBarConstants.HORIZONTAL;
    protected long min = 0;
    protected long max = 0;
    protected long value = 0;
    /**
     * Serves two purposes: calculateThumb uses it for the thumb's share of the track, and a press
     * on the track adds it to or takes it from the value.
     */
    protected long visible = 0;
    /**
     * Combined with orientation in isForward to decide whether larger values lie at larger pixel
     * positions.
     */
    protected int direction = JMScrollBarConstants.LEFT_TO_RIGHT_BOTTOM_TO_TOP;
    /**
     * Read by Thumb.getShape and TrackRenderer.getShape to choose a rounded rectangle over a
     * square one.
     */
    protected boolean rounded = false;

    protected Thumb thumb;
    /**
     * Optional overrides: while renderer or thumbRenderer is null, the renderer built from the
     * track or thumb style is used instead.
     */
    protected Renderer renderer;
    protected Renderer thumbRenderer;
    private DEFAULTRENDERERS trackStyle;
    private DEFAULTRENDERERS thumbStyle;
    private Renderer trackStyleRenderer;
    private Renderer thumbStyleRenderer;
    private final ValueRenderer valueRenderer = new ValueRenderer();

    /**
     * Handed to the active renderers at every paint; the rollover and pressed colours serve the
     * matching mouse states.
     */
    protected Color trackColor = new Color(215, 215, 215);
    protected Color trackColorRollOver = new Color(200, 200, 200);
    protected Color trackColorPressed = new Color(185, 185, 185);
    protected Color borderColor = new Color(165, 165, 165);
    protected Color thumbColor = new Color(150, 150, 150);
    protected Color thumbColorOver = new Color(120, 120, 120);
    protected Color thumbColorPressed = new Color(90, 90, 90);
    protected Color thumbBorderColor = new Color(100, 100, 100);

    protected Rectangle trackRect = new Rectangle();
    protected BufferedImage trackBuffer;
    protected Graphics trackGraphics;
    protected int currentWd;
    protected int currentHt;
    protected BufferedImage thumbBuffer;
    protected Graphics thumbGraphics;
    /**
     * trackState and thumbState are the current mouse states; lastState and lastThumbState record
     * the state at the most recent paint.
     */
    protected int trackState = STATE_NORMAL;
    protected int lastState = STATE_NORMAL;
    protected int thumbState = STATE_NORMAL;
    protected int lastThumbState = STATE_NORMAL;

    public JMScrollBar()
    {
        init();
    }

    public void init()
    {
        // Both styles are set before the thumb, so the fallback renderers exist by the first
        // paint; setThumb also links the thumb back to this bar.
        setTrackStyle(DEFAULTRENDERERS.BASIC);
        setThumbStyle(DEFAULTRENDERERS.BASIC);
        setThumb(new Thumb());
        // The one adapter handles both button and motion events, so it is registered as both
        // listeners.
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    /**
     * Called on every change of the value.
     */
    public void valueChanged(long value)
    {
    }

    public void setValues(long value, long visible, long min, long max, boolean update)
    {
        // The bounds are stored before setValue, so the value is clamped into the new range: with
        // min 0 and max 10, a value of 15 becomes 10.
        this.visible = visible;
        this.min = min;
        this.max = max;
        setValue(value, update);
    }

    public long getValue()
    {
        return value;
    }

    public void setValue(long value)
    {
        setValue(value, true);
    }

    /**
     * The value is clamped into [min, max]; update repaints the bar now.
     */
    public void setValue(long value, boolean update)
    {
        // With min 0 and max 100, -5 becomes 0. valueChanged runs only when the stored value
        // actually changes, but the repaint happens whenever update is true.
        long clamped = Math.max(min, Math.min(max, value));
        if (clamped != this.value)
        {
            this.value = clamped;
            valueChanged(clamped);
        }
        if (update)
            repaint();
    }

    public long getMaximum()
    {
        return max;
    }

    public void setMaximum(long max, boolean update)
    {
        // Keeps value, visible and min, so lowering the maximum can pull the value down and fire
        // valueChanged.
        setValues(value, visible, min, max, update);
    }

    public void setOrientation(int orientation)
    {
        this.orientation = orientation;
        repaint();
    }

    public void setInvertDirection(boolean invert)
    {
        direction = invert ? JMScrollBarConstants.RIGHT_TO_LEFT_TOP_TO_BOTTOM : JMScrollBarConstants.LEFT_TO_RIGHT_BOTTOM_TO_TOP;
        repaint();
    }

    /**
     * Whether the value grows with the pixel position along the bar.
     */
    boolean isForward()
    {
        // Pixel x grows to the right but pixel y grows downward. With the default direction
        // (minimum at left or bottom), only a horizontal bar is forward; inverting flips both
        // cases.
        return (orientation == JMScrollBarConstants.HORIZONTAL) == (direction == JMScrollBarConstants.LEFT_TO_RIGHT_BOTTOM_TO_TOP);
    }

    int along(Point p)
    {
        return orientation == JMScrollBarConstants.HORIZONTAL ? p.x : p.y;
    }

    /**
     * Places the thumb inside trackRect and hands it the colour of its state. The thumb's length
     * is its share visible / (range + visible) of the track, at least THUMBSIZE, unless the thumb
     * fixes its own size; it is centred across the track.
     */
    public void calculateThumb()
    {
        boolean horizontal = orientation == JMScrollBarConstants.HORIZONTAL;
        int length = horizontal ? trackRect.width : trackRect.height;
        int cross = horizontal ? trackRect.height : trackRect.width;
        long range = max - min;
        // Track 200 wide, min 0, max 100, visible 25: range is 100 and size is 200*25/125 = 40.
        // With range plus visible at zero, the thumb fills the track.
        int size = range + visible > 0 ? (int)(length * visible / (range + visible)) : length;
        // Never shorter than THUMBSIZE and never longer than the track.
        size = Math.min(length, Math.max(JMScrollBarConstants.THUMBSIZE, size));
        thumb.width = horizontal ? size : cross;
        thumb.height = horizontal ? cross : size;
        // Asking the thumb for its size lets a subclass such as SliderThumb override the computed
        // one; the length used for placement is then re-read from the thumb.
        thumb.width = thumb.getWidth();
        thumb.height = thumb.getHeight();
        size = horizontal ? thumb.width : thumb.height;
        // Continuing the example with value 25: pos = 25*(200-40)/100 = 40. Reversed, pos is
        // 200-40-40 = 120, so the minimum sits at the far end.
        int pos = range > 0 ? (int)((value - min) * (length - size) / range) : 0;
        if (!isForward())
            pos = length - size - pos;
        // Centred across the track: a thumb 10 high in a track 20 high starts 5 pixels down.
        if (horizontal)
            thumb.thumbRect.setBounds(trackRect.x + pos, trackRect.y + (cross - thumb.height) / 2, thumb.width, thumb.height);
        else
            thumb.thumbRect.setBounds(trackRect.x + (cross - thumb.width) / 2, trackRect.y + pos, thumb.width, thumb.height);
        // getActiveThumbRenderer has just loaded the bar's thumb colours, so this is the colour
        // for the current thumb state.
        thumb.color = getActiveThumbRenderer().getColor(thumbState);
    }

    /**
     * The value whose thumb starts pos pixels into the track.
     */
    long valueAt(int pos)
    {
        // free is the span over which the thumb's start can move; the method inverts the position
        // formula of calculateThumb.
        int free = (orientation == JMScrollBarConstants.HORIZONTAL ? trackRect.width - thumb.width : trackRect.height - thumb.height);
        if (free <= 0)
            return min;
        if (!isForward())
            pos = free - pos;
        // With free 160, range 100 and pos 40, the result is round(100*40/160) = 25, the value
        // placed at 40 above. Positions outside 0..free give values outside the range, which
        // setValue then clamps.
        return min + Math.round((double)(max - min) * pos / free);
    }

    private final MouseAdapter mouse = new MouseAdapter()
    {
        // -1 means no drag is in progress. Otherwise it holds the distance from the thumb's start
        // to the grab point, so that point stays under the pointer while dragging.
        int dragOffset = -1;

        @Override
        public void mousePressed(MouseEvent e)
        {
            requestFocusInWindow();
            // With no thumb or an empty range, a press only takes focus.
            if (thumb == null || min >= max)
                return;
            // Recomputed so the hit test uses the current value and size, even if they changed
            // since the last paint.
            calculateThumb();
            int start = along(thumb.thumbRect.getLocation());
            if (thumb.thumbRect.contains(e.getPoint()))
            {
                dragOffset = along(e.getPoint()) - start;
                thumbState = STATE_PRESSED;
                repaint();
            }
            else
            {
                trackState = STATE_PRESSED;
                // A press before the thumb in pixels steps toward the value at that end: down by
                // visible on a forward bar, up otherwise. setValue clamps the result.
                setValue(value + ((along(e.getPoint()) < start) == isForward() ? -visible : visible));
            }
        }

        @Override
        public void mouseDragged(MouseEvent e)
        {
            if (dragOffset >= 0)
                setValue(valueAt(along(e.getPoint()) - dragOffset - along(trackRect.getLocation())));
        }

        @Override
        public void mouseReleased(MouseEvent e)
        {
            // Ends any drag and recomputes both states from the release point, which also clears
            // the pressed look.
            dragOffset = -1;
            rollOver(e.getPoint());
        }

        @Override
        public void mouseEntered(MouseEvent e)
        {
            rollOver(e.getPoint());
        }

        @Override
        public void mouseMoved(MouseEvent e)
        {
            rollOver(e.getPoint());
        }

        @Override
        public void mouseExited(MouseEvent e)
        {
            // While dragging, leaving the bar keeps the pressed look; otherwise the point (-1, -1)
            // lies outside both parts and resets them to normal.
            if (dragOffset < 0)
                rollOver(new Point(-1, -1));
        }
    };

    void rollOver(Point p)
    {
        // The track state covers the whole component; the thumb state covers only the rectangle
        // from the last calculateThumb.
        trackState = contains(p) ? STATE_ROLLOVER : STATE_NORMAL;
        thumbState = thumb != null && thumb.thumbRect.contains(p) ? STATE_ROLLOVER : STATE_NORMAL;
        repaint();
    }

    public Color getTrackColor() { return trackColor; }
    /**
     * Each setter stores one colour and repaints; the renderer sees the change because the
     * getActive…Renderer methods push the colours at every paint.
     */
    public void setTrackColor(Color color) { trackColor = color; trackBuffer = null; repaint(); }
    public Color getTrackColorRollOver() { return trackColorRollOver; }
    public void setTrackColorRollOver(Color color) { trackColorRollOver = color; trackBuffer = null; repaint(); }
    public Color getTrackColorPressed() { return trackColorPressed; }
    public void setTrackColorPressed(Color color) { trackColorPressed = color; trackBuffer = null; repaint(); }
    public Color getBorderColor() { return borderColor; }
    public void setBorderColor(Color color) { borderColor = color; trackBuffer = null; repaint(); }
    public Color getThumbColor() { return thumbColor; }
    public void setThumbColor(Color color) { thumbColor = color; thumbBuffer = null; repaint(); }
    public Color getThumbColorOver() { return thumbColorOver; }
    public void setThumbColorOver(Color color) { thumbColorOver = color; thumbBuffer = null; repaint(); }
    public Color getThumbColorPressed() { return thumbColorPressed; }
    public void setThumbColorPressed(Color color) { thumbColorPressed = color; thumbBuffer = null; repaint(); }
    public Color getThumbBorderColor() { return thumbBorderColor; }
    public void setThumbBorderColor(Color color) { thumbBorderColor = color; thumbBuffer = null; repaint(); }

    public boolean isShowBorder()
    {
        // A null border colour also turns off the outline drawn in paintBorder.
        return borderColor != null;
    }

    Renderer createRenderer(DEFAULTRENDERERS style)
    {
        // GEL is built without the bar, so it keeps the horizontal default until a paint sets the
        // orientation; BASIC takes the default branch.
        switch (style)
        {
            case GEL: return new GelRenderer();
            case JAVT: return new JavTRenderer(this);
            case METAL: return new MetalRenderer(this);
            case METALLIC: return new MetallicRenderer(this);
            default: return new BasicRenderer(this);
        }
    }

    public void setTrackStyle(DEFAULTRENDERERS style)
    {
        trackStyle = style;
        // Builds a fresh renderer on each call; getTrackStyle returns the stored enum, not the
        // renderer.
        trackStyleRenderer = createRenderer(style);
        repaint();
    }

    public DEFAULTRENDERERS getTrackStyle()
    {
        return trackStyle;
    }

    public void setThumbStyle(DEFAULTRENDERERS style)
    {
        thumbStyle = style;
        thumbStyleRenderer = createRenderer(style);
        repaint();
    }

    public DEFAULTRENDERERS getThumbStyle()
    {
        return thumbStyle;
    }

    /**
     * null goes back to the track style's renderer.
     */
    public void setTrackRenderer(Renderer renderer)
    {
        this.renderer = renderer;
        repaint();
    }

    public void setThumbRenderer(Renderer renderer)
    {
        this.thumbRenderer = renderer;
        repaint();
    }

    public Renderer getActiveTrackRenderer()
    {
        Renderer active = renderer != null ? renderer : trackStyleRenderer;
        // The bar's colours overwrite any set directly on a custom renderer, and a renderer shared
        // between bars takes each bar's colours in turn.
        active.setColors(trackColor, trackColorRollOver, trackColorPressed, borderColor);
        return active;
    }

    public Renderer getActiveThumbRenderer()
    {
        Renderer active = thumbRenderer != null ? thumbRenderer : thumbStyleRenderer;
        active.setColors(thumbColor, thumbColorOver, thumbColorPressed, thumbBorderColor);
        return active;
    }

    public ValueRenderer getActiveValueRenderer()
    {
        return valueRenderer;
    }

    public void setThumb(Thumb thumb)
    {
        this.thumb = thumb;
        // Thumb.getShape and Thumb.paint read the bar through parent.
        if (thumb != null)
            thumb.parent = this;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        // The track is the whole component at its origin; the paint order puts the value over the
        // track and the thumb over both.
        trackRect.setBounds(0, 0, getWidth(), getHeight());
        if (trackRect.isEmpty())
            return;
        paintTrack(g);
        paintValue(g);
        paintThumb(g);
    }

    public void regenBuffer()
    {
        if (trackGraphics != null)
            trackGraphics.dispose();
        // BufferedImage rejects a zero width or height, hence at least one pixel. A new buffer is
        // made on every track paint, after the previous graphics is disposed.
        currentWd = Math.max(1, trackRect.width);
        currentHt = Math.max(1, trackRect.height);
        trackBuffer = new BufferedImage(currentWd, currentHt, BufferedImage.TYPE_INT_ARGB);
        trackGraphics = createGraphics(trackBuffer);
    }

    public void regenThumbBuffer()
    {
        if (thumbGraphics != null)
            thumbGraphics.dispose();
        // Same one-pixel minimum; the buffer is sized to the thumb just placed by calculateThumb.
        thumbBuffer = new BufferedImage(Math.max(1, thumb.thumbRect.width), Math.max(1, thumb.thumbRect.height), BufferedImage.TYPE_INT_ARGB);
        thumbGraphics = createGraphics(thumbBuffer);
    }

    static Graphics2D createGraphics(BufferedImage image)
    {
        Graphics2D g2d = image.createGraphics();
        // Antialiasing smooths rounded shapes and the gradient edges.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return g2d;
    }

    public void paintTrack(Graphics g)
    {
        regenBuffer();
        lastState = trackState;
        Renderer active = getActiveTrackRenderer();
        active.setOrientation(orientation);
        // The renderer paints in buffer coordinates from (0, 0); the buffer is then drawn at
        // trackRect's corner.
        active.paintBackground(trackGraphics, this, new Rectangle(0, 0, trackRect.width, trackRect.height), trackState);
        g.drawImage(trackBuffer, trackRect.x, trackRect.y, this);
    }

    /**
     * A plain bar shows no value.
     */
    public void paintValue(Graphics g)
    {
    }

    /**
     * With no range (min >= max) there is nowhere to place the thumb, so nothing is drawn.
     */
    public void paintThumb(Graphics g)
    {
        if (thumb == null || min >= max)
            return;
        // Recomputed at each paint, so the thumb follows changes to the value, range and size
        // without separate notices.
        calculateThumb();
        if (thumb.thumbRect.isEmpty())
            return;
        regenThumbBuffer();
        lastThumbState = thumbState;
        // The thumb paints with its corner at the buffer's origin; the buffer is then drawn at
        // thumbRect's position.
        thumb.paint((Graphics2D)thumbGraphics, thumb.width, thumb.height);
        g.drawImage(thumbBuffer, thumb.thumbRect.x, thumb.thumbRect.y, this);
    }

    @Override
    public void paintBorder(Graphics g)
    {
        if (isShowBorder())
        {
            g.setColor(borderColor);
            // drawRect covers width+1 by height+1 pixels, so the -1 keeps the outline inside the
            // component.
            g.drawRect(0, 0, getWidth()-1, getHeight()-1);
        }
    }

    /**
     * Draws the value as text, centred in the rectangle, in the bar's foreground colour.
     */
    public static class ValueRenderer
    {
        public void paint(Graphics2D g2d, JMScrollBar bar, Rectangle rect, int state)
        {
            String text = String.valueOf(bar.getValue());
            FontMetrics metrics = g2d.getFontMetrics();
            g2d.setColor(bar.getForeground());
            // Baseline for a rect at y 0 and 20 high, with font height 14 and ascent 11: (20-14)/2
            // + 11 = 14, which centres the text box vertically.
            g2d.drawString(text, rect.x + (rect.width - metrics.stringWidth(text)) / 2,
                           rect.y + (rect.height - metrics.getHeight()) / 2 + metrics.getAscent());
        }
    }
}
