/*
 * Checks that every AbstractRandom source rolls all six faces, and that nextDice discards some raw
 * nextBits draws before taking one.
 */
package util.random;

import static org.junit.Assert.*;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric: the SDK level that picks DEFAULT_SOURCE is read from android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class RandomTest {
    @Test
    public void everySourceRollsOneToSix() {
        assertTrue(AbstractRandom.DEFAULT_SOURCE instanceof q4.a_2);
        for (AbstractRandom random : List.of(new ThreadLocalRandomSource(), new q4.a_2(), new SerializableRandom())) {
            Set<Integer> faces = new TreeSet<>();
            // With 600 draws, the chance of missing a given face is (5/6)^600, under 1e-47, so the
            // test does not flake.
            for (int i = 0; i < 600; i++) {
                faces.add(random.nextDice());
            }
            assertEquals(Set.of(1, 2, 3, 4, 5, 6), faces);
        }
    }

    @Test
    public void topTwoDrawsAreRedrawn() {
        ArrayDeque<Integer> bits = new ArrayDeque<>(List.of(-1, -3, 12));
        AbstractRandom random = new AbstractRandom() {
            public int nextBits() { return bits.removeFirst(); }
        };
        // -1 and -3 are redrawn and 12 is kept, giving face 1; the empty deque below shows that
        // all three draws were used.
        assertEquals(1, random.nextDice());
        assertTrue(bits.isEmpty());
    }
}
