/*
 * Hides the inherited status label and exposes the two inherited scroll bars. Five switches attach
 * or detach listeners on the display panel. Each listener forwards its event to an empty hook
 * method, so a subclass overrides only the hooks it needs and turns on their switches. When the
 * key hook returns true, the key event is consumed.
 */
package VallaZo;

import SelsaRa.JMScrollBar;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

/**
 * An ExtendedScrollPanel without the status label, whose display panel hands its mouse, motion,
 * wheel, focus-lost and key events to hooks that subclasses override. Each kind of event is handed
 * on only while its switch is on.
 */
public class ScrollPanel extends ExtendedScrollPanel
{
    /**
     * One adapter forwards press, release, move, drag and wheel events. Which of these arrive
     * depends on which of setHandleMouse, setHandleMouseMotion and setHandleMouseWheel have
     * registered it.
     */
    private final MouseAdapter mouseHandler = new MouseAdapter()
    {
        @Override
        public void mousePressed(MouseEvent e)
        {
            displayPanelMousePressed(e);
        }

        @Override
        public void mouseReleased(MouseEvent e)
        {
            displayPanelMouseReleased(e);
        }

        @Override
        public void mouseMoved(MouseEvent e)
        {
            displayPanelMouseMoved(e);
        }

        @Override
        public void mouseDragged(MouseEvent e)
        {
            displayPanelMouseDragged(e);
        }

        @Override
        public void mouseWheelMoved(MouseWheelEvent e)
        {
            displayPanelMouseWheelMoved(e);
        }
    };

    private final FocusAdapter focusHandler = new FocusAdapter()
    {
        @Override
        public void focusLost(FocusEvent e)
        {
            displayPanelFocusLost();
        }
    };

    private final KeyAdapter keyHandler = new KeyAdapter()
    {
        @Override
        public void keyPressed(KeyEvent e)
        {
            // The event is marked consumed only when the hook reports it as handled.
            if (displayPanelKeyPressed(e))
                e.consume();
        }
    };

    public ScrollPanel()
    {
        statusLabel.setVisible(false);
    }

    public JMScrollBar getVScrollBar()
    {
        return vScroll;
    }

    public JMScrollBar getHScrollBar()
    {
        return hScroll;
    }

    public void setHandleMouse(boolean handle)
    {
        // Removing first means repeated calls with true leave a single registration, and false
        // detaches it; in AWT, removing a listener that is not registered does nothing.
        displayPanel.removeMouseListener(mouseHandler);
        if (handle)
            displayPanel.addMouseListener(mouseHandler);
    }

    public void setHandleMouseMotion(boolean handle)
    {
        displayPanel.removeMouseMotionListener(mouseHandler);
        if (handle)
            displayPanel.addMouseMotionListener(mouseHandler);
    }

    public void setHandleMouseWheel(boolean handle)
    {
        displayPanel.removeMouseWheelListener(mouseHandler);
        if (handle)
            displayPanel.addMouseWheelListener(mouseHandler);
    }

    public void setHandleFocusLost(boolean handle)
    {
        displayPanel.removeFocusListener(focusHandler);
        if (handle)
            displayPanel.addFocusListener(focusHandler);
    }

    public void setHandleKeys(boolean handle)
    {
        displayPanel.removeKeyListener(keyHandler);
        if (handle)
            displayPanel.addKeyListener(keyHandler);
    }

    public void displayPanelMousePressed(MouseEvent e)
    {
    }

    public void displayPanelMouseReleased(MouseEvent e)
    {
    }

    public void displayPanelMouseMoved(MouseEvent e)
    {
    }

    public void displayPanelMouseDragged(MouseEvent e)
    {
    }

    public void displayPanelMouseWheelMoved(MouseWheelEvent e)
    {
    }

    public void displayPanelFocusLost()
    {
    }

    /**
     * Overrides return true for a key they handled, so that keyHandler consumes it.
     */
    public boolean displayPanelKeyPressed(KeyEvent e)
    {
        return false;
    }
}
