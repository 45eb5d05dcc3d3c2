// Stub: kotlin's TypeIntrinsics.beforeCheckcastToFunctionOfArity under a short name, arity first (README, stubs/).
package n4;

import kotlin.jvm.internal.TypeIntrinsics;

public final class n_2 {
    public static Object a(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
