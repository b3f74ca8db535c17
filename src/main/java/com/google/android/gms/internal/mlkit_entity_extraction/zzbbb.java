/*
 * Each call to get() creates a transport on the given source, named "FIREBASE_ML_SDK", with "json"
 * payload encoding and the zzbaz pass-through transformer; zzbbd wraps it in a LazyValue so
 * creation waits until first use.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import inject.ValueProvider;
import transport.PayloadEncoding;
import transport.TransportSource;

/**
 * Lazily initialize the json transport.
 */
public final class zzbbb implements ValueProvider {

    public final TransportSource zza;

    public zzbbb(TransportSource zza) {
        this.zza = zza;
    }

    @Override
    public final Object get() {
        TransportSource source = this.zza;

        return source.createTransport("FIREBASE_ML_SDK", new PayloadEncoding("json"), zzbaz.zza);
    }
}
