/*
 * Tests ViewUtils in four areas: focus-search geometry on Rects for given direction codes, color
 * lightness and alpha blending, the compare-and-set helpers on h_2 futures and WaiterNode links,
 * and the coroutine helpers resumeOrSuspend and resumeCoroutine run on empty-context coroutines.
 */
package ui.drag;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.Rect;
import app.coroutines2.a_2;
import app.state.PollingCheck;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.r_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {
    @Test
    public void focusGeometry() {
        Rect source = new Rect(100, 100, 200, 200);
        assertTrue(ViewUtils.isBetterFocusCandidate(33, source, new Rect(120, 40, 180, 90), new Rect(300, 50, 400, 60)));
        assertTrue(ViewUtils.isBeyondInDirection(17, source, new Rect(20, 0, 80, 10)));
        // 20 is the gap from the source's left edge 100 to the candidate's right edge 80.
        assertEquals(20, ViewUtils.getGapDistance(17, source, new Rect(0, 0, 80, 10)));
        // The integer centers are 5/2 = 2 and 1/2 = 0 on both axes, so the distance is 2.
        assertEquals(2, ViewUtils.getCenterDistance(33, new Rect(0, 0, 5, 5), new Rect(0, 0, 1, 1)));
        // Direction code 1 is rejected with IllegalArgumentException, as is clampInt with
        // arguments 1 and -1 below.
        assertThrows(IllegalArgumentException.class, () -> ViewUtils.isInDirectionBeam(1, source, source));
        assertThrows(IllegalArgumentException.class, () -> ViewUtils.clampInt(1, -1));
    }

    @Test
    public void lightColorAndBlendAlpha() {
        assertTrue(ViewUtils.isLightColor(Color.WHITE));
        assertFalse(ViewUtils.isLightColor(0xFF808080));
        // The expected 0x9B per channel is 255 − 100: overlay alpha 0xC8 = 200 is halved to 100,
        // and black is laid at 100/255 over white.
        assertEquals(0xFF9B9B9B, ViewUtils.blendAlpha(Color.WHITE, 0xC8000000, 0.5f));
    }

    @Test
    public void casHelpersSwapByReference() {
        assertTrue(h_2.g_2 instanceof CasUpdaterSynchronizer);
        // The default helper and SynchronizedNodeOps must give the same results on a fresh future
        // and node.
        for (ViewUtils helper : List.of(h_2.g_2, new SynchronizedNodeOps())) {
            h_2 future = new h_2();
            WaiterNode node = new WaiterNode();
            assertTrue(helper.casValue(future, null, "x"));
            // The value is now "x", so a second swap that expects null fails.
            assertFalse(helper.casValue(future, null, "y"));
            assertTrue(helper.casState(future, null));
            assertFalse(helper.casState(future, null));
            assertTrue(helper.casWaiter(future, null, node));
            helper.setNext(node, WaiterNode.SENTINEL);
            helper.setThread(node, null);
            assertEquals("x", future.b_2);
            // casState was given only the expected null, and d_2.b is what it leaves in c.
            assertSame(d_2.b, future.c);
            assertSame(node, future.d);
            assertSame(WaiterNode.SENTINEL, node.next);
            assertNull(node.thread);
            // Neither helper implements setDragState, so the call ends in AbstractMethodError.
            assertThrows(AbstractMethodError.class, () -> helper.setDragState(0));
        }
    }

    private static r_2 scope() {
        // Builds a ScopeCoroutine with an empty context whose continuation is an active a_2.
        return new r_2(EmptyCoroutineContext.INSTANCE, new a_2(EmptyCoroutineContext.INSTANCE, false, true));
    }

    @Test
    public void resumeOrSuspendReturnsOrRethrows() {
        r_2 done = scope(), failing = scope();
        assertEquals("done", ViewUtils.resumeOrSuspend(done, done, (receiver, c) -> "done"));
        IllegalStateException boom = new IllegalStateException();
        assertSame(boom, assertThrows(IllegalStateException.class, () -> ViewUtils.resumeOrSuspend(failing, failing, (receiver, c) -> { throw boom; })));
    }

    @Test
    public void resumeCoroutineStartsASuspendLambdaOrFailsTheCompletion() throws Exception {
        a_2 coroutine = new a_2(EmptyCoroutineContext.INSTANCE, true, true);
        ViewUtils.resumeCoroutine((Function2) new PollingCheck().getRun(), coroutine, coroutine);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> coroutine.join(c));
        assertFalse(coroutine.isCancelled());
        a_2 rejected = new a_2(EmptyCoroutineContext.INSTANCE, true, true);
        // A plain lambda, not a suspend lambda, makes resumeCoroutine throw ClassCastException and
        // cancel the completion it was given.
        assertThrows(ClassCastException.class, () -> ViewUtils.resumeCoroutine((receiver, c) -> null, rejected, rejected));
        assertTrue(rejected.isCancelled());
    }
}
