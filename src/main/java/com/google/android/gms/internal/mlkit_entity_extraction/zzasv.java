/*
 * Created by zzasw.l for op 5; both constructors give zzbfo zzasw's default instance, ignoring the
 * argument.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzasv extends zzbfo implements zzbhh {
    private zzasv() {
        super(zzasw.m());
    }

    public zzasv(v0_2 marker) {
        super(zzasw.m());
    }
}
