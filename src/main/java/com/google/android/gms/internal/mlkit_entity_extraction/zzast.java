/*
 * Created by zzasu.l for op 5; both constructors seed zzbfo with zzasu's default instance and drop
 * the argument.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzast extends zzbfo implements zzbhh {
    private zzast() {
        super(zzasu.m());
    }

    public zzast(v0_2 marker) {
        super(zzasu.m());
    }
}
