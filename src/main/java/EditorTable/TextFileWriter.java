package EditorTable;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A text file opened for writing through a save dialog.
 */
public class TextFileWriter extends PrintWriter {

    private TextFileWriter(FileWriter out) {
        super(out);
    }

    /**
     * Shows a save dialog filtered to the extensions and opens the chosen file for writing. Gives
     * null when the dialog is cancelled or the file cannot be opened.
     */
    public static TextFileWriter openFile(String description, String[] extensions) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter(description, extensions));
        if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        try {
            return new TextFileWriter(new FileWriter(chooser.getSelectedFile()));
        } catch (IOException ex) {
            return null;
        }
    }
}
