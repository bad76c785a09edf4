package EditorTable;

import java.awt.Color;

import javax.swing.SwingConstants;

/**
 * The Cell class defines a normal cell on the table.
 */
public class Cell {
    /**
     * Editability comes from the window-wide default as it is when the cell is constructed.
     */
    boolean editable = EditorWindow.defaultCellEdit;
    public Cell() { value = ""; } 
    public Cell(Object text) { value = text; } 

    CellEditor editor = null;

    CellRenderer renderer;

    Object value = null; // The cell value
    Color fColor = null; // Forecolor
    Color bColor = null; // Backcolor
    Color sfColor = null;// Selected forecolor
    Color sbColor = null;// Selected backcolor

    int textWidth = 0; // Text width
    /**
     * Cleared by setText and setValue, so textWidth is measured again for the new value.
     */
    boolean haveWidth = false; // Whether textWidth is valid or not

    int alignment = SwingConstants.LEFT; // The cell alignment

    /**
     * @return The cell alignment.
     */
    public int getAlignment() {
        return alignment;
    }

    /**
     * @return The cell text
     */
    public String getText() {
        // A null value gives the text "null".
        return String.valueOf(value);
    }

    /**
     * @return The cell value
     */
    public Object getValue() {
        return value;
    }

    /**
     * Sets the cell of text
     */
    public void setText(String text) {
        value = text;
        haveWidth = false;
    }

    /**
     * Sets the cell of value
     */
    public void setValue(Object value) {
        this.value = value;
        haveWidth = false;
    }

}
