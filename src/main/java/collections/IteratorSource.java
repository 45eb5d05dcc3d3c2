/*
 * Supplies an Iterator on demand, letting callers obtain elements repeatedly.
 */
package collections;

import java.util.Iterator;

public abstract interface IteratorSource {
    public abstract Iterator iterator();
}
