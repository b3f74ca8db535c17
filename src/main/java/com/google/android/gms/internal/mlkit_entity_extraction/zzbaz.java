package com.google.android.gms.internal.mlkit_entity_extraction;

import transport.PayloadTransformer;

/**
 * Passes the payload through as a byte array.
 */
public final class zzbaz implements PayloadTransformer {

    public static final zzbaz zza = new zzbaz();

    private zzbaz() {}

    @Override
    public final Object apply(Object bytesIn) {
        return (byte[]) bytesIn;
    }
}
