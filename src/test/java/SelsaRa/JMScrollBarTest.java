/*
 * Tests JMScrollBar off-screen. Each bar is built at a fixed size with value 0, extent 25 and
 * range 0..100, painted into an ARGB image, and fed mouse events through dispatchEvent, with no
 * window shown. Every valueChanged call is recorded in the changes list, so a test can check both
 * the values and their order. The cases cover clamping, thumb geometry in both orientations with
 * and without inverted direction, paging and dragging, hover and press colours, and distinct
 * drawing for each style, renderer and thumb. The static draw, press and assertAllDiffer helpers
 * are also used by the slider test.
 */
package SelsaRa;

import static EditorTable.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import JMConstants.Constants_2.DEFAULTRENDERERS;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

import org.junit.jupiter.api.Test;

class JMScrollBarTest {

    /**
     * JUnit makes a new instance for each test by default, so this list starts empty in every
     * test.
     */
    final List<Long> changes = new ArrayList<>();

    JMScrollBar bar(int orientation, int width, int height) {
        JMScrollBar bar = new JMScrollBar() {
            @Override
            public void valueChanged(long value) {
                changes.add(value);
            }
        };
        bar.setOrientation(orientation);
        bar.setSize(width, height);
        bar.setValues(0, 25, 0, 100, false);
        return bar;
    }

