/*
 * Tests MatchRangeIterator, which yields the inclusive IntRanges between matches. A MatchInput's
 * finder reports each match as a (position, length) pair, or null when there are no more.
 */
package app.text;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.Pair;
import kotlin.ranges.IntRange;
import org.junit.Test;

public class MatchRangeIteratorTest {
    private static List<IntRange> ranges(MatchRangeIterator it) {
        List<IntRange> out = new ArrayList<>();
        it.forEachRemaining(out::add);
        return out;
    }

    @Test
    public void splitsAroundMatches() {
        // The finder reports the next comma at or after from as a match of length 1.
        MatchRangeIterator it = new MatchRangeIterator(new MatchInput("a,b", (text, from) -> {
            int at = text.toString().indexOf(',', from);
            return at < 0 ? null : new Pair<>(at, 1);
        }));
        // "a" is 0..0 and "b" is 2..2; once the pieces are used up, next throws.
        assertEquals(List.of(new IntRange(0, 0), new IntRange(2, 2)), ranges(it));
        assertThrows(NoSuchElementException.class, it::next);
    }

    @Test
    public void emptyMatchesAdvance() {
        // Every position matches with length 0. The pieces are the empty 0..-1, then each
        // character, then the empty 2..1 at the end.
        MatchRangeIterator it = new MatchRangeIterator(new MatchInput("ab", (text, from) -> new Pair<>(from, 0)));
        assertEquals(List.of(new IntRange(0, -1), new IntRange(0, 0), new IntRange(1, 1), new IntRange(2, 1)), ranges(it));
    }
}
