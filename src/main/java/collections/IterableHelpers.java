/*
 * Copies every element from an IteratorSource into a List. Empty and single-element sources take
 * their own early returns, so the ArrayList is built only when at least two elements exist.
 */
package collections;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterableHelpers extends ListBase {
    public static List toList(IteratorSource iteratorSource) {
        Iterator it = iteratorSource.iterator();
        if (!it.hasNext()) {
            return CollectionsKt.emptyList();
        }
        Object value = it.next();
        if (!it.hasNext()) {
            return androidx.emoji2.text.e_2.F(value);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(value);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
