/*
 * Created by zzasy.l for op 5; both constructors pass zzasy's default instance to zzbfo, ignoring
 * the argument.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzasx extends zzbfo implements zzbhh {
    private zzasx() {
        super(zzasy.m());
    }

    public zzasx(v0_2 marker) {
        super(zzasy.m());
    }
}
