// Stub: kotlin's FunctionReferenceImpl under a short name, c its bound receiver (README, stubs/).
package n4;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class f extends FunctionReferenceImpl {
    public f(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
    }

    public final Object getC() {
        return getBoundReceiver();
    }
}
