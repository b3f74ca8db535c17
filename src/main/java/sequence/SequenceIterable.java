package sequence;

import java.util.Iterator;

import markers.MappedMarker;

/**
 * Adapts a Sequence to Iterable for for-each loops, delegating each iterator() call.
 */
public final class SequenceIterable implements Iterable<Object>, MappedMarker {

    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
