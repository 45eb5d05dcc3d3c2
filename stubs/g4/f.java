// Stub: kotlin's SuspendLambda under a short name, with invokeSuspend as b and create as a (README, stubs/).
package g4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class f extends SuspendLambda {
    public f(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Object b(Object result);

    public Continuation a(Continuation completion, Object value) {
        return super.create(value, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return b(result);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return a(completion, value);
    }
}
