package sequence;

import kotlin.sequences.Sequence;

/**
 * A sequence that can skip its first n elements without a further wrapper (DropSequence).
 */
public interface DroppableSequence<T> extends Sequence<T> {

    Sequence<T> drop(int n);
}
