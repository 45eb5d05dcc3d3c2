package collections2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayListHelpers extends IterableHelpers {
    /**
     * Appends in order. Only elements is null-checked here.
     */
    public static void addAllTo(ArrayList list, List elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        list.addAll(elements);
    }
}
