package sequence;

import java.util.Iterator;

import checks.Preconditions;
import extensions.SequenceFunctions;

public class SequenceBase extends SequenceFunctions {

    public static final <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        // Rejects a null iterator before wrapping it.
        Preconditions.checkNotNull(iterator, "<this>");
        Sequence sequence = new IteratorSequence(iterator);
        // A new IteratorSequence is never a ConstrainedSequence, so the wrapper is always applied.
        if (!(sequence instanceof ConstrainedSequence)) {
            return new ConstrainedSequence<>(sequence);
        }
        return sequence;
    }
}
