// Stub: kotlin's ContinuationImpl under a short name, with invokeSuspend as b (README, stubs/).
package g4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class b extends ContinuationImpl {
    public b(Continuation completion) {
        super(completion);
    }

    public abstract Object b(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return b(result);
    }
}
