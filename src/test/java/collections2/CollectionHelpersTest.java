/*
 * Tests several collection helpers: AbstractIndexedList's forwarding, array copy and fill helpers,
 * the list and map builders, sizeOrDefault, and IndexedValue equality and hashing.
 */
package collections2;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import org.junit.Test;

public class CollectionHelpersTest {
    @Test
    public void indexedListForwardsSizeAndRemove() {
        AbstractIndexedList list = new AbstractIndexedList() {
            public int getSize() { return 4; }
            public Object removeAt(int index) { return index; }
            public Object get(int index) { return null; }
        };
        // remove(int) goes to removeAt, which here returns its index, and size() reads getSize.
        assertEquals(1, list.remove(1));
        assertEquals(4, list.size());
    }

    @Test
    public void arraysCopyAndFill() {
        int[] ints = new int[3];
        // Copies source indices 0 up to 2 into ints starting at index 1, leaving index 0 at 0.
        ArrayHelpers.copyIntRange(1, 0, 2, new int[] {5, 6, 7}, ints);
        assertArrayEquals(new int[] {0, 5, 6}, ints);
        Object[] objects = new Object[3];
        ArrayHelpers.copyObjectRangeWithDefaults(new Object[] {"x", "y"}, objects, 1, 1, 1, 14);
        // Fills from index 2 up to, but not including, 3.
        ArrayHelpers.fillObjects(objects, "z", 2, 3);
        assertArrayEquals(new Object[] {"x", "y", "z"}, objects);
        assertArrayEquals(new Object[] {"z"}, ArrayHelpers.copyOfRangeObjects(objects, 2, 3));
        // A toIndex past the array length throws with this exact message.
        assertEquals("toIndex (4) is greater than size (3).",
                assertThrows(IndexOutOfBoundsException.class, () -> ArrayHelpers.copyOfRangeObjects(objects, 0, 4)).getMessage());
    }

    @Test
    public void listsAndSizes() {
        assertEquals(List.of(), ListHelpers.listOfVarargs());
        assertEquals(List.of("a", "b"), ListHelpers.listOfVarargs("a", "b"));
        ArrayList<Object> target = new ArrayList<>(List.of(1));
        ArrayListHelpers.addAllTo(target, List.of(2, 3));
        assertEquals(List.of(1, 2, 3), target);
        assertEquals(3, IterableHelpers.sizeOrDefault(target));
        // A lambda Iterable has no size, so the default of 10 comes back; an ArrayList gives its
        // real size.
        assertEquals(10, IterableHelpers.sizeOrDefault(target::iterator));
    }

    @Test
    public void mapKeepsFirstPositionAndLastValue() {
        assertEquals(Map.of(), MapHelpers.mapOfPairs(new ArrayList()));
        assertEquals(Map.of("k", 1), MapHelpers.mapOfPairs(new ArrayList(List.of(new Pair("k", 1)))));
        Map map = MapHelpers.mapOfPairs(new ArrayList(List.of(new Pair("a", 1), new Pair("b", 2), new Pair("a", 3))));
        // A repeated key keeps its first position but takes its last value, so a=3 comes before b.
        assertEquals("{a=3, b=2}", map.toString());
    }

    @Test
    public void indexedValueMatchesOnIndexAndValue() {
        assertEquals(new IndexedValue(2, "v"), new IndexedValue(2, "v"));
        assertNotEquals(new IndexedValue(2, "v"), new IndexedValue(3, "v"));
        assertNotEquals(new IndexedValue(2, "v"), new IndexedValue(2, "w"));
        // 67 = 31 × 2 + 5, from index 2 and value 5.
        assertEquals(67, new IndexedValue(2, 5).hashCode());
    }
}