    static BufferedImage draw(JMScrollBar bar) {
        BufferedImage image = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_ARGB);
        bar.paint(image.createGraphics());
        return image;
    }

    static void press(JMScrollBar bar, int id, int x, int y) {
        // The event has button 1 down and a click count of 1, and it goes straight to the bar's
        // listeners on the calling thread.
        bar.dispatchEvent(new MouseEvent(bar, id, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void valuesAreClampedAndEachChangeIsHeard() {
        JMScrollBar bar = bar(SwingConstants.HORIZONTAL, 200, 16);
        bar.setValue(500);
        bar.setValue(500);
        bar.setValue(-3, false);
        bar.setValues(150, 10, 10, 120, true);
        bar.setMaximum(50, false);
        assertEquals(List.of(100L, 0L, 120L, 50L), changes);
        assertEquals(50, bar.getValue());
        assertEquals(50, bar.getMaximum());
    }

    @Test
    void theThumbTakesItsShareAtTheValuesPlace() {
        JMScrollBar bar = bar(SwingConstants.HORIZONTAL, 200, 16);
        bar.setValue(25);
        draw(bar);
        // The thumb's share is extent / (range + extent) = 25 / 125 of 200 = 40 px, and value 25
        // places it 40 px in. Inverted, it sits at 200 - 40 - 40 = 120.
        assertEquals(new Rectangle(40, 0, 40, 16), bar.thumb.thumbRect);
        bar.setInvertDirection(true);
        draw(bar);
        assertEquals(new Rectangle(120, 0, 40, 16), bar.thumb.thumbRect);

        JMScrollBar vertical = bar(SwingConstants.VERTICAL, 15, 200);
        draw(vertical);
        // On a vertical bar that is not inverted, value 0 sits at the bottom (200 - 40 = 160).
        // Inverting moves it to the top.
        assertEquals(new Rectangle(0, 160, 15, 40), vertical.thumb.thumbRect);
        vertical.setInvertDirection(true);
        draw(vertical);
        assertEquals(new Rectangle(0, 0, 15, 40), vertical.thumb.thumbRect);
        vertical.setValues(0, 1, 0, 1000, false);
        draw(vertical);
        // An extent of 1 in 1000 would give a thumb under 1 px, so the thumb falls back to
        // THUMBSIZE.
        assertEquals(JMScrollBarConstants.THUMBSIZE, vertical.thumb.thumbRect.height);
        vertical.setThumb(new SliderThumb());
        draw(vertical);
        // A SliderThumb keeps its own 12 x 12 size and is centred across the 15 px width at x = 1.
        assertEquals(new Rectangle(1, 0, 12, 12), vertical.thumb.thumbRect);
        vertical.setValues(0, 0, 0, 0, false);
        assertEquals(vertical.getTrackColor().getRGB(), draw(vertical).getRGB(7, 5), "no range, no thumb");
    }

    @Test
    void pressingTheTrackPagesTowardThePressAndDraggingMovesTheThumb() {
        JMScrollBar bar = bar(SwingConstants.HORIZONTAL, 200, 16);
        bar.setValue(25);
        draw(bar);
        // At value 25 the thumb spans 40..80. A press beyond it pages one extent toward the press
        // (50), and a press before it pages back (25). When inverted, the low side means a higher
        // value.
        press(bar, MouseEvent.MOUSE_PRESSED, 190, 8);
        assertEquals(50, bar.getValue());
        press(bar, MouseEvent.MOUSE_RELEASED, 190, 8);
        press(bar, MouseEvent.MOUSE_PRESSED, 5, 8);
        assertEquals(25, bar.getValue());
        press(bar, MouseEvent.MOUSE_RELEASED, 5, 8);
        bar.setInvertDirection(true);
        draw(bar);
        press(bar, MouseEvent.MOUSE_PRESSED, 5, 8);
        assertEquals(50, bar.getValue());
        press(bar, MouseEvent.MOUSE_RELEASED, 5, 8);

        JMScrollBar vertical = bar(SwingConstants.VERTICAL, 15, 200);
        draw(vertical);
        press(vertical, MouseEvent.MOUSE_PRESSED, 7, 10);
        assertEquals(25, vertical.getValue());
        press(vertical, MouseEvent.MOUSE_RELEASED, 7, 10);

        bar.setInvertDirection(false);
        bar.setValue(0);
        draw(bar);
        // The press at 10 lands on the thumb (0..40 at value 0). Dragging 40 px moves the value by
        // 40 x 125 / 200 = 25, and dragging far past the end clamps it to 100.
        press(bar, MouseEvent.MOUSE_PRESSED, 10, 8);
        press(bar, MouseEvent.MOUSE_DRAGGED, 50, 8);
        assertEquals(25, bar.getValue());
        press(bar, MouseEvent.MOUSE_DRAGGED, 400, 8);
        assertEquals(100, bar.getValue());
    }

    @Test
    void rollOverAndPressedShowTheirColours() {
        JMScrollBar bar = bar(SwingConstants.HORIZONTAL, 200, 16);
        bar.setTrackColorRollOver(Color.CYAN);
        bar.setThumbColorOver(Color.ORANGE);
        bar.setThumbColorPressed(Color.RED);
        bar.setTrackColorPressed(Color.BLUE);
        assertEquals(bar.getTrackColor().getRGB(), draw(bar).getRGB(100, 8));
        // At value 0 the thumb covers x = 10, so hovering there changes the thumb colour, while x
        // = 100 shows the track's roll-over colour.
        press(bar, MouseEvent.MOUSE_MOVED, 10, 8);
        BufferedImage over = draw(bar);
        assertEquals(Color.ORANGE.getRGB(), over.getRGB(10, 8));
        assertEquals(Color.CYAN.getRGB(), over.getRGB(100, 8));
        press(bar, MouseEvent.MOUSE_PRESSED, 10, 8);
        assertEquals(Color.RED.getRGB(), draw(bar).getRGB(10, 8));
        press(bar, MouseEvent.MOUSE_RELEASED, 10, 8);
        press(bar, MouseEvent.MOUSE_PRESSED, 190, 8);
        assertEquals(Color.BLUE.getRGB(), draw(bar).getRGB(190, 8));
        press(bar, MouseEvent.MOUSE_RELEASED, 190, 8);
        press(bar, MouseEvent.MOUSE_EXITED, -1, -1);
        assertEquals(bar.getTrackColor().getRGB(), draw(bar).getRGB(190, 8));
    }

    /**
     * Every pair is compared pixel by pixel and must differ in more than 50 pixels. All images
     * must share the size of image i.
     */
    static void assertAllDiffer(List<BufferedImage> images) {
        for (int i = 0; i < images.size(); i++)
            for (int j = i + 1; j < images.size(); j++) {
                int differ = 0;
                for (int y = 0; y < images.get(i).getHeight(); y++)
                    for (int x = 0; x < images.get(i).getWidth(); x++)
                        if (images.get(i).getRGB(x, y) != images.get(j).getRGB(x, y)) differ++;
                assertTrue(differ > 50, i + " and " + j + " look alike");
            }
    }

    @Test
    void eachStyleRendererAndThumbPaintsItsOwnBar() {
        List<BufferedImage> images = new ArrayList<>();
        for (DEFAULTRENDERERS style : DEFAULTRENDERERS.values()) {
            JMScrollBar bar = bar(SwingConstants.VERTICAL, 16, 120);
            bar.setTrackStyle(style);
            bar.setThumbStyle(style);
            assertEquals(style, bar.getTrackStyle());
            images.add(draw(bar));
        }
        for (TrackRenderer renderer : new TrackRenderer[]{new BasicTrackRenderer(), new GradientTrackRenderer(),
                new JavTTrackRenderer(), new MetallicTrackRenderer()}) {
            JMScrollBar bar = bar(SwingConstants.VERTICAL, 16, 120);
            bar.setTrackColor(new Color(120, 160, 200));
            bar.setTrackRenderer(renderer);
            images.add(draw(bar));
        }
        for (Thumb thumb : new Thumb[]{new JavTThumb(), new MetallicThumb()}) {
            JMScrollBar bar = bar(SwingConstants.VERTICAL, 16, 120);
            bar.setThumb(thumb);
            images.add(draw(bar));
        }
        assertAllDiffer(images);
        // Setting a renderer and then clearing it with null must paint exactly like the bar given
        // the first DEFAULTRENDERERS style.
        JMScrollBar reset = bar(SwingConstants.VERTICAL, 16, 120);
        reset.setTrackRenderer(new GradientTrackRenderer());
        reset.setTrackRenderer(null);
        assertArrayEquals(images.get(0).getRGB(0, 0, 16, 120, null, 0, 16), draw(reset).getRGB(0, 0, 16, 120, null, 0, 16));
    }
}
