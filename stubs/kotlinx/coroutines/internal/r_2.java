// Stub: kotlinx's ScopeCoroutine under a short name, makeCompletingOnce as K (README, stubs/).
package kotlinx.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class r_2 extends ScopeCoroutine {
    public r_2(CoroutineContext context, Continuation uCont) {
        super(context, uCont);
    }

    public final Object K(Object proposedUpdate) {
        return makeCompletingOnce$kotlinx_coroutines_core(proposedUpdate);
    }
}
