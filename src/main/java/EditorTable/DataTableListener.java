package EditorTable;

/**
 * Hears of changes to a DataTable, given as its PROPERTY_ constants.
 */
public interface DataTableListener {
    void tablePropertyChanged(int... properties);
}
