/*
 * Lazy sequence that applies transform to each source element as it is read. Nothing is computed
 * ahead and no results are stored, so every traversal calls transform again.
 */
package sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappingSequence<T, R> implements Sequence<R> {

    public final Sequence<T> source;
    public final Function1<T, R> transform;

    public MappingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        this.source = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) transform;
    }

    @Override
    public Iterator<R> iterator() {
        final class MappingIterator implements Iterator<R>, KMappedMarker {
            /**
             * Each iterator() call asks the source for its own iterator.
             */
            public final Iterator<T> iterator = source.iterator();

            @Override
            public final R next() {
                // hasNext is not checked here, so calling next on an exhausted source passes on
                // the source iterator's exception.
                return transform.invoke(iterator.next());
            }

            @Override
            public final boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappingIterator();
    }
}
