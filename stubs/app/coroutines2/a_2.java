// Stub: kotlinx's AbstractCoroutine under a short name, resumeWith as h (README, stubs/).
package app.coroutines2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;

public class a_2 extends AbstractCoroutine {
    public a_2(CoroutineContext parentContext, boolean initParentJob, boolean active) {
        super(parentContext, initParentJob, active);
    }

    public final void h(Object result) {
        resumeWith(result);
    }
}
