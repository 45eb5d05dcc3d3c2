/*
 * Appends all elements of a list to an ArrayList, keeping their order.
 */
package collections2;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayListHelpers extends IterableHelpers {
    public static void addAllTo(ArrayList list, List elements) {
        n4.g.e(elements, "elements");
        list.addAll(elements);
    }
}
