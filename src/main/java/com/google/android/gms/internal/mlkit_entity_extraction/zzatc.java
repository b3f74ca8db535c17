/*
 * Created by zzatd.l for op 5; both constructors seed zzbfo with zzatd's default instance and
 * ignore the argument.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzatc extends zzbfo implements zzbhh {
    private zzatc() {
        super(zzatd.m());
    }

    public zzatc(v0_2 marker) {
        super(zzatd.m());
    }
}
