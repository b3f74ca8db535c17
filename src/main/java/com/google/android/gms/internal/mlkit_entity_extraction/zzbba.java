package com.google.android.gms.internal.mlkit_entity_extraction;

import transport.PayloadTransformer;

/**
 * Passes the payload through as a byte array.
 */
public final class zzbba implements PayloadTransformer {

    public static final zzbba zza = new zzbba();

    private zzbba() {}

    @Override
    public final Object apply(Object bytesIn) {
        return (byte[]) bytesIn;
    }
}
