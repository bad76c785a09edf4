package EditorTable;

/**
 * Tells ExtensibleArray.removeInvalid which items to keep.
 */
interface ExtensibleArrayValidator {
    boolean isValid(Object item);
}
