/*
 * Holds one shared instance of this zzaju subclass in INSTANCE.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzaju;

public final class DefaultSentinel extends zzaju {
    public static final DefaultSentinel INSTANCE = new DefaultSentinel();
}
