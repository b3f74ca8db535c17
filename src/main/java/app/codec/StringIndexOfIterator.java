/*
 * Splits a character sequence at each occurrence of a fixed string, held as the target of a
 * HandlerWrapper. separatorStart finds the next occurrence at or after an index, and separatorEnd
 * moves past it by the string's length.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzaft;
import app.scheduling.HandlerWrapper;

public final class StringIndexOfIterator extends SplittingIterator {
    public final HandlerWrapper pattern;

    public StringIndexOfIterator(HandlerWrapper separatorHolder, zzaft splitter, CharSequence charSequence) {
        super(splitter, charSequence);
        this.pattern = separatorHolder;
    }

    @Override // app.codec.SplittingIterator
    public final int separatorEnd(int i) {
        return ((String) this.pattern.target).length() + i;
    }

    @Override // app.codec.SplittingIterator
    public final int separatorStart(int i) {
        int length = ((String) this.pattern.target).length();
        int length2 = this.toSplit.length() - length;
        // Tries each start from i up to text length minus pattern length, comparing characters one
        // by one. For example, "ab" in "xxab" from 0 fails at 0 and 1 and matches at 2. The result
        // is -1 when nothing fits, which includes a pattern longer than the remaining text.
        for (int i2 = i; i2 <= length2; i2++) {
            int i3 = 0;
            while (true) {
                if (i3 < length) {
                    if (this.toSplit.charAt(i3 + i2) != ((String) this.pattern.target).charAt(i3)) {
                        break;
                    }
                    i3++;
                } else {
                    return i2;
                }
            }
        }
        return -1;
    }
}
