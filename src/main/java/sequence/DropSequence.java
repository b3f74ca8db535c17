/*
 * Lazy sequence that skips the first count elements of a source sequence. Chained drops fold into
 * one DropSequence over the original source, and the skipping only happens once an iterator is
 * first queried.
 */
package sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class DropSequence<T> implements Sequence<T>, DroppableSequence<T> {

    public final Sequence<T> source;
    public final int count;

    public DropSequence(Sequence<? extends T> sequence, int count) {
        Intrinsics.checkNotNull(sequence, "sequence");
        this.source = (Sequence<T>) sequence;
        this.count = count;
        // A negative count is rejected here, so remaining in the iterator never starts below zero.
        if (!(count >= 0)) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count + ".").toString());
        }
    }

    @Override
    public Sequence<T> drop(int n) {
        // Dropping 2 from a sequence that already drops 3 gives one DropSequence of 5 over the
        // same source; if the sum overflows int and turns negative, this sequence is wrapped
        // instead.
        int m = count + n;
        return m < 0
            ? new DropSequence<>(this, n)
            : new DropSequence<>(source, m);
    }

    @Override
    public Iterator<T> iterator() {
        // Skips the first count elements lazily, on first access.
        final class DropIterator implements Iterator<T>, KMappedMarker {

            public final Iterator<T> iterator = source.iterator();
            public int remaining = count;

            /**
             * Runs on every hasNext and next call but only does work until remaining reaches zero;
             * if the source is shorter than count, the iterator ends up exhausted and hasNext
             * returns false.
             */
            public final void drop() {
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next();
                    remaining -= 1;
                }
            }

            @Override
            public final boolean hasNext() {
                drop();
                return iterator.hasNext();
            }

            @Override
            public final T next() {
                drop();
                return iterator.next();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator();
    }
}
