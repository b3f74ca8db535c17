/*
 * Created by zzask.l for op 5; both constructors seed zzbfo with zzask's default instance and
 * ignore the argument.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzasj extends zzbfo implements zzbhh {
    private zzasj() {
        super(zzask.m());
    }

    public zzasj(v0_2 marker) {
        super(zzask.m());
    }
}
