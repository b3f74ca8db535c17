/*
 * Created by zzaso.l for op 5; both constructors pass zzaso's default instance to zzbfo and drop
 * the argument.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzasn extends zzbfo implements zzbhh {
    private zzasn() {
        super(zzaso.m());
    }

    public zzasn(v0_2 marker) {
        super(zzaso.m());
    }
}
