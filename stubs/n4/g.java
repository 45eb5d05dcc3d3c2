// Stub: kotlin's Intrinsics under a short name (README, stubs/): e checkNotNullParameter,
// d checkNotNullExpressionValue, a areEqual.
package n4;

import kotlin.jvm.internal.Intrinsics;

public final class g {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
