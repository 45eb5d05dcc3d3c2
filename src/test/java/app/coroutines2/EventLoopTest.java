/*
 * Tests EventLoop through an anonymous subclass that queues dispatched blocks, reports the calling
 * thread as its own and counts shutdown calls. The tests cover when the use count triggers
 * shutdown, the order of queued tasks and a delayed resume.
 */
package app.coroutines2;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationKt;
import org.junit.Test;

public class EventLoopTest {
    private int shutdowns;
    private final EventLoop loop = new EventLoop() {
        public void dispatch(CoroutineContext context, Runnable block) { enqueue(block); }
        public Thread getThread() { return Thread.currentThread(); }
        // Counts calls so the tests can see whether the loop shut down.
        protected void shutdown() { shutdowns++; }
    };

    @Test
    public void shutsDownOnlyAfterABlockingUse() {
        // Releasing a use taken with true does not shut the loop down; releasing one taken with
        // false does.
        loop.incrementUseCount(true);
        loop.decrementUseCount();
        assertEquals(0, shutdowns);
        loop.incrementUseCount(false);
        loop.decrementUseCount();
        assertEquals(1, shutdowns);
    }

    @Test
    public void runsQueuedTasksInOrder() {
        List<Integer> ran = new ArrayList<>();
        // An empty queue reports that no event ran.
        assertFalse(loop.processNextEvent());
        loop.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add(1));
        loop.enqueue(() -> ran.add(2));
        // Drains until processNextEvent reports that nothing ran.
        while (loop.processNextEvent()) { }
        assertEquals(List.of(1, 2), ran);
    }

    @Test
    public void resumesAfterTheDelay() throws Exception {
        long start = System.nanoTime();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                CancellableContinuationKt.suspendCancellableCoroutine(c -> {
                    // Resumes c after 50 ms; the elapsed time then shows that runBlocking waited
                    // that long.
                    loop.scheduleResumeAfterDelay(50, c);
                    return Unit.INSTANCE;
                }, continuation));
        assertTrue(System.nanoTime() - start >= 50_000_000L);
    }
}
