/*
 * Reports a Collection's size, or 10 for any other Iterable, without iterating it.
 */
package collections2;

import java.util.Collection;

public abstract class IterableHelpers extends ListHelpers {
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
