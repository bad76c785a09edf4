/*
 * Drives a DataTable shown in its own frame through the Gui helpers, checking its text model,
 * painting, selection, scrolling, column sizing and cell editors against what a user would see or
 * copy. Each test starts from a fresh three-column table with a 14-point monospaced font, shown at
 * 500 by 300, and every window is disposed afterwards. Changes run on the event thread through
 * edt, then the test either reads the model back as tab- and newline-joined text or paints
 * displayPanel into an image and looks for colours or pixel differences. Mouse positions come from
 * rowY and colX, which turn cell indexes into panel pixels from the row height, column bounds and
 * scroll offsets.
 */
package EditorTable;

import static EditorTable.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DataTableTest {

    /**
     * Recreated before every test; tests read its package-level fields (offsetY, offsetX,
     * iRowHeight, columns, vScroll, hScroll, activeEditor) directly, so these must stay visible to
     * this package.
     */
    DataTable table;

    @BeforeEach
    void open() throws Exception {
        // The tab-separated string supplies the three column headings that later text comparisons
        // start with.
        table = edt(() -> new DataTable("Name\tValue\tNote"));
        // A fixed monospaced font keeps row height and measured widths, such as
        // stringWidth("Value") + 9 in the fit checks, the same on every run.
        edt(() -> table.setFont(new Font("Monospaced", Font.PLAIN, 14)));
        show(table, 500, 300);
    }

    @AfterEach
    void close() throws Exception {
        closeAll();
    }

    void rows(int count) throws Exception {
        edt(() -> {
            // All rows are added in one event-thread task, with cells "n"+i, "v"+i and "x"+i, so
            // row i can be recognised by its text.
            for (int i = 0; i < count; i++) table.addRow("n" + i, "v" + i, "x" + i);
        });
        // Settling lets layout and the scroll bars catch up before the test clicks or paints.
        settle();
    }

    int rowY(int row) {
        // Vertical centre of a row in panel pixels: offsetY counts rows scrolled away and the + 1
        // skips the heading band. With iRowHeight 20 and offsetY 0, row 2 gives 3 * 20 + 10 = 70.
        return (row - table.offsetY + 1) * table.iRowHeight + table.iRowHeight / 2;
    }

    int colX(int col) {
        // Horizontal centre of a column, shifted left by the horizontal scroll; with left 40,
        // right 140 and offsetX 0 it gives 90.
        return (table.columns[col].left + table.columns[col].right) / 2 - table.offsetX;
    }

    int[] selection() {
        // Packed as start column, start row, end column, end row, the order every selection
        // assertion uses.
        return new int[]{table.getSelectionColStart(), table.getSelectionRowStart(), table.getSelectionColEnd(), table.getSelectionRowEnd()};
    }

    BufferedImage shown() throws Exception {
        // Pending repaints are flushed first so the painted image reflects the last change.
        settle();
        return paint(table.displayPanel);
    }

    /**
     * Scans rows y0 up to y1 (exclusive, clamped to the image) across the full width and compares
     * only the RGB bits, so alpha differences are ignored; it stops at the first match.
     */
    static boolean hasColor(BufferedImage image, int y0, int y1, Color color) {
        for (int y = Math.max(0, y0); y < Math.min(image.getHeight(), y1); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) & 0xFFFFFF) == (color.getRGB() & 0xFFFFFF)) return true;
        return false;
    }

    @Test
    void headingsComeFromTheConstructorStringArrayAndObjects() throws Exception {
        // Expects the constructor headings back unchanged; later steps expect a trailing tab to be
        // dropped and Object headings to appear in their string form ("2").
        assertEquals("Name\tValue\tNote", table.getColumnHeadings());
        edt(() -> table.setColumnHeadings(new String[]{"A", "B"}));
        assertEquals("A\tB", table.getColumnHeadings());
        edt(() -> table.setColumnHeadings(new Object[]{"X", 2}));
        assertEquals("X\t2", table.getColumnHeadings());
        edt(() -> table.setColumnHeadings("P\tQ\t"));
        assertEquals("P\tQ", table.getColumnHeadings());
        // Widening the headings to four columns and then writing column 3 of row 0 is expected to
        // pad the missing column with an empty cell, giving "p\tq\t\ts".
        edt(() -> {
            table.addRow("p", "q");
            table.setColumnHeadings("P\tQ\tR\tS");
            table.setText("s", 3, 0);
        });
        assertEquals("P\tQ\tR\tS\np\tq\t\ts", table.getTable());
    }

    @Test
    void rowsAreAddedSetMovedAndRemoved() throws Exception {
        rows(3);
        // Traced: row 0 becomes t, 42, z and row 1 a, b, blank; insertRows(2, 1) then adds two
        // blank rows at index 1, pushing c, d, e to index 4, and swapRows(0, 4) exchanges the
        // ends, which yields the expected five lines.
        edt(() -> {
            table.setRow(1, "a", "b");
            table.setLine(2, "c\td\te");
            table.setLine(0, 2, "z");
            table.setText("t", 0, 0);
            table.setValue(1, 0, 42);
            table.insertRows(2, 1);
            table.swapRows(0, 4);
        });
        assertEquals(5, table.getLineCount());
        assertEquals("c\td\te\n\t\t\n\t\t\na\tb\t\nt\t42\tz", table.getRow());
        assertEquals(42, table.getCell(1, 4).getValue());
        // Removing row 0 shifts every row up one, so a, b moves from index 3 to 2.
        edt(() -> table.removeRow(0));
        assertEquals(4, table.getLineCount());
        assertEquals("a\tb\t", table.getRow(2));
        // Writing row 40 grows the table past its current end; the next asserts expect the
        // vertical maximum to rise by exactly one for each row added, 20 for row 60 and one more
        // for row 61.
        edt(() -> table.setText("far", 0, 40));
        long max = table.vScroll.getMaximum();
        assertTrue(max > 20, "max " + max);
        edt(() -> table.setValue(0, 60, "v"));
        assertEquals(max + 20, table.vScroll.getMaximum());
        edt(() -> table.setLine(61, 0, "s"));
        assertEquals(max + 21, table.vScroll.getMaximum());
    }

    @Test
    void setValueShowsAtOnce() throws Exception {
        rows(1);
        // Counting differing pixels before and after shows that setValue repaints without any
        // further call.
        BufferedImage before = shown();
        edt(() -> table.setValue(0, 0, "a much longer value"));
        assertNotEquals(0, diff(before, shown()));
        assertEquals("a much longer value", table.getCell(0, 0).getValue());
    }

    @Test
    void setTextAndHeaderColoursShowOnAShownTable() throws Exception {
        rows(2);
        BufferedImage before = shown();
        edt(() -> table.setText("changed text", 1, 1));
        assertNotEquals(0, diff(before, shown()));
        edt(() -> table.setColumnHeaderBackground(Color.MAGENTA));
        // The heading band occupies the top iRowHeight pixels, so each header colour is searched
        // only there.
        assertTrue(hasColor(shown(), 0, table.iRowHeight, Color.MAGENTA));
        edt(() -> table.setColumnHeaderForeground(Color.BLUE));
        assertTrue(hasColor(shown(), 0, table.iRowHeight, Color.BLUE));
        edt(() -> table.setColumnHeaderDividerColor(Color.GREEN));
        assertTrue(hasColor(shown(), 0, table.iRowHeight, Color.GREEN));
    }

    static int diff(BufferedImage a, BufferedImage b) {
        // Counts differing ARGB pixels over the overlap of the two images; a difference in size
        // alone adds nothing.
        int count = 0;
        for (int y = 0; y < Math.min(a.getHeight(), b.getHeight()); y++)
            for (int x = 0; x < Math.min(a.getWidth(), b.getWidth()); x++)
                if (a.getRGB(x, y) != b.getRGB(x, y)) count++;
        return count;
    }

    @Test
    void appendedColoursAreTheColoursShown() throws Exception {
        edt(() -> {
            // Row r spans y from (r + 1) * h to (r + 2) * h because the heading band comes first,
            // so row 0 is checked for red text and the green cell, and row 1 for the yellow
            // background; starting one pixel in keeps each search inside its own row.
            table.appendLine("red\ttext", Color.RED);
            table.append("on yellow\tx", Color.BLACK, Color.YELLOW);
            table.setText("green", 2, 0, new Color(0, 160, 0));
            table.select(2, 1);
        });
        BufferedImage image = shown();
        int h = table.iRowHeight;
        assertTrue(hasColor(image, h + 1, 2 * h, Color.RED));
        assertTrue(hasColor(image, h + 1, 2 * h, new Color(0, 160, 0)));
        assertTrue(hasColor(image, 2 * h + 1, 3 * h, Color.YELLOW));
        // Yellow must stay out of row 0, so a background colour applies only to the row appended
        // with it.
        assertFalse(hasColor(image, h + 1, 2 * h, Color.YELLOW));
    }

    @Test
    void appendedAndInsertedRowsWidenTheScrollRange() throws Exception {
        edt(() -> {
            // With updates after append turned off, 40 appended lines leave the vertical maximum
            // at 0; turning updates back on brings it up to cover them.
            table.setUpdateAfterAppend(false);
            for (int i = 0; i < 40; i++) table.appendLine("line " + i + "\tv");
        });
        assertEquals(0, table.vScroll.getMaximum());
        edt(() -> table.setUpdateAfterAppend(true));
        long max = table.vScroll.getMaximum();
        assertTrue(max > 20, "max " + max);
        edt(() -> table.insertRows(10));
        assertEquals(max + 10, table.vScroll.getMaximum());
        // Each newline starts a new row, so three lines add three to the maximum.
        edt(() -> table.append("a\nb\nc"));
        assertEquals(max + 13, table.vScroll.getMaximum());
        // Scrolling to the maximum is expected to set offsetY to the same value, so the scroll
        // value counts rows.
        edt(() -> table.vScroll.setValue(table.vScroll.getMaximum()));
        assertEquals(max + 13, table.offsetY);
    }

    @Test
    void rangesAreClampedAndTakenInEitherOrder() throws Exception {
        // An empty table yields an empty string even with headings requested.
        assertEquals("", table.getRange(0, 0, 5, 5, true));
        rows(3);
        // The arguments are read as row, column, row, column and may come in either order; here
        // rows and columns 1 to 9 are clamped to 1..2, giving the last two columns of the last two
        // rows under their headings.
        assertEquals("Value\tNote\nv1\tx1\nv2\tx2", table.getRange(9, 9, 1, 1, true));
        // Rows -4 to 0 clamp to row 0 and columns 0 to 1 give "n0\tv0", which is why the first
        // argument must be a row.
        assertEquals("n0\tv0", table.getRange(-4, 0, 0, 1, false));
        assertEquals("Name\tValue\tNote\nn2\tv2\tx2", table.getRows(2, 2, true));
        assertEquals("Name\tValue\tNote\nn0\tv0\tx0\nn1\tv1\tx1\nn2\tv2\tx2", table.getTable());
    }

    @Test
    void copiesGoToTheClipboard() throws Exception {
        rows(3);
        edt(() -> table.copyAll(false));
        assertEquals("n0\tv0\tx0\nn1\tv1\tx1\nn2\tv2\tx2", clipboard());
        edt(() -> table.copyAll(true));
        assertEquals("Name\tValue\tNote\nn0\tv0\tx0\nn1\tv1\tx1\nn2\tv2\tx2", clipboard());
        // A plain click then a shift-click sets a block from column 1 row 1 to column 2 row 2.
        click(table.displayPanel, colX(1), rowY(1), 1, 0);
        click(table.displayPanel, colX(2), rowY(2), 1, InputEvent.SHIFT_DOWN_MASK);
        edt(() -> table.copySelected(false));
        assertEquals("v1\tx1\nv2\tx2", clipboard());
        edt(() -> table.copySelected(true));
        assertEquals("Value\tNote\nv1\tx1\nv2\tx2", clipboard());
        edt(() -> {
            // In row-select mode the single selected cell widens to its whole row, so all three
            // cells of row 0 are copied.
            table.setRowSelect(true);
            table.select(1, 0);
            table.copySelected(false);
        });
        assertEquals("n0\tv0\tx0", clipboard());
    }

    @Test
    void mouseSelectsAndListenersHear() throws Exception {
        rows(5);
        List<Integer> heard = new ArrayList<>();
        // The listener receives an int array whose first element is the property code; click,
        // shift-click and drag each report one selection change.
        edt(() -> table.addDataTableListener(p -> heard.add(p[0])));
        click(table.displayPanel, colX(1), rowY(1), 1, 0);
        assertArrayEquals(new int[]{1, 1, 1, 1}, selection());
        click(table.displayPanel, colX(2), rowY(3), 1, InputEvent.SHIFT_DOWN_MASK);
        assertArrayEquals(new int[]{1, 1, 2, 3}, selection());
        // The drag replaces the earlier shift range with columns 0 to 1 and rows 0 to 2.
        drag(table.displayPanel, colX(0), rowY(0), colX(1), rowY(2));
        assertArrayEquals(new int[]{0, 0, 1, 2}, selection());
        assertEquals(List.of(DataTable.PROPERTY_SELECTION_CHANGED, DataTable.PROPERTY_SELECTION_CHANGED,
                DataTable.PROPERTY_SELECTION_CHANGED), heard);
        edt(() -> table.selectAll());
        assertArrayEquals(new int[]{0, 0, 2, 4}, selection());
        edt(() -> table.clearSelection());
        assertArrayEquals(new int[]{0, 0, 0, 0}, selection());
        // selectAll and clearSelection together add only one more event to the list.
        assertEquals(4, heard.size());
    }

    @Test
    void keysMoveAndExtendTheSelectionAndScrollToIt() throws Exception {
        rows(40);
        // Arrows move a single cell from row 0 column 0 to row 1 column 1; shift with arrows then
        // extends from that anchor to columns 0..1, rows 1..2.
        click(table.displayPanel, colX(0), rowY(0), 1, 0);
        key(table.displayPanel, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, 0);
        key(table.displayPanel, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, 0);
        assertArrayEquals(new int[]{1, 1, 1, 1}, selection());
        key(table.displayPanel, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, InputEvent.SHIFT_DOWN_MASK);
        key(table.displayPanel, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT, InputEvent.SHIFT_DOWN_MASK);
        assertArrayEquals(new int[]{0, 1, 1, 2}, selection());
        key(table.displayPanel, KeyEvent.KEY_PRESSED, KeyEvent.VK_PAGE_DOWN, 0);
        key(table.displayPanel, KeyEvent.KEY_PRESSED, KeyEvent.VK_PAGE_DOWN, 0);
        key(table.displayPanel, KeyEvent.KEY_PRESSED, KeyEvent.VK_PAGE_DOWN, InputEvent.SHIFT_DOWN_MASK);
        // Two plain Page Down presses move the cursor in column 0 and the shifted one extends it;
        // the expected rows 22 to 32 imply a page of ten rows here.
        assertArrayEquals(new int[]{0, 22, 0, 32}, selection());
        // Bottom pixel of row 32: the heading band, one more pixel, then one row height for each
        // row from offsetY through 32; it must fit in the panel and offsetY must have moved.
        int bottom = table.iRowHeight + 1 + (32 - table.offsetY + 1) * table.iRowHeight;
        assertTrue(table.offsetY > 0 && bottom <= table.displayPanel.getHeight(), "row 32 shows whole");
        key(table.displayPanel, KeyEvent.KEY_PRESSED, KeyEvent.VK_PAGE_UP, 0);
        key(table.displayPanel, KeyEvent.KEY_PRESSED, KeyEvent.VK_UP, 0);
        assertArrayEquals(new int[]{0, 21, 0, 21}, selection());
        // Delete is expected to reset the selection to the single cell 0, 0.
        key(table.displayPanel, KeyEvent.KEY_PRESSED, KeyEvent.VK_DELETE, 0);
        assertArrayEquals(new int[]{0, 0, 0, 0}, selection());
    }

    @Test
    void rowAndColumnModesSelectWholeRowsOrColumns() throws Exception {
        rows(4);
        edt(() -> table.setRowSelect(true));
        click(table.displayPanel, colX(1), rowY(2), 1, 0);
        // A click in row mode selects columns 0 to 2 of the clicked row.
        assertArrayEquals(new int[]{0, 2, 2, 2}, selection());
        edt(() -> table.setColSelect(true));
        // Turning column mode on turns row mode off, so the two modes never hold together.
        assertFalse(table.rowSelect);
        click(table.displayPanel, colX(1), rowY(2), 1, 0);
        assertArrayEquals(new int[]{1, 0, 1, 3}, selection());
    }

    int firstInk(BufferedImage image, int col, int row) {
        // Scans along the row's centre line inside the column, skipping its edge pixels, and
        // returns the offset of the first pixel whose blue channel is below 100 (dark ink on a
        // light cell), or -1 if none.
        int y = rowY(row);
        for (int x = table.columns[col].left + 1; x < table.columns[col].right - 1; x++)
            if ((image.getRGB(x, y) & 0xFF) < 100) return x - table.columns[col].left;
        return -1;
    }

    @Test
    void columnAlignmentMovesTheText() throws Exception {
        rows(1);
        int left = firstInk(shown(), 0, 0);
        edt(() -> table.setColumnAlignment(0, SwingConstants.RIGHT));
        int right = firstInk(shown(), 0, 0);
        // Left-aligned text is expected within 10 pixels of the column's left edge, right-aligned
        // text beyond half the column width.
        assertTrue(left >= 0 && left < 10 && right > table.columns[0].width / 2, left + " " + right);
    }

    @Test
    void headerEdgesResizeAndDoubleClickFits() throws Exception {
        rows(2);
        int width = table.columns[0].width;
        int edge = table.columns[0].right;
        int y = table.iRowHeight / 2;
        // The press lands exactly on column 0's right edge inside the heading band; two drag steps
        // of 20 pixels widen it by 40 and column 1's left edge follows.
        mouse(table.displayPanel, MouseEvent.MOUSE_PRESSED, edge, y, 1, 0);
        mouse(table.displayPanel, MouseEvent.MOUSE_DRAGGED, edge + 20, y, 1, 0);
        mouse(table.displayPanel, MouseEvent.MOUSE_DRAGGED, edge + 40, y, 1, 0);
        mouse(table.displayPanel, MouseEvent.MOUSE_RELEASED, edge + 40, y, 1, 0);
        assertEquals(width + 40, table.columns[0].width);
        assertEquals(table.columns[0].right, table.columns[1].left);
        // A double click in column 1's heading fits its width to "Value" plus 9 pixels, the widest
        // text there in this font.
        click(table.displayPanel, colX(1), y, 2, 0);
        int fitted = table.getFontMetrics().stringWidth("Value") + 9;
        assertEquals(fitted, table.columns[1].width);
        edt(() -> table.setColumnRelativeSize(2, 0.5f));
        // A relative size of 0.5 makes column 2 half the panel width, within one pixel of
        // rounding.
        assertEquals(table.displayPanel.getWidth() / 2, table.columns[2].right - table.columns[2].left, 1);
        edt(() -> table.setColumnRelativeSizes(new int[]{0, 1}, new float[]{0.25f, 0.5f}));
        // Several relative sizes set at once use the whole table's width, here truncated to an
        // int, and the columns stay adjacent.
        assertEquals((int) (table.getWidth() * 0.5f), table.columns[1].right - table.columns[1].left);
        assertEquals(table.columns[1].right, table.columns[2].left);
        // Once relative sizing is off, resizing the window to 600 must leave column 1's pixel
        // width unchanged.
        edt(() -> table.setColumnUseRelativeSize(1, false));
        int kept = table.columns[1].width;
        edt(() -> SwingUtilities.getWindowAncestor(table).setSize(600, 300));
        settle();
        assertEquals(kept, table.columns[1].width);
        edt(() -> table.autoResizeColumns());
        // autoResizeColumns fits column 0 to "Name", which is wider than n0 and n1, plus the same
        // 9 pixels.
        assertEquals(table.getFontMetrics().stringWidth("Name") + 9, table.columns[0].width);
    }

    @Test
    void headersCanBeHidden() throws Exception {
        rows(2);
        edt(() -> {
            table.setShowRowHeaders(false);
            table.setShowColumnHeaders(false);
        });
        BufferedImage image = shown();
        // Without row headers column 0 starts at x 0, and without column headers y 2 already falls
        // in row 0.
        assertEquals(0, table.columns[0].left);
        assertEquals(0, table.rowIndex(2));
        // x 3 at one and a half rows down lies in row 1 before its text; OR-ing in 0xFF000000
        // forces full alpha so it compares with the opaque background colour.
        assertEquals(table.getBackcolor().getRGB(), image.getRGB(3, table.iRowHeight * 3 / 2) | 0xFF000000);
    }

    @Test
    void barsWheelAndCtrlWheelScroll() throws Exception {
        rows(60);
        // Making column 0 twice the panel width gives the horizontal bar a range to scroll.
        edt(() -> table.setColumnRelativeSize(0, 2f));
        SelsaRa.JMScrollBar v = table.vScroll;
        // Dragging the vertical thumb from y 5 to y 60 must move the scroll value and offsetY
        // together.
        drag(v, 7, 5, 7, 60);
        long dragged = v.getValue();
        assertTrue(dragged > 3, "dragged to " + dragged);
        assertEquals(dragged, table.offsetY);
        // A click 4 pixels from the bottom of the bar must scroll further down than the drag.
        click(v, 7, v.getHeight() - 4, 1, 0);
        assertTrue(v.getValue() > dragged);
        edt(() -> v.setValue(0));
        // One wheel notch without modifiers moves one row either way.
        wheel(table.displayPanel, 1, 0);
        assertEquals(1, table.offsetY);
        wheel(table.displayPanel, -1, 0);
        assertEquals(0, table.offsetY);
        drag(table.hScroll, 3, 8, 103, 8);
        assertTrue(table.offsetX > 50, "offset " + table.offsetX);
        click(table.displayPanel, 200, rowY(0), 2, 0);
        // After a horizontal scroll the text editor opened by double-click sits at the column's
        // left edge minus offsetX, so it follows the scrolled cell.
        assertEquals(table.columns[0].left - table.offsetX, ((CellEditorTextBox) table.activeEditor).tEditor.getX());
        key(((CellEditorTextBox) table.activeEditor).tEditor, KeyEvent.KEY_RELEASED, KeyEvent.VK_ESCAPE, 0);
        edt(() -> table.hScroll.setValue(0));
        // Shift with the wheel scrolls sideways by one pixel per notch.
        wheel(table.displayPanel, 1, InputEvent.SHIFT_DOWN_MASK);
        assertEquals(1, table.offsetX);
        int rowHeight = table.iRowHeight;
        // Ctrl with the wheel changes the font by one point per notch, 14 to 16 and back to 15,
        // and the row height grows once repainted.
        wheel(table.displayPanel, -1, InputEvent.CTRL_DOWN_MASK);
        wheel(table.displayPanel, -1, InputEvent.CTRL_DOWN_MASK);
        assertEquals(16, table.getFont().getSize());
        shown();
        assertTrue(table.iRowHeight > rowHeight);
        wheel(table.displayPanel, 1, InputEvent.CTRL_DOWN_MASK);
        assertEquals(15, table.getFont().getSize());
    }

    void doubleClick(int col, int row) throws Exception {
        click(table.displayPanel, colX(col), rowY(row), 2, 0);
    }

    /**
     * Double-clicks the cell, checks that the text editor has focus and starts with the cell's
     * text, then replaces its text without applying it.
     */
    JTextField textBox(int col, int row, String text) throws Exception {
        doubleClick(col, row);
        JTextField field = ((CellEditorTextBox) table.activeEditor).tEditor;
        assertTrue(field.isFocusOwner());
        assertEquals(table.getCell(col, row).getText(), field.getText());
        edt(() -> field.setText(text));
        return field;
    }

    @Test
    void textBoxAppliesOnEnterTabOrLeavingAndCancelsOnEscape() throws Exception {
        rows(3);
        // Enter, sent as a key release, applies the text and closes the editor, leaving
        // activeEditor null.
        key(textBox(1, 1, "typed"), KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER, 0);
        assertEquals("typed", table.getCell(1, 1).getValue());
        assertNull(table.activeEditor);
        // Tab is sent as a key press and also applies the text.
        key(textBox(2, 0, "tabbed"), KeyEvent.KEY_PRESSED, KeyEvent.VK_TAB, 0);
        assertEquals("tabbed", table.getCell(2, 0).getValue());
        // Escape discards the typed text, so the cell keeps n2.
        key(textBox(0, 2, "dropped"), KeyEvent.KEY_RELEASED, KeyEvent.VK_ESCAPE, 0);
        assertEquals("n2", table.getCell(0, 2).getValue());
        textBox(0, 1, "left");
        // Clicking another cell while editing applies the pending text.
        click(table.displayPanel, colX(1), rowY(0), 1, 0);
        assertEquals("left", table.getCell(0, 1).getValue());
        textBox(0, 0, "barred");
        // Clicking the scroll bar closes the editor.
        click(table.vScroll, 5, 5, 1, 0);
        assertNull(table.activeEditor);
    }

    @Test
    void componentEditorsApplyTheirValues() throws Exception {
        // The combo is built with a null second argument, meaning only the shown code's behaviour
        // is relied on.
        CellEditorComboBox combo = new CellEditorComboBox(new String[]{"one", "two"}, null);
        CellEditorCheckBox check = new CellEditorCheckBox();
        CellEditorSpinner spinner = new CellEditorSpinner();
        CellEditorSlider slider = new CellEditorSlider(0, 100);
        edt(() -> {
            table.setColumnHeadings("Choice\tFlag\tCount\tLevel");
            table.addRow("one", false, 3, 40);
            table.setColumnCellEditor(0, combo);
            table.setColumnCellEditor(1, check);
            table.setColumnCellEditor(2, spinner);
            table.setColumnCellEditor(3, slider);
            spinner.setMinimum(0);
            spinner.setMaximum(5);
        });
        settle();
        doubleClick(0, 0);
        // The combo applies as soon as its selection changes, with no key needed.
        edt(() -> combo.cEditor.setSelectedItem("two"));
        assertEquals("two", table.getCell(0, 0).getValue());
        doubleClick(1, 0);
        edt(() -> check.cEditor.doClick());
        // The check box, spinner and slider apply on an Enter release; the spinner moves 3 to 4,
        // inside its 0 to 5 range.
        key(check.cEditor, KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER, 0);
        assertEquals(true, table.getCell(1, 0).getValue());
        doubleClick(2, 0);
        edt(() -> spinner.sEditor.setValue(spinner.sEditor.getNextValue()));
        key(spinner.sEditor, KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER, 0);
        assertEquals(4, table.getCell(2, 0).getValue());
        doubleClick(3, 0);
        edt(() -> ((javax.swing.JSlider) slider.getEditor()).setValue(65));
        key(slider.getEditor(), KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER, 0);
        assertEquals(65, table.getCell(3, 0).getValue());
    }

    @Test
    void colourAndFileDialogsEditTheirCells() throws Exception {
        File chosen = File.createTempFile("chosen", ".txt");
        chosen.deleteOnExit();
        edt(() -> {
            table.addRow(Color.RED, "none");
            table.setColumnCellEditor(0, new CellEditorColor());
            table.setColumnCellEditor(1, new CellEditorFile());
        });
        settle();
        // The double-click opens a modal dialog that blocks its caller, so it runs on its own
        // thread while this one waits for the dialog and answers it.
        Thread user = async(() -> doubleClick(0, 0));
        JColorChooser colours = awaitDialog(JColorChooser.class);
        edt(() -> {
            colours.setColor(Color.BLUE);
            // The OK button is found by the look and feel's localised ColorChooser.okText string.
            button(SwingUtilities.getWindowAncestor(colours), UIManager.getString("ColorChooser.okText")).doClick();
        });
        // The join has a five-second limit, so a dialog left open cannot hang the test.
        user.join(5000);
        assertEquals(Color.BLUE, table.getCell(0, 0).getValue());
        user = async(() -> doubleClick(1, 0));
        JFileChooser files = awaitDialog(JFileChooser.class);
        edt(() -> {
            files.setSelectedFile(chosen);
            files.approveSelection();
        });
        user.join(5000);
        assertEquals(chosen.getAbsolutePath(), table.getCell(1, 0).getValue());
    }

    @Test
    void cellsHeadersAndRowNumbersAreDrawnByTheirRenderers() throws Exception {
        BufferedImage icon = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        // The icon is filled with the Graphics' default colour; the header check below expects
        // white from it.
        icon.createGraphics().fillRect(0, 0, 10, 10);
        ColumnHeaderRenderer header = new ColumnHeaderRenderer();
        ((JLabel) header.getRenderer()).setIcon(new ImageIcon(icon));
        // A custom renderer that fills its buffer with green, used to show that a column's own
        // renderer draws its cells.
        CellRenderer green = new CellRenderer() {
            public void draw(DataTable t, int col, int row, boolean selected) {
                Graphics2D g = getGraphicsBuffer(t.columns[col].width, t.iRowHeight);
                g.setColor(Color.GREEN);
                g.fillRect(0, 0, width, height);
            }

            // Left empty, so font changes do not affect this renderer.
            public void setFont(Font font) {
            }
        };
        edt(() -> {
            table.setColumnHeadings("Text\tFlag\tColour\tCustom");
            table.addRow("text", true, Color.MAGENTA, "");
            table.addRow("more", false, "not a colour", "");
            table.setColumnCellRenderer(1, new CheckBoxCellRenderer());
            table.setColumnCellRenderer(2, new ColorCellRenderer());
            table.setColumnCellRenderer(3, green);
            table.getColumn(0).setHeaderRenderer(header);
            table.select(3, 1);
        });
        BufferedImage image = shown();
        int h = table.iRowHeight;
        assertTrue(firstInk(image, 0, 0) >= 0, "plain text");
        // The two check-box cells hold true and false, so their images must differ; two pixels are
        // cut from the top of each row.
        assertNotEquals(0, diff(image.getSubimage(table.columns[1].left, h + 2, table.columns[1].width, h - 2),
                image.getSubimage(table.columns[1].left, 2 * h + 2, table.columns[1].width, h - 2)), "check boxes");
        BufferedImage colours = image.getSubimage(table.columns[2].left, 0, table.columns[2].width, image.getHeight());
        assertTrue(hasColor(colours, h + 1, 2 * h, Color.MAGENTA));
        // Only the Color value is painted as magenta; the plain string in the row below is not.
        assertFalse(hasColor(colours, 2 * h + 1, 3 * h, Color.MAGENTA));
        assertEquals(Color.GREEN.getRGB(), image.getRGB(colX(3), rowY(0)));
        assertTrue(hasColor(image.getSubimage(table.columns[0].left, 0, table.columns[0].width, h), 0, h, Color.WHITE));
        // Dark pixels left of column 0 at row 0's centre show that a row number was drawn.
        int numberInk = 0;
        for (int x = 0; x < table.columns[0].left; x++)
            if ((image.getRGB(x, rowY(0)) & 0xFF) < 100) numberInk++;
        assertTrue(numberInk > 0, "row number");
    }
}
