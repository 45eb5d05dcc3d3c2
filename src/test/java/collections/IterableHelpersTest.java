/*
 * Tests toList over a wrapped iterator with zero, one and several elements. It also checks that
 * IterableAdapter asks its supplier for a new iterator on each walk.
 */
package collections;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class IterableHelpersTest {
    @Test
    public void toListDrainsTheSource() {
        assertEquals(List.of(), IterableHelpers.toList(new IteratorWrapper(Collections.emptyIterator())));
        assertEquals(List.of(7), IterableHelpers.toList(new IteratorWrapper(List.of(7).iterator())));
        assertEquals(List.of(1, 2, 3), IterableHelpers.toList(new IteratorWrapper(List.of(1, 2, 3).iterator())));
    }

    @Test
    public void adapterWalksItsSourceTwice() {
        IterableAdapter adapter = new IterableAdapter(() -> List.of("a", "b").iterator());
        List<Object> seen = new ArrayList<>();
        adapter.forEach(seen::add);
        // A second full walk works only because the lambda returns a fresh iterator on each call.
        adapter.forEach(seen::add);
        assertEquals(List.of("a", "b", "a", "b"), seen);
    }
}
