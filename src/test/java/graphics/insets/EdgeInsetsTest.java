/*
 * Checks EdgeInsets under Robolectric: edge-wise max and min, the shared EMPTY instance for
 * all-zero edges, and conversion to and from android.graphics.Insets.
 */
package graphics.insets;

import static org.junit.Assert.*;

import android.graphics.Insets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EdgeInsetsTest {
    @Test
    public void edgeWiseMinMaxAndPlatformRoundTrip() {
        EdgeInsets a = EdgeInsets.of(10, 0, 0, 5), b = EdgeInsets.of(4, 8, 0, 2);
        // Each position takes the larger edge: 10 vs 4, 0 vs 8, 0 vs 0 and 5 vs 2 give 10, 8, 0,
        // 5.
        assertEquals(new EdgeInsets(10, 8, 0, 5), EdgeInsets.max(a, b));
        assertEquals(new EdgeInsets(4, 0, 0, 2), EdgeInsets.min(a, b));
        // assertSame: all-zero edges must give back the EMPTY constant itself, not an equal new
        // object.
        assertSame(EdgeInsets.EMPTY, EdgeInsets.of(0, 0, 0, 0));
        assertEquals(Insets.of(10, 0, 0, 5), a.toInsets());
        assertEquals(a, EdgeInsets.fromInsets(a.toInsets()));
    }
}
