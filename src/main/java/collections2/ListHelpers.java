/*
 * Turns varargs into a List. No arguments give CollectionsKt.emptyList(); otherwise the result is
 * a fixed-size list backed by the same array, so add and remove throw and changes to the array
 * show through.
 */
package collections2;

import androidx.emoji2.text.e_2;

import kotlin.collections.CollectionsKt;

import java.util.Arrays;
import java.util.List;

public abstract class ListHelpers extends e_2 {
    public static List listOfVarargs(Object... values) {
        if (values.length <= 0) {
            return CollectionsKt.emptyList();
        }
        List asList = Arrays.asList(values);
        n4.g.d(asList, "asList(...)");
        return asList;
    }
}
