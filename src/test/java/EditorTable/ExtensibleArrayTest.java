/*
 * Checks that ExtensibleArray's replace, sort and removeInvalid change only the items they target.
 * replace takes an inclusive index range: (1, 1) swaps b for three items, (1, 3) swaps b, c and d
 * for one. removeInvalid starts at the given index, so an invalid item before it is kept.
 */
package EditorTable;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ExtensibleArrayTest {

    static ExtensibleArray<String> of(String... items) {
        ExtensibleArray<String> array = new ExtensibleArray<>(String.class);
        array.append(items);
        return array;
    }

    @Test
    void replaceSortAndRemoveInvalidKeepTheOtherItems() {
        ExtensibleArray<String> grown = of("a", "b", "c", "d");
        assertTrue(grown.replace(1, 1, new String[]{"x", "y", "z"}));
        assertArrayEquals(new String[]{"a", "x", "y", "z", "c", "d"}, grown.toArray());
        ExtensibleArray<String> shrunk = of("a", "b", "c", "d", "e");
        assertTrue(shrunk.replace(1, 3, new String[]{"x"}));
        assertArrayEquals(new String[]{"a", "x", "e"}, shrunk.toArray());

        ExtensibleArray<String> two = of("b", "a");
        two.sort((x, y) -> ((String) x).compareTo((String) y));
        assertArrayEquals(new String[]{"a", "b"}, two.toArray());

        ExtensibleArray<String> checked = of("bad", "a", "bad", "c");
        checked.removeInvalid(1, item -> !item.equals("bad"));
        assertArrayEquals(new String[]{"bad", "a", "c"}, checked.toArray());
    }
}
