/*
 * Splits text lazily. Each iterator call asks the splitter's strategy c to build a new iterator
 * over the text, so iterating twice runs the split again. toString makes one more such iterator
 * and passes it, with a ", " separator, to zzaet.zzc between square brackets.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzaet;
import com.google.android.gms.internal.mlkit_entity_extraction.zzaft;

import java.util.Iterator;

public final class SplittingIterable implements Iterable {
    public final zzaft matcherSource;
    public final CharSequence text;

    public SplittingIterable(zzaft splitter, CharSequence charSequence) {
        this.matcherSource = splitter;
        this.text = charSequence;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        zzaft splitter = this.matcherSource;
        CharSequence charSequence = this.text;
        return splitter.c.a(splitter, charSequence);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('[');
        zzaet.zzc(stringBuilder, iterator(), ", ");
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
