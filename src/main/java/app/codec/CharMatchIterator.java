/*
 * Splits a character sequence at single characters that the strategy's matcher accepts. The base
 * iterator calls separatorStart to find the next separator at or after an index, and calls
 * separatorEnd to find where the next piece begins, one character later.
 */
package app.codec;

import app.text.MatcherStrategy;
import com.google.android.gms.internal.mlkit_entity_extraction.zzaeq;
import com.google.android.gms.internal.mlkit_entity_extraction.zzafe;
import com.google.android.gms.internal.mlkit_entity_extraction.zzaft;

public final class CharMatchIterator extends SplittingIterator {
    public final MatcherStrategy owner;

    public CharMatchIterator(MatcherStrategy strategy, zzaft splitter, CharSequence charSequence) {
        super(splitter, charSequence);
        this.owner = strategy;
    }

    @Override // app.codec.SplittingIterator
    public final int separatorEnd(int i) {
        return i + 1;
    }

    @Override // app.codec.SplittingIterator
    public final int separatorStart(int i) {
        zzaeq matcher = (zzaeq) owner.matcher;
        CharSequence charSequence = this.toSplit;
        int length = charSequence.length();
        zzafe.zzb(i, length, "index");
        // Scans forward from i and returns the first accepted position, or -1 when none is left.
        // For example, if the matcher accepts ',' then on "a,b" from 0 it returns 1, and
        // separatorEnd gives 2.
        while (i < length) {
            if (matcher.zzb(charSequence.charAt(i))) {
                return i;
            }
            i++;
        }
        return -1;
    }
}
