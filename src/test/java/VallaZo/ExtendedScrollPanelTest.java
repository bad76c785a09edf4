/*
 * Tests ExtendedScrollPanel and ScrollPanel through the Gui helpers on the event thread. The
 * panels are anonymous subclasses whose overridden hooks append to the shared heard list, so a
 * test can check which hooks ran and in what order. The panels are shown, painted into images, and
 * sent drag, wheel, key and focus events. The cases cover the status label and its shading, custom
 * display painting, scroll value hooks, choice of scroll bars, colours and styles reaching both
 * bars, numbered styles, and the switches that turn each event hook on or off.
 */
package VallaZo;

import static EditorTable.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import JMConstants.Constants_2.DEFAULTRENDERERS;

import Renderers.BasicRenderer;
import Renderers.MetalRenderer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ExtendedScrollPanelTest {

    final List<String> heard = new ArrayList<>();

    @AfterEach
    void close() throws Exception {
        closeAll();
    }

    @Test
    void statusLabelDisplayAndBarsWork() throws Exception {
        // The display is filled entirely with magenta, so a magenta pixel in the middle of the
        // panel proves this hook painted the display.
        ExtendedScrollPanel panel = edt(() -> new ExtendedScrollPanel() {
            @Override
            public void customDisplayPaint(Graphics g, int width, int height) {
                g.setColor(Color.MAGENTA);
                g.fillRect(0, 0, width, height);
            }

            @Override
            public void hScrollValueChanged(long value) {
                heard.add("h" + value);
            }

            @Override
            public void vScrollValueChanged(long value) {
                heard.add("v" + value);
            }
        });
        edt(() -> panel.setTopLabelText("Status"));
        show(panel, 300, 200);
        assertEquals("Status", panel.getTopLabelText());
        BufferedImage image = paint(panel);
        // Only the red part is compared: the label at y = 3 must be more than 30 brighter than at
        // y = 17.
        int top = image.getRGB(150, 3) >> 16, below = image.getRGB(150, 17) >> 16;
        assertTrue((top & 0xFF) > (below & 0xFF) + 30, "gel gloss: lighter at the top");
        assertEquals(Color.MAGENTA.getRGB(), image.getRGB(150, 100));
        edt(() -> {
            // The true flag here still lets both hooks hear the values, in the order set: h5 and
            // then v7.
            panel.hScroll.setValues(5, 10, 0, 100, true);
            panel.vScroll.setValues(7, 10, 0, 100, true);
        });
        assertEquals(List.of("h5", "v7"), heard);
        edt(() -> panel.vScroll.setValue(0));
        // This drags down the vertical bar starting near its top. The value must grow, and the
        // last hook call must report the final value.
        drag(panel.vScroll, 7, 6, 7, 60);
        assertTrue(panel.vScroll.getValue() > 7);
        assertEquals("v" + panel.vScroll.getValue(), heard.get(heard.size() - 1));
    }

    @Test
    void scrollBarChoicesColoursAndStylesReachBothBars() throws Exception {
        ExtendedScrollPanel panel = edt(ExtendedScrollPanel::new);
        int[] shown = new int[4];
        for (int bars = -1; bars < 3; bars++) {
            // A copy is needed because the lambda may only capture effectively final locals. Each
            // choice from -1 to 2 must read back unchanged.
            int choice = bars;
            edt(() -> panel.setScrollBars(choice));
            shown[choice + 1] = panel.getScrollBars();
        }
        assertArrayEquals(new int[]{-1, 0, 1, 2}, shown);
        edt(() -> {
            panel.setScrollbarTrackColor(Color.RED);
            panel.setScrollbarTrackColorRollover(Color.ORANGE);
            panel.setScrollbarTrackColorPressed(Color.YELLOW);
            panel.setScrollbarTrackBorderColor(Color.GREEN);
            panel.setScrollBarThumbBorderColor(Color.CYAN);
            panel.setScrollbarThumbColorOut(Color.BLUE);
            panel.setScrollbarThumbColorRollOver(Color.PINK);
            panel.setScrollbarThumbColorPressed(Color.BLACK);
            panel.setScrollbarTrackStyle(DEFAULTRENDERERS.GEL);
            panel.setScrollbarThumbStyle(DEFAULTRENDERERS.METALLIC);
        });
        for (SelsaRa.JMScrollBar bar : new SelsaRa.JMScrollBar[]{panel.hScroll, panel.vScroll}) {
            // The setter and getter names differ: setScrollbarTrackBorderColor comes back as
            // getBorderColor, and setScrollbarThumbColorOut comes back as getThumbColor.
            assertEquals(List.of(Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.PINK, Color.BLACK),
                    List.of(bar.getTrackColor(), bar.getTrackColorRollOver(), bar.getTrackColorPressed(), bar.getBorderColor(),
                            bar.getThumbBorderColor(), bar.getThumbColor(), bar.getThumbColorOver(), bar.getThumbColorPressed()));
            assertEquals(DEFAULTRENDERERS.GEL, bar.getTrackStyle());
            assertEquals(DEFAULTRENDERERS.METALLIC, bar.getThumbStyle());
        }
        assertEquals(DEFAULTRENDERERS.GEL, panel.getScrollbarTrackStyle());
        // The test expects style number 1 to give a BasicRenderer, 9 a MetalRenderer on both bars,
        // and 0 a GelRenderer.
        edt(() -> panel.setScrollbarTrackStyle(1));
        assertTrue(panel.vScroll.getActiveTrackRenderer() instanceof BasicRenderer);
        edt(() -> panel.setScrollbarTrackStyle(9));
        assertTrue(panel.hScroll.getActiveTrackRenderer() instanceof MetalRenderer);
        assertTrue(panel.vScroll.getActiveTrackRenderer() instanceof MetalRenderer);
        edt(() -> panel.setScrollbarTrackStyle(0));
        assertTrue(panel.hScroll.getActiveTrackRenderer() instanceof Renderers.GelRenderer);
    }

    @Test
    void eachSwitchHandsItsEventsToTheHooksWhileOn() throws Exception {
        ScrollPanel panel = edt(() -> new ScrollPanel() {
            @Override
            public void displayPanelMousePressed(MouseEvent e) {
                heard.add("pressed");
            }

            @Override
            public void displayPanelMouseDragged(MouseEvent e) {
                heard.add("dragged");
            }

            @Override
            public void displayPanelMouseWheelMoved(java.awt.event.MouseWheelEvent e) {
                heard.add("wheel");
            }

            @Override
            public boolean displayPanelKeyPressed(KeyEvent e) {
                heard.add("key");
                return true;
            }

            @Override
            public void displayPanelFocusLost() {
                heard.add("focus lost");
            }
        });
        show(panel, 200, 150);
        // A plain ScrollPanel keeps its top label hidden, and its getters return the same bar
        // objects as its fields.
        assertFalse(panel.getTopLabel().isVisible());
        assertSame(panel.vScroll, panel.getVScrollBar());
        assertSame(panel.hScroll, panel.getHScrollBar());
        Runnable on = () -> {
            panel.setHandleMouse(true);
            panel.setHandleMouseMotion(true);
            panel.setHandleMouseWheel(true);
            panel.setHandleKeys(true);
            panel.setHandleFocusLost(true);
        };
        // Each pass first turns every switch on, so the false pass tests turning a switch off
        // rather than its starting state.
        for (boolean handle : new boolean[]{true, false}) {
            edt(() -> {
                on.run();
                panel.setHandleMouse(handle);
                panel.setHandleMouseMotion(handle);
                panel.setHandleMouseWheel(handle);
                panel.setHandleKeys(handle);
                panel.setHandleFocusLost(handle);
            });
            drag(panel.displayPanel, 10, 10, 20, 20);
            wheel(panel.displayPanel, 1, 0);
            key(panel.displayPanel, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, 0);
            // The FOCUS_LOST event is sent straight to the display panel's listeners, without
            // moving real focus.
            edt(() -> panel.displayPanel.dispatchEvent(new java.awt.event.FocusEvent(panel.displayPanel,
                    java.awt.event.FocusEvent.FOCUS_LOST)));
        }
        // Each hook must be heard once, in the order its event was sent. Only the on pass may add
        // to the list; the off pass must add nothing.
        assertEquals(List.of("pressed", "dragged", "wheel", "key", "focus lost"), heard);
    }
}
