// Stub: the fragment's owner-producer lambdas of viewModels() under a short name: kind 1 yields the fragment, kind 2 invokes the producer it holds (README, stubs/).
package androidx.lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class j0_2 extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public j0_2(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return kind == 1 ? target : ((Function0) target).invoke();
    }
}
