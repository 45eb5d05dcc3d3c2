/*
 * Exposes one fixed iterator as an IteratorSource; each call returns that same instance, so its
 * elements can be walked once.
 */
package collections;

import java.util.Iterator;

public final class IteratorWrapper implements IteratorSource {
    public final Iterator iterator;

    @Override
    public Iterator iterator() {
        return iterator;
    }

    public IteratorWrapper(Iterator it) {
        iterator = it;
    }
}
