/*
 * Created by zzass.l for op 5; both constructors pass zzass's default instance to zzbfo, ignoring
 * the argument.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzasr extends zzbfo implements zzbhh {
    private zzasr() {
        super(zzass.m());
    }

    public zzasr(v0_2 marker) {
        super(zzass.m());
    }
}
