/*
 * Presents one existing iterator as a sequence; every iterator() call returns that same object, so
 * the elements can be walked only once.
 */
package sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence implements Sequence<Object> {

    public final Iterator source;

    public IteratorSequence(Iterator source) {
        this.source = source;
    }

    @Override
    public Iterator<Object> iterator() {
        return source;
    }
}
