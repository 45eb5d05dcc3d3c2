/*
 * Tests CombinedContext, a left-nested chain of coroutine context elements: lookup by key,
 * toString order, minusKey and equality. The fields build [name, job] and then [[name, job],
 * Unconfined].
 */
package app.coroutines;

import static org.junit.Assert.*;

import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.Test;

public class CombinedContextTest {
    private final CoroutineName name = new CoroutineName("a");
    private final Job job = JobKt.Job(null);
    private final CombinedContext left = new CombinedContext(name, job);
    private final CombinedContext context = new CombinedContext(left, Dispatchers.getUnconfined());

    @Test
    public void rightmostMatchWinsAndFoldGoesLeftToRight() {
        CoroutineName other = new CoroutineName("b");
        // When both sides hold the same key, the right one is returned.
        assertSame(other, new CombinedContext(name, other).get(CoroutineName.Key));
        assertSame(job, context.get(Job.Key));
        assertEquals("[CoroutineName(a), " + job + ", Dispatchers.Unconfined]", context.toString());
    }

    @Test
    public void minusKeyAndOrderFreeEquality() {
        // Removing the rightmost element returns the left part itself.
        assertSame(left, context.minusKey(ContinuationInterceptor.Key));
        assertEquals(new CombinedContext(name, Dispatchers.getUnconfined()), context.minusKey(Job.Key));
        // Removing one of two elements leaves the other element bare.
        assertSame(name, left.minusKey(Job.Key));
        // An absent key returns the same instance.
        assertSame(context, context.minusKey(CoroutineExceptionHandler.Key));
        // Equality ignores nesting and order.
        assertEquals(context, new CombinedContext(new CombinedContext(Dispatchers.getUnconfined(), job), name));
    }
}
