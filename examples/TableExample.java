/*
 * Builds a small table of fruit with four columns and three rows, gives the Size, Ripe and Colour
 * columns their own editors (and renderers for the last two), then shows it in a window. The whole
 * setup runs as one task on the Swing event thread.
 */
import EditorTable.CellEditorCheckBox;
import EditorTable.CellEditorColor;
import EditorTable.CellEditorComboBox;
import EditorTable.CheckBoxCellRenderer;
import EditorTable.ColorCellRenderer;
import EditorTable.DataTable;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * A DataTable whose choice, flag and colour columns each have their own editor; double-click a
 * cell to edit it.
 */
public class TableExample {
    public static void main(String[] args) {
        // Swing components are built and shown on the event dispatch thread; main returns as soon
        // as this task is queued.
        SwingUtilities.invokeLater(() -> {
            DataTable table = new DataTable("Fruit\tSize\tRipe\tColour");
            table.addRow("Apple", "Small", Boolean.TRUE, Color.RED);
            table.addRow("Pear", "Large", Boolean.FALSE, Color.GREEN);
            table.addRow("Plum", "Medium", Boolean.TRUE, Color.BLUE);
            // Column indexes count from zero in the order of the tab-separated header, so 1 is
            // Size; the choices match the sizes used in the rows.
            table.setColumnCellEditor(1, new CellEditorComboBox(new String[]{"Small", "Medium", "Large"}));
            table.setColumnCellEditor(2, new CellEditorCheckBox());
            table.setColumnCellRenderer(2, new CheckBoxCellRenderer());
            table.setColumnCellEditor(3, new CellEditorColor());
            table.setColumnCellRenderer(3, new ColorCellRenderer());

            JFrame frame = new JFrame("DataTable example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(table);
            frame.setSize(520, 220);
            frame.setVisible(true);
        });
    }
}
