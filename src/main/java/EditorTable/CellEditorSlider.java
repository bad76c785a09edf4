/*
 * Edits Integer cells with a slider that prints its current value beneath the track in the table's
 * font. The change listener repaints on every move so the printed number follows the knob, and
 * beforeEdit refuses cells whose value is not an Integer.
 */
package EditorTable;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CellEditorSlider extends ComponentCellEditor {
    LabeledSlider sEditor;

    public CellEditorSlider() {
        this(0, 100);
    }

    public CellEditorSlider(int min, int max, CellHandler handler) {
        this(min, max);
        setCellHandler(handler);
    }

    public CellEditorSlider(int min, int max) {
        super(new LabeledSlider());
        // sEditor must already hold the slider at this point; init() is what assigns it from the
        // wrapped component.
        sEditor.setMinimum(min);
        sEditor.setMaximum(max);
        sEditor.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                sEditor.repaint();
            }
        });
    }

    public void setMinimum(int min) {
        sEditor.setMinimum(min);
    }

    public void setMaximum(int max) {
        sEditor.setMaximum(max);
    }

    @Override
    public Object getEnteredValue() {
        return sEditor.getValue();
    }

    @Override
    public void setStartingValue(Object value) {
        if (value instanceof Integer) {
            sEditor.setValue((Integer) value);
        }
    }

    @Override
    public void init() {
        super.init();
        sEditor = (LabeledSlider) getEditor();
    }

    @Override
    public boolean beforeEdit(Cell cell) {
        // Returns false for non-Integer values such as null or a String, declining the edit. It
        // copies the table font so the label matches the cell text.
        if (cell.value instanceof Integer) {
            sEditor.setFont(handler.getTable().getFont());
            sEditor.setValue((Integer) cell.value);
            return true;
        }
        return false;
    }

    private static class LabeledSlider extends JSlider {
        Font font;

        public LabeledSlider() {
        }

        /**
         * Keeps the font in its own field, read back by getFont, so paint measures with what
         * beforeEdit set.
         */
        @Override
        public void setFont(Font font) {
            this.font = font;
        }

        @Override
        public Font getFont() {
            return font;
        }

        @Override
        public void paint(Graphics g) {
            super.paint(g);
            Graphics2D g2d = (Graphics2D) g;
            g2d.setColor(Color.black);
            String valString = getModel().getValue() + "";
            FontMetrics fm = getFontMetrics(font);
            int ht = fm.getHeight();
            int wd = fm.stringWidth(valString);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // Centres the text and puts its baseline a third of a line height above the bottom:
            // width 100, text width 20, height 30 and font height 15 give x 40 and y 25.
            g2d.drawString(valString, (getWidth() - wd) / 2, getHeight() - ht / 3);
        }
    }

}
