/*
 * Tests JMSlider with the draw, press and assertAllDiffer helpers from JMScrollBarTest. A 200 x 21
 * slider with black text and value 40 in 0..100, with no extent, is checked for its thin track,
 * its fixed thumb, the drawn value, dragging, and distinct drawing for each renderer and thumb.
 */
package SelsaRa;

import static SelsaRa.JMScrollBarTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JMSliderTest {

    static JMSlider slider() {
        JMSlider slider = new JMSlider();
        slider.setSize(200, 21);
        slider.setForeground(Color.BLACK);
        slider.setValues(40, 0, 0, 100, false);
        return slider;
    }

    @Test
    void showsAThinTrackAFixedThumbAndTheValueAndDragsTheThumb() {
        JMSlider slider = slider();
        BufferedImage image = draw(slider);
        // The 12 px thumb travels over 200 - 12 = 188 px, so value 40 gives x = 40 x 188 / 100 =
        // 75. The thumb is centred vertically at (21 - 12) / 2 = 4.
        assertEquals(new Rectangle(75, 4, 12, 12), slider.thumb.thumbRect);
        assertEquals(slider.getTrackColor().getRGB(), image.getRGB(150, 10));
        // Alpha 0 means nothing was painted above the thin track.
        assertEquals(0, image.getRGB(150, 2) >>> 24, "clear around the thin track");
        assertEquals(slider.getThumbColor().getRGB(), image.getRGB(81, 6));
        int ink = 0;
        // This counts opaque black pixels just right of the thumb, where the value text is drawn.
        for (int x = 90; x < 110; x++)
            for (int y = 0; y < 21; y++)
                if ((image.getRGB(x, y) & 0xFFFFFF) == 0 && image.getRGB(x, y) >>> 24 > 200) ink++;
        assertTrue(ink > 5, "value shown");
        press(slider, MouseEvent.MOUSE_PRESSED, 81, 10);
        press(slider, MouseEvent.MOUSE_DRAGGED, 128, 10);
        // Dragging 47 px moves the value by 47 x 100 / 188 = 25, so 40 becomes 65.
        assertEquals(65, slider.getValue());
    }

    @Test
    void sliderRenderersAndThumbsEachPaintTheirOwn() {
        List<BufferedImage> images = new ArrayList<>();
        images.add(draw(slider()));
        for (TrackRenderer renderer : new TrackRenderer[]{new BasicSliderTrackRenderer(), new JavTSliderTrackRenderer(),
                new MetallicSliderTrackRenderer()}) {
            JMSlider slider = slider();
            slider.setTrackColor(new Color(120, 160, 200));
            slider.setTrackRenderer(renderer);
            images.add(draw(slider));
        }
        for (Thumb thumb : new Thumb[]{new JavTSliderThumb(), new MetallicSliderThumb()}) {
            JMSlider slider = slider();
            slider.setThumb(thumb);
            images.add(draw(slider));
        }
        assertAllDiffer(images);
    }
}
