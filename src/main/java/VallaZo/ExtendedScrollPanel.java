/*
 * Builds a component that stacks a full-width status label above a white display panel, with a
 * vertical JMScrollBar to the display's right and a horizontal one below it. The constructor runs
 * initComponents, which creates and lays out the four parts and then wires focus and resize
 * handling. Scrollbar value changes, resizes and painting are forwarded to public hook methods
 * that do nothing here, so subclasses supply the behaviour by overriding them. The scrollbar style
 * and colour setters always update both bars together and repaint, while the matching getters read
 * only the horizontal bar. The font kept in mFont is shared by the status label and by the
 * graphics passed to customDisplayPaint.
 */
package VallaZo;

import JMConstants.Constants_2;

import SelsaRa.JMScrollBar;
import SelsaRa.JMScrollBarConstants;

import Renderers.BasicRenderer;
import Renderers.GelRenderer;
import Renderers.JavTRenderer;
import Renderers.MetalRenderer;
import Renderers.MetallicRenderer;
import Renderers.Renderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;
import java.beans.BeanProperty;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;

/**
 * Panel with a status label on top, a display area and JMScrollBar
 * scrollbars.
 *
 * @see JMScrollBar
 */
public class ExtendedScrollPanel extends javax.swing.JComponent implements Constants_2 {

    /**
     * The ordinals of HORIZONTAL_ONLY, VERTICAL_ONLY and BOTH are 0, 1 and 2, the same codes
     * setScrollBars accepts. NONE has ordinal 3, which setScrollBars treats as hiding both bars.
     */
    public enum ScrollBarType {

        HORIZONTAL_ONLY, VERTICAL_ONLY, BOTH, NONE
    };
    /**
     * Display component that ScrollPanel extends
     */
    public javax.swing.JPanel displayPanel;
    /**
     * Horizontal scrollbar
     */
    public JMScrollBar hScroll;
    /**
     * Text-status-label that spans the width of panel and is on top of scroll
     * pane
     */
    public StatusLabel statusLabel;
    /**
     * Vertical scrollbar
     */
    public JMScrollBar vScroll;
    /**
     * The font last given to setFont, kept so the status label and the offscreen graphics in the
     * display panel's paint use the same one.
     */
    private Font mFont;

    /**
     * The current height of the font. For pixel-based graphics operations Use
     * this and display-size of panel to get number of rows.
     *
     * @return integer denoting height of the font.
     */
    public int fontHeight() {
        // Component.getGraphics returns null until the panel is displayable, so call this only
        // after the panel is on screen. The metrics come from the display panel's own graphics
        // font.
        return displayPanel.getGraphics().getFontMetrics().getHeight();
    }

    /**
     * The current width of font. Use this and display-size of panel to get
     * length of rows for the panel.
     *
     * @return integer denoting width of the font.
     */
    public int fontWidth() {
        // Only the width of a space is measured, so the result gives a column count only when the
        // font has equal-width characters.
        return displayPanel.getGraphics().getFontMetrics().charWidth(' ');
    }

    /**
     * Gets the reference to status text label
     *
     * @return reference to the status-text label.
     */
    public StatusLabel getTopLabel() {
        return statusLabel;
    }

    @BeanProperty(preferred = true, description = "Sets the style of the track.")
    public void setScrollbarTrackStyle(DEFAULTRENDERERS style) {
        // Both bars receive the same style so they stay matched, and the getter below reads only
        // hScroll on the strength of that.
        hScroll.setTrackStyle(style);
        vScroll.setTrackStyle(style);
        repaint();
    }

    public DEFAULTRENDERERS getScrollbarTrackStyle() {
        // Reads hScroll alone; it reflects vScroll only if both were last set through this class.
        return hScroll.getTrackStyle();
    }

    @BeanProperty(preferred = true, description = "Sets the style of the thumb.")
    public void setScrollbarThumbStyle(DEFAULTRENDERERS style) {
        hScroll.setThumbStyle(style);
        vScroll.setThumbStyle(style);
        repaint();
    }

    public DEFAULTRENDERERS getScrollbarThumbStyle() {
        return hScroll.getThumbStyle();
    }

    /**
     * Sets the text that will be displayed on the top status label. If no text
     * is needed, set to empty string: ""
     *
     * @param text The text to display on status label.
     */
    public void setTopLabelText(String text) {
        statusLabel.setText(text);
    }

    /**
     * Gets the current text on the top status label.
     *
     * @return A String containing text currently displayed on label.
     */
    public String getTopLabelText() {
        return statusLabel.getText();
    }

