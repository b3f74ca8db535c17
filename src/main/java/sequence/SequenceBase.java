/*
 * Turns an iterator into a sequence guarded by ConstrainedOnceSequence, which throws
 * IllegalStateException if it is iterated a second time.
 */
package sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.ConstrainedOnceSequence;

public class SequenceBase {

    public static final <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        Intrinsics.checkNotNull(iterator, "<this>");
        Sequence sequence = new IteratorSequence(iterator);
        // A newly built IteratorSequence is never a ConstrainedOnceSequence, so this branch always
        // wraps it.
        if (!(sequence instanceof ConstrainedOnceSequence)) {
            return new ConstrainedOnceSequence<>(sequence);
        }
        return sequence;
    }
}
