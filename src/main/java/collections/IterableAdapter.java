package collections;

import java.util.Iterator;

public final class IterableAdapter implements Iterable {
    public final IteratorSource source;

    @Override
    public Iterator iterator() {
        // Each call asks the source for its iterator, so the iterable can be walked more than
        // once when the source hands out a fresh one each time.
        return source.iterator();
    }

    public IterableAdapter(IteratorSource source) {
        this.source = source;
    }
}
