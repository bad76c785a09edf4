/*
 * Checks EditorWindow, a frame holding a DataTable, and the save dialog opened by TextFileWriter.
 * Tests reach the table by searching the window's components for it and drive the Edit menu by
 * item text, comparing copied text on the clipboard. After every test all windows are disposed and
 * the look and feel is reset to Metal; tests that change static EditorWindow defaults restore them
 * in finally blocks, because those values outlive any one window.
 */
package EditorTable;

import static EditorTable.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EditorWindowTest {

    @AfterEach
    void close() throws Exception {
        closeAll();
        // The look and feel is process-wide, so resetting it keeps each test from inheriting
        // another's.
        edt(() -> UIManager.setLookAndFeel(new MetalLookAndFeel()));
    }

    static DataTable tableOf(Window window) {
        return find(window, DataTable.class);
    }

    static void menu(JFrame window, String text) throws Exception {
        // The Edit menu is taken as the second menu; getItem returns null for separators, which
        // the null check skips, and the test fails if no item has the text.
        JMenu edit = window.getJMenuBar().getMenu(1);
        for (int i = 0; i < edit.getItemCount(); i++) {
            JMenuItem item = edit.getItem(i);
            if (item != null && text.equals(item.getText())) {
                edt(() -> item.doClick());
                return;
            }
        }
        fail("no menu item " + text);
    }

    @Test
    void mainOpensThePrimerWindowWhoseEditMenuWorks() throws Exception {
        // shownWindow settles before looking, giving main's window time to become visible.
        EditorWindow.main(new String[0]);
        EditorWindow window = shownWindow(EditorWindow.class);
        DataTable table = tableOf(window);
        assertEquals("Primer Name\tPrimer Sequence\tTm(PBS)°C\tComments", table.getColumnHeadings());
        edt(() -> {
            window.addRow("p1", "ACGT", 55, "a");
            window.addRow("p2", "TTGA", 60, "b");
        });
        menu(window, "Copy All w/o Column Headers");
        assertEquals("p1\tACGT\t55\ta\np2\tTTGA\t60\tb", clipboard());
        menu(window, "Copy All w/ Column Headers");
        assertTrue(clipboard().startsWith("Primer Name\tPrimer Sequence"));
        // From the starting cell, Down and Right select row 1 column 1, so Copy Selected yields
        // "TTGA".
        key(table.displayPanel, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, 0);
        key(table.displayPanel, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, 0);
        menu(window, "Copy Selected");
        assertEquals("TTGA", clipboard());
        menu(window, "Copy Selected w/ Column Headers");
        assertEquals("Primer Sequence\nTTGA", clipboard());
        menu(window, "Select All");
        // After Select All, Copy Selected returns every row without headings.
        menu(window, "Copy Selected");
        assertEquals("p1\tACGT\t55\ta\np2\tTTGA\t60\tb", clipboard());
        menu(window, "Clear");
        assertEquals(0, table.getLineCount());
    }

    @Test
    void textWindowsShowALineARow() throws Exception {
        // With no headings each line becomes a row and its tabs still split cells; exactly one
        // window listener is expected.
        EditorWindow text = edt(() -> new EditorWindow("Text", "first\nsecond\twith tab\nthird", 300, 200));
        DataTable table = tableOf(text);
        assertEquals("", table.getColumnHeadings());
        assertEquals("first\nsecond\twith tab\nthird", table.getRow());
        assertEquals(1, text.getWindowListeners().length);
        showWindow(text);
        // Comparing against a blank transparent image of the same size shows something was
        // painted.
        assertTrue(DataTableTest.diff(paint(table.displayPanel), new BufferedImage(table.displayPanel.getWidth(),
                table.displayPanel.getHeight(), BufferedImage.TYPE_INT_ARGB)) > 0);

        ArrayList<String> lines = new ArrayList<>(List.of("a\tb", "c\td"));
        // Headings come from the second argument and each list entry becomes a row; the width
        // argument sets the frame width.
        EditorWindow columns = edt(() -> new EditorWindow("Columns", "One\tTwo", lines, 320, 210));
        assertEquals("One\tTwo\na\tb\nc\td", tableOf(columns).getTable());
        assertEquals(320, columns.getWidth());
        showWindow(columns);
        edt(() -> {
            // Turning relative size on and then off fixes column 1's width, which must survive
            // widening the window to 500.
            columns.setColumnUseRelativeSize(1, true);
            columns.setColumnUseRelativeSize(1, false);
        });
        int kept = tableOf(columns).columns[1].width;
        edt(() -> columns.setSize(500, 210));
        settle();
        assertEquals(kept, tableOf(columns).columns[1].width);
    }

    @Test
    void appendedRowsShowInTheirColoursOnceUpdatesAreOn() throws Exception {
        // A window with empty headings and text; rows are then checked by band, with row r between
        // (r + 1) * h and (r + 2) * h.
        EditorWindow window = edt(() -> new EditorWindow("Log", "", "", 300, 200));
        edt(() -> window.setSize(300, 200));
        showWindow(window);
        DataTable table = tableOf(window);
        edt(() -> {
            window.appendLine("selected");
            window.appendLine("in red", Color.RED);
            window.append("on yellow", Color.BLACK, Color.YELLOW);
        });
        settle();
        BufferedImage image = paint(table.displayPanel);
        int h = table.iRowHeight;
        // "in red" is row 1 and the yellow-backed line row 2.
        assertTrue(DataTableTest.hasColor(image, 2 * h + 1, 3 * h, Color.RED));
        assertTrue(DataTableTest.hasColor(image, 3 * h + 1, 4 * h, Color.YELLOW));
        try {
            // With updates off, 30 blue lines are appended yet row 3 shows no blue until updates
            // are turned back on.
            edt(() -> window.setUpdateAfterAppend(false));
            for (int i = 0; i < 30; i++) {
                int line = i;
                edt(() -> window.appendLine("quiet " + line, Color.BLUE));
            }
            settle();
            assertFalse(DataTableTest.hasColor(paint(table.displayPanel), 4 * h + 1, 5 * h, Color.BLUE));
            edt(() -> window.setUpdateAfterAppend(true));
            settle();
            assertTrue(DataTableTest.hasColor(paint(table.displayPanel), 4 * h + 1, 5 * h, Color.BLUE));
            assertTrue(table.vScroll.getMaximum() > 20);
        } finally {
            // updateAfterAppend is a static field shared by every EditorWindow, so it is forced
            // back on even if an assertion fails.
            EditorWindow.updateAfterAppend = true;
        }
    }

    @Test
    void defaultsAndColourSettersApply() throws Exception {
        BufferedImage icon = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        try {
            EditorWindow.setDefaultTitle("Default title");
            EditorWindow.setDefaultIcon(new ImageIcon(icon));
            EditorWindow.setDefaultActionOnClose(JFrame.DISPOSE_ON_CLOSE);
            // A window built after the static defaults are set takes its title, icon image and
            // close action from them.
            EditorWindow window = edt(() -> new EditorWindow());
            assertEquals("Default title", window.getTitle());
            assertSame(icon, window.getIconImage());
            assertEquals(JFrame.DISPOSE_ON_CLOSE, window.getDefaultCloseOperation());
            // Each colour setter is expected to pass straight to the table's matching colour.
            edt(() -> {
                window.setForeColor(Color.BLUE);
                window.setBackColor(Color.PINK);
                window.setSelectedForeColor(Color.WHITE);
                window.setSelectedBackColor(Color.BLACK);
                window.setSelectedBorderColor(Color.ORANGE);
            });
            DataTable table = tableOf(window);
            assertEquals(List.of(Color.BLUE, Color.PINK, Color.WHITE, Color.BLACK, Color.ORANGE), List.of(table.getForecolor(),
                    table.getBackcolor(), table.getSelectedForecolor(), table.getSelectedBackcolor(), table.getSelectedBordercolor()));
        } finally {
            // Resetting the statics keeps the defaults from leaking into later windows.
            EditorWindow.setDefaultTitle(null);
            EditorWindow.setDefaultIcon(null);
            EditorWindow.setDefaultActionOnClose(JFrame.DO_NOTHING_ON_CLOSE);
        }
    }

    @Test
    void saveAsOpensTheChosenFileOrNothing() throws Exception {
        File file = File.createTempFile("saved", ".tsv");
        file.deleteOnExit();
        TextFileWriter[] out = new TextFileWriter[1];
        // openFile blocks on a modal chooser, so it runs on its own thread; the one-element array
        // carries the writer out of the lambda.
        Thread user = async(() -> out[0] = TextFileWriter.openFile("Tab separated file", new String[]{"tsv"}));
        JFileChooser chooser = awaitDialog(JFileChooser.class);
        // The chooser must be a save dialog filtered to the given extension.
        FileNameExtensionFilter filter = (FileNameExtensionFilter) chooser.getFileFilter();
        assertArrayEquals(new String[]{"tsv"}, filter.getExtensions());
        assertEquals(JFileChooser.SAVE_DIALOG, chooser.getDialogType());
        edt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        user.join(5000);
        out[0].print("a\tb");
        out[0].close();
        // The file holds exactly what was printed, with no line end added.
        assertEquals("a\tb", Files.readString(file.toPath()));

        out[0] = null;
        user = async(() -> out[0] = TextFileWriter.openFile("Tab separated file", new String[]{"tsv"}));
        JFileChooser cancelled = awaitDialog(JFileChooser.class);
        edt(() -> cancelled.cancelSelection());
        user.join(5000);
        assertFalse(user.isAlive());
        // Cancelling lets openFile return null and its thread finish.
        assertNull(out[0]);
    }
}
