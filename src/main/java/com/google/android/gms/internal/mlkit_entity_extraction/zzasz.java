/*
 * Created by zzatb.l for op 5; both constructors pass zzatb's default instance to zzbfo, ignoring
 * the argument.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzasz extends zzbfo implements zzbhh {
    private zzasz() {
        super(zzatb.m());
    }

    public zzasz(v0_2 marker) {
        super(zzatb.m());
    }
}
