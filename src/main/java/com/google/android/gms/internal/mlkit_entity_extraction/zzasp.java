/*
 * Created by zzasq.l for op 5; both constructors hand zzasq's default instance to zzbfo, ignoring
 * the argument.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzasp extends zzbfo implements zzbhh {
    private zzasp() {
        super(zzasq.m());
    }

    public zzasp(v0_2 marker) {
        super(zzasq.m());
    }
}
