/*
 * Drains a sequence into a list, so an infinite sequence never returns.
 */
package sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public final class SequenceUtils extends SequenceBase {

    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        ArrayList<T> destination = new ArrayList<>();
        for (Iterator<? extends T> iterator = sequence.iterator(); iterator.hasNext();) {
            T item = iterator.next();
            destination.add(item);
        }
        // Kotlin's optimizeReadOnlyList replaces a list of size 0 or 1 with the shared empty list
        // or a singleton list, and returns larger lists unchanged.
        return kotlin.collections.CollectionsKt.optimizeReadOnlyList(destination);
    }
}