    /**
     * Overridden so that a font set on this component also reaches the status label and the
     * offscreen painting in the display panel.
     */
    @Override
    public void setFont(Font font) {
        super.setFont(font);
        mFont = font;
        // setFont can run before initComponents has created the label, so the label is updated
        // only once it exists.
        if (statusLabel != null) {
            statusLabel.setFont(mFont);
        }
    }

    public Color getScrollbarTrackColor() {
        // Like every colour getter here, this reads hScroll only, since the setters always write
        // the same value to both bars.
        return hScroll.getTrackColor();
    }

    @BeanProperty(preferred = true, visualUpdate = true, description = "The background color of the scrollbars.")
    public void setScrollbarTrackColor(Color color) {
        hScroll.setTrackColor(color);
        vScroll.setTrackColor(color);
        repaint();
    }

    public Color getScrollbarTrackColorRollover() {
        return hScroll.getTrackColorRollOver();
    }

    @BeanProperty(preferred = true, visualUpdate = true, description = "The background color of the scrollbars when the mouse is over.")
    public void setScrollbarTrackColorRollover(Color color) {
        hScroll.setTrackColorRollOver(color);
        vScroll.setTrackColorRollOver(color);
        repaint();
    }

    public Color getScrollbarTrackColorPressed() {
        return hScroll.getTrackColorPressed();
    }

    @BeanProperty(preferred = true, visualUpdate = true, description = "The background color of the scrollbars when mouse is pressed.")
    public void setScrollbarTrackColorPressed(Color color) {
        hScroll.setTrackColorPressed(color);
        vScroll.setTrackColorPressed(color);
        repaint();
    }

    public Color getScrollbarTrackBorderColor() {
        return hScroll.getBorderColor();
    }

    @BeanProperty(preferred = true, description = "Sets the border color of scrollbar.")
    public void setScrollbarTrackBorderColor(Color color) {
        // Every colour setter follows the same pattern: write to both bars, then repaint so the
        // change shows at once.
        hScroll.setBorderColor(color);
        vScroll.setBorderColor(color);
        repaint();
    }

    public Color getScrollbarThumbBorderColor() {
        return hScroll.getThumbBorderColor();
    }

    @BeanProperty(preferred = true, description = "Sets the border color of scrollbar.")
    public void setScrollBarThumbBorderColor(Color color) {
        hScroll.setThumbBorderColor(color);
        vScroll.setThumbBorderColor(color);
        repaint();
    }

    public Color getScrollbarThumbColorRollOver() {
        return hScroll.getThumbColorOver();
    }

    @BeanProperty(preferred = true, description = "Sets the color of the scrollbar thumbs.")
    public void setScrollbarThumbColorRollOver(Color color) {
        hScroll.setThumbColorOver(color);
        vScroll.setThumbColorOver(color);
        repaint();
    }

    public Color getScrollbarThumbColorPressed() {
        return hScroll.getThumbColorPressed();
    }

    @BeanProperty(preferred = true, description = "Sets the color of the scrollbar thumbs when the mouse is down.")
    public void setScrollbarThumbColorPressed(Color color) {
        hScroll.setThumbColorPressed(color);
        vScroll.setThumbColorPressed(color);
        repaint();
    }

    public Color getScrollbarThumbColorOut() {
        return hScroll.getThumbColor();
    }

    @BeanProperty(preferred = true, description = "Sets the color of the scrollbar thumbs when mouse is not over the scrollbar.")
    public void setScrollbarThumbColorOut(Color color) {
        hScroll.setThumbColor(color);
        vScroll.setThumbColor(color);
        repaint();
    }

    @BeanProperty(preferred = true, description = "Sets the style of the track.", 
    enumerationValues = {"DEFAULT", "SOLID", "METAL", "METALLIC", "JAVT"})
    public void setScrollbarTrackStyle(int style) {
        // SOLID, METALLIC, JAVT and 9 (metal) pick a track renderer, and each bar gets its own
        // instance built around that bar. Any code without a case clears the track renderer of both
        // bars by passing null.
        switch (style) {
            case JMScrollBarConstants.SOLID:
                hScroll.setTrackRenderer(new BasicRenderer(hScroll));
                vScroll.setTrackRenderer(new BasicRenderer(vScroll));
                break;
            case JMScrollBarConstants.METALLIC:
                hScroll.setTrackRenderer(new MetallicRenderer(hScroll));
                vScroll.setTrackRenderer(new MetallicRenderer(vScroll));
                break;
            case JMScrollBarConstants.JAVT:
                hScroll.setTrackRenderer(new JavTRenderer(hScroll));
                vScroll.setTrackRenderer(new JavTRenderer(vScroll));
                break;
            case 9:
                hScroll.setTrackRenderer(new MetalRenderer(hScroll));
                vScroll.setTrackRenderer(new MetalRenderer(vScroll));
                break;
            default:
                hScroll.setTrackRenderer(null);
                vScroll.setTrackRenderer(null);
                break;
        }
        repaint();
    }

