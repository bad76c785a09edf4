/*
 * Starts the output window through its main method and tests it end to end: it paints the empty
 * table, adds two rows, checks each column's renderers, edits a cell with a double-click and
 * Enter, and copies the table through a menu.
 */
package MinoTor;

import static EditorTable.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import EditorTable.CellEditorTextBox;
import EditorTable.ColumnHeaderRenderer;

import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FrmOutputTest {

    @AfterEach
    void close() throws Exception {
        closeAll();
        edt(() -> UIManager.setLookAndFeel(new MetalLookAndFeel()));
    }

    @Test
    void theTableDrawsAndEditsThroughTheWindowsRenderersAndEditor() throws Exception {
        FrmOutput.main(new String[0]);
        FrmOutput window = shownWindow(FrmOutput.class);
        // Each band is one font line plus 2 pixels, and the heading is the first band, so
        // rowHeight / 2 is the heading's middle line.
        int rowHeight = window.dataTable.getFontMetrics().getHeight() + 2;
        java.awt.image.BufferedImage empty = paint(window.dataTable.displayPanel);
        int headerInk = 0;
        for (int x = 0; x < empty.getWidth(); x++)
            if ((empty.getRGB(x, rowHeight / 2) & 0xFF) < 80) headerInk++;
        assertTrue(headerInk > 10, "headings shown on the empty table");
        edt(() -> {
            window.addRow("first", "one");
            window.addRow("second", "two");
        });
        settle();
        assertNotNull(((JLabel) window.hRenderer2.getRenderer()).getIcon());
        assertSame(window.hRenderer2, window.dataTable.getColumnHeaderRenderer(1));
        assertTrue(window.dataTable.getColumnHeaderRenderer(0) instanceof ColumnHeaderRenderer);
        assertNotSame(window.hRenderer2, window.dataTable.getColumnHeaderRenderer(0));
        assertSame(window.renderer2, window.dataTable.getCellRenderer(1, 0));
        assertNotNull(window.hRenderer2.getImage(), "icon header drawn");
        assertNotNull(window.renderer.getImage(), "column 0 drawn by the window's renderer");
        assertNotNull(window.renderer2.getImage(), "column 1 drawn by the window's renderer");

        // This double-clicks in column 0, in the middle of the third band: with a band of 18, y =
        // 45 falls in 36..54, which is the second data row, holding "second".
        click(window.dataTable.displayPanel, 60, rowHeight * 5 / 2, 2, 0);
        CellEditorTextBox editor = window.editorText;
        assertTrue(editor.isEditing());
        assertEquals("second", editor.tEditor.getText());
        edt(() -> editor.tEditor.setText("edited"));
        key(editor.tEditor, KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER, 0);
        // Cells are addressed column first, as getCellRenderer(1, 0) for column 1 also shows, so
        // (0, 1) is column 0 of the second row.
        assertEquals("edited", window.dataTable.getCell(0, 1).getValue());

        // The expected text has headings first, tabs between cells and newlines between rows, with
        // no newline at the end.
        edt(() -> window.getJMenuBar().getMenu(1).getItem(1).doClick());
        assertEquals("Column A\tColumn B\nfirst\tone\nedited\ttwo", clipboard());
    }
}
