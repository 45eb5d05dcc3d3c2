/*
 * Runs PollingCheck's suspend lambdas under runBlocking and checks that run returns Unit and that
 * isPositive holds only for positive numbers.
 */
package app.state;

import static org.junit.Assert.assertEquals;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;

public class PollingCheckTest {
    private static Object run(Function2 block, Object argument) throws InterruptedException {
        // With a null argument, the coroutine scope is passed as the lambda's first parameter
        // instead.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> block.invoke(argument == null ? scope : argument, c));
    }

    @Test
    public void runReturnsUnitAndOnlyPositivesPass() throws Exception {
        PollingCheck check = new PollingCheck();
        assertEquals(Unit.INSTANCE, run(check.getRun(), null));
        assertEquals(true, run(check.isPositive(), 3));
        assertEquals(false, run(check.isPositive(), 0));
    }
}
