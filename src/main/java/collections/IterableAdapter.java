package collections;

import java.util.Iterator;

import u4.IterationSource;
import u4.SourceIterator;

public final class IterableAdapter implements Iterable {
    public final IterationSource source;

    @Override
    public Iterator iterator() {
        // Each call builds a fresh SourceIterator over the same source, so the iterable can be
        // walked more than once.
        return new SourceIterator(source);
    }

    public IterableAdapter(IterationSource source) {
        this.source = source;
    }
}
