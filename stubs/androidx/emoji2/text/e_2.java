// Stub: kotlin and material statics that the files name under this short class name (README, stubs/).
package androidx.emoji2.text;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public class e_2 {
    /** kotlin's one-element listOf. */
    public static List F(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** kotlin's Result.throwOnFailure. */
    public static void b0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** kotlin's createFailure. */
    public static Object n(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** MaterialAttributes.resolveTypedValueOrThrow. */
    public static TypedValue Z(View view, int attr) {
        return MaterialAttributes.resolveTypedValueOrThrow(view, attr);
    }

    /** MaterialAttributes.resolve. */
    public static TypedValue T(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }
}
