/*
 * Lets subclasses define a List through getSize and removeAt. size() and remove(int) are final and
 * forward to them, and the int constructor ignores its argument.
 */
package collections2;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList extends AbstractList implements List {
    public AbstractIndexedList() {
    }

    public AbstractIndexedList(int ignored) {
    }

    public abstract int getSize();

    public abstract Object removeAt(int index);

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
