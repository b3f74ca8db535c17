/*
 * Created by zzasm.l for op 5; both constructors give zzbfo zzasm's default instance, ignoring the
 * argument.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzasl extends zzbfo implements zzbhh {
    private zzasl() {
        super(zzasm.m());
    }

    public zzasl(v0_2 marker) {
        super(zzasm.m());
    }
}
