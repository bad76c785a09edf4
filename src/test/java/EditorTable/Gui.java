/*
 * Every Swing call goes through edt, which runs it with invokeAndWait and rethrows on the test
 * thread whatever it threw. The event helpers build synthetic AWT events, dispatch them straight
 * to the component on the event thread and then settle, so layout and painting finish before the
 * test reads state. An action that opens a modal dialog blocks, so async runs it on a new thread
 * while awaitDialog polls the open windows for the dialog's component.
 */
package EditorTable;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Test helpers: run on the event thread, show a component in a window, hand it a user's mouse
 * and key events, paint it into an image, read the clipboard.
 */
public final class Gui {

    /**
     * Like Runnable but allowed to throw checked exceptions, so test lambdas need no try blocks.
     */
    public interface Step {
        void run() throws Exception;
    }

    /**
     * Adapts a Step to the Callable form by returning null.
     */
    public static void edt(Step step) throws Exception {
        edt(() -> {
            step.run();
            return null;
        });
    }

    public static <T> T edt(Callable<T> call) throws Exception {
        // Slot 0 holds the result, slot 1 anything thrown; an array is used because the lambda
        // cannot assign locals. invokeAndWait throws an Error if called from the event thread
        // itself, so edt must only be called from a test thread.
        Object[] result = new Object[2];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (Throwable t) {
                result[1] = t;
            }
        });
        // Exceptions and Errors are rethrown as they are, so assertion failures inside the task
        // fail the test with their own message.
        if (result[1] instanceof Exception) throw (Exception) result[1];
        if (result[1] instanceof Error) throw (Error) result[1];
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    /** Lets pending events, layout and painting run. */
    public static void settle() throws Exception {
        // Five rounds of toolkit sync, an empty event-thread task that waits behind queued events,
        // and a 40 ms pause; at least about 200 ms in all.
        for (int i = 0; i < 5; i++) {
            Toolkit.getDefaultToolkit().sync();
            edt(() -> { });
            Thread.sleep(40);
        }
    }

    /**
     * The content fills a new frame of the given size; DISPOSE_ON_CLOSE means closing the frame
     * releases it.
     */
    public static JFrame show(JComponent content, int width, int height) throws Exception {
        JFrame frame = edt(() -> {
            JFrame f = new JFrame();
            f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            f.add(content);
            f.setSize(width, height);
            f.setVisible(true);
            return f;
        });
        settle();
        return frame;
    }

    public static void showWindow(Window window) throws Exception {
        edt(() -> window.setVisible(true));
        settle();
    }

    /**
     * Disposes every window the runtime knows, dialogs included.
     */
    public static void closeAll() throws Exception {
        edt(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    public static void mouse(Component c, int id, int x, int y, int clicks, int modifiers) throws Exception {
        // BUTTON1_DOWN_MASK is always added, so presses and drags look like left-button actions
        // whatever modifiers are passed.
        edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers | MouseEvent.BUTTON1_DOWN_MASK,
                x, y, clicks, false, MouseEvent.BUTTON1)));
    }

    /**
     * A click is a press then a release with the same click count; a count of 2 stands for a
     * double click.
     */
    public static void click(Component c, int x, int y, int clicks, int modifiers) throws Exception {
        mouse(c, MouseEvent.MOUSE_PRESSED, x, y, clicks, modifiers);
        mouse(c, MouseEvent.MOUSE_RELEASED, x, y, clicks, modifiers);
        settle();
    }

    /**
     * The drag has a single move event, jumping straight from start to end.
     */
    public static void drag(Component c, int x1, int y1, int x2, int y2) throws Exception {
        mouse(c, MouseEvent.MOUSE_PRESSED, x1, y1, 1, 0);
        mouse(c, MouseEvent.MOUSE_DRAGGED, x2, y2, 1, 0);
        mouse(c, MouseEvent.MOUSE_RELEASED, x2, y2, 1, 0);
        settle();
    }

    public static void wheel(Component c, int rotation, int modifiers) throws Exception {
        // One unit-scroll event at (10, 10) with a scroll amount of 3 and the given rotation.
        edt(() -> c.dispatchEvent(new MouseWheelEvent(c, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), modifiers,
                10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, rotation)));
        settle();
    }

    public static void key(Component c, int id, int keyCode, int modifiers) throws Exception {
        // Sends a key code with no character, enough for handlers that test key codes on press or
        // release.
        edt(() -> c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), modifiers, keyCode, KeyEvent.CHAR_UNDEFINED)));
        settle();
    }

    public static BufferedImage paint(Component c) throws Exception {
        return edt(() -> {
            // The image has the component's current size, which must be above zero for
            // BufferedImage to accept it.
            BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
            c.paint(image.createGraphics());
            return image;
        });
    }

    public static String clipboard() throws Exception {
        // Reads the system clipboard as text from the calling thread.
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    /** Finds the first component of the type inside the window, or null. */
    public static <T> T find(Component root, Class<T> type) {
        // Depth-first: the root itself is tested before its children, and the first match wins.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) root).getComponents()) {
                T found = find(child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown window of the type, as a program's main opened it. */
    public static <T extends Window> T shownWindow(Class<T> type) throws Exception {
        // Settling first lets pending showing work finish before the search.
        settle();
        return edt(() -> {
            for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return type.cast(w);
            return null;
        });
    }

    /** Waits for a shown dialog holding a component of the type. */
    public static <T> T awaitDialog(Class<T> type) throws Exception {
        // Up to 100 polls 50 ms apart, about five seconds, searching only windows that are
        // showing.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                T found = w.isShowing() ? find(w, type) : null;
                if (found != null) return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with " + type.getSimpleName());
    }

    /** Finds a button by its text inside the component, or null. */
    public static javax.swing.AbstractButton button(Component root, String text) {
        // Matches the exact button text, depth-first.
        if (root instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) root).getText()))
            return (javax.swing.AbstractButton) root;
        if (root instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) root).getComponents()) {
                javax.swing.AbstractButton found = button(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the step on its own thread, as a user's action that opens a modal dialog. */
    public static Thread async(Step step) {
        // A failure inside the step ends this thread with an unchecked exception rather than
        // reaching the test, so tests check results after join.
        Thread thread = new Thread(() -> {
            try {
                step.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        thread.start();
        return thread;
    }
}