    /**
     * Sets which scrollbars if any are visible by default.
     *
     * @param bar 0 for horizontal-only visible, 1 for vertical-only visible,
     * 2 for both to be visible; any other value hides both scrollbars.
     */
    @BeanProperty(preferred = true, description = "Sets which scrollbars if any are visible by default.",
    enumerationValues = {"NONE","HORIZONTAL","VERTICAL","BOTH"})
    public void setScrollBars(int bar) {
        // Each bar's visibility is a separate test on the code. For example, 2 turns both on, 0
        // shows hScroll only, and any other value such as 3 leaves both false.
        hScroll.setVisible(bar == 0 || bar == 2);
        vScroll.setVisible(bar == 1 || bar == 2);
    }

    public int getScrollBars() {
        // Reverses setScrollBars by checking the both-visible case first. If neither bar is
        // visible it returns -1, so setScrollBars(7) is later read back as -1, not 7.
        if (hScroll.isVisible() && vScroll.isVisible()) {
            return 2;
        }
        if (hScroll.isVisible()) {
            return 0;
        }
        if (vScroll.isVisible()) {
            return 1;
        }
        return -1;
    }

    public ExtendedScrollPanel() {
        // initComponents has to run first, because every line below uses displayPanel or
        // statusLabel, which it creates.
        initComponents();
        // The panel must be focusable before requestFocus in mousePressed can move keyboard focus
        // to it.
        displayPanel.setFocusable(true);
        displayPanel.addMouseListener(new java.awt.event.MouseListener() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
            }//end mouseClicked

            public void mousePressed(java.awt.event.MouseEvent e) {
                // A press anywhere in the display moves keyboard focus there, so key events go to
                // the display rather than to a scrollbar or the label.
                displayPanel.requestFocus();
            }//end mousePressed

            public void mouseReleased(java.awt.event.MouseEvent e) {
            }//end mouseReleased

            public void mouseEntered(java.awt.event.MouseEvent e) {
            }//end mouseEntered

            public void mouseExited(java.awt.event.MouseEvent e) {
            }//end mouseExited
        });
        statusLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        statusLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        // By this point initComponents has already called setFont, so this reads back that font
        // and applies it to the label again.
        mFont = getFont();
        statusLabel.setFont(mFont);
        this.displayPanel.addComponentListener(new ComponentListener() {
            // initComponents also adds a resize adapter that calls displayPanelResized, so with
            // both listeners in place the hook runs twice for each resize of the display panel.
            public void componentResized(ComponentEvent e) {
                displayPanelResized(
                        displayPanel.getWidth(),
                        displayPanel.getHeight());
            }

            public void componentMoved(ComponentEvent e) {
            }

            public void componentShown(ComponentEvent e) {
            }

            public void componentHidden(ComponentEvent e) {
            }
        });
    }//End Constructor

    //Hook methods for subclasses
    public void hScrollValueChanged(long newValue) {
    }

    public void vScrollValueChanged(long newValue) {
    }

    public void DisplayPanelClicked(java.awt.event.MouseEvent event) {
    }

    public void DisplayPanelMouseMoved(java.awt.event.MouseEvent event) {
    }

    public void DisplayPanelMouseDragged(java.awt.event.MouseEvent event) {
    }

    public void DisplayPanelMouseClicked(java.awt.event.MouseEvent event) {
    }

    public void DisplayPanelMousePressed(java.awt.event.MouseEvent event) {
    }

    public void DisplayPanelMouseReleased(java.awt.event.MouseEvent event) {
    }

    public void DisplayPanelMouseEntered(java.awt.event.MouseEvent event) {
    }

    public void DisplayPanelMouseExited(java.awt.event.MouseEvent event) {
    }

    public void displayPanelResized(int Width, int Height) {
    }

    public boolean DisplayPanelKeyTyped(java.awt.event.KeyEvent event) {
        // The key hooks return false by default, so an override returns true to report that it has
        // handled the event.
        return false;
    }

    public boolean DisplayPanelKeyPressed(java.awt.event.KeyEvent event) {
        return false;
    }

    public boolean DisplayPanelKeyReleased(java.awt.event.KeyEvent event) {
        return false;
    }

    /**
     * Called to perform custom graphics in child-classes when display component
     * gets painted
     */
    public void customDisplayPaint(java.awt.Graphics g, int Width, int Height) {
    }

    /**
     * Creates the scrollbars, display panel and status label, styles them, and sets up the
     * GroupLayouts. The label is created before setFont is called so that the font reaches it.
     */
    private void initComponents() {
        vScroll = new JMScrollBar() {
            @Override
            public void valueChanged(long value) {
                // Forwards the vertical bar's new value to the overridable hook, so subclasses
                // never need to subclass JMScrollBar themselves.
                vScrollValueChanged(value);
            }
        };
        hScroll = new JMScrollBar() {
            @Override
            public void valueChanged(long value) {
                hScrollValueChanged(value);
            }

        };
        displayPanel = new JPanel() {
            @Override
            public void paint(Graphics g){
                // A fresh ARGB image the size of the panel is built on every paint. Everything is
                // drawn into it first and then copied to the screen in one drawImage call.
                BufferedImage img = new BufferedImage(getWidth(),getHeight(),BufferedImage.TYPE_INT_ARGB);
                Graphics g2 = img.getGraphics();
                // The panel's normal painting, including background and children, goes into the
                // image first, so custom drawing sits on top of it.
                super.paint(g2);
                // The offscreen graphics start with the font of an image, not of the component, so
                // mFont is set explicitly before the custom drawing.
                g2.setFont(mFont);
                customDisplayPaint(g2,displayPanel.getWidth(),displayPanel.getHeight());
                g.drawImage(img, 0, 0, this);
                // Disposed only after drawImage, because the image has already received everything
                // g2 drew.
                g2.dispose();
            }
        };
        statusLabel = new StatusLabel();
        Renderer renderer = new GelRenderer();
        // The gel renderer is oriented to the top edge, which fits the label's place above the
        // display.
        renderer.setOrientation(javax.swing.SwingConstants.TOP);
        statusLabel.setRenderer(renderer);
        statusLabel.setOpaque(true);

        setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        
        
        // Runs through the overridden setFont, which stores the font in mFont and, since
        // statusLabel now exists, also applies it to the label.
        setFont(new java.awt.Font("Segoe UI", Font.PLAIN, 18));

        vScroll.setMaximum(0L, false);
        vScroll.setOrientation(javax.swing.SwingConstants.VERTICAL);
         // Direction inversion is set on the vertical bar only; the horizontal bar keeps its
         // default.
         vScroll.setInvertDirection(true);


         hScroll.setOrientation(javax.swing.SwingConstants.HORIZONTAL);

        displayPanel.setBackground(new java.awt.Color(255, 255, 255));
        displayPanel.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        displayPanel.setFont(new java.awt.Font("DialogInput", Font.PLAIN, 14));
        // A second resize route into displayPanelResized, alongside the listener added in the
        // constructor.
        displayPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentResized(java.awt.event.ComponentEvent evt) {
                displayPanelComponentResized(evt);
            }
        });

        javax.swing.GroupLayout displayPanelLayout = new javax.swing.GroupLayout(displayPanel);
        displayPanel.setLayout(displayPanelLayout);
        // Gaps with a minimum of 0 and a maximum of Short.MAX_VALUE let the display panel shrink
        // to nothing or stretch freely under the outer layout.
        displayPanelLayout.setHorizontalGroup(
                displayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
        displayPanelLayout.setVerticalGroup(
                displayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));

        

        javax.swing.GroupLayout topLabelLayout = new GroupLayout(statusLabel);
        statusLabel.setLayout(topLabelLayout);
        topLabelLayout.setHorizontalGroup(
            topLabelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE));
        // The label's preferred height of 29 matches the fixed 29 the outer layout gives it.
        topLabelLayout.setVerticalGroup(
            topLabelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 29, Short.MAX_VALUE)
        );


        // GroupLayout leaves out invisible components by default, so hiding a bar with
        // setScrollBars hands its space to the display panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Across the width, the display and hScroll share one column and vScroll takes a fixed 15
        // pixels to its right. The label spans the full width. For example, with 400 pixels inside
        // the border, the display and hScroll each get 385.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(displayPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(hScroll, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0)
                .addComponent(vScroll, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                .addComponent(statusLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Down the height come the label at 29 pixels, then the display and vScroll side by side,
        // then hScroll at 16 pixels, all with zero gaps. For example, 300 pixels inside the border
        // leaves 255 for the display and vScroll.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(vScroll, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)
                .addComponent(displayPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0)
                .addComponent(hScroll, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
                
        );

    }

    /**
     * Reports the display panel's own size, not that of this component, so subclasses size their
     * rows and columns to the drawable area.
     */
    private void displayPanelComponentResized(java.awt.event.ComponentEvent evt) {
        displayPanelResized(
                displayPanel.getWidth(),
                displayPanel.getHeight());
    }
}
