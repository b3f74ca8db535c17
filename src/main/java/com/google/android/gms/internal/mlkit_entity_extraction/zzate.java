/*
 * Both constructors pass the shared zzatf from zzatf.m() to zzbfo; zzatf.l(5, obj) creates one
 * with a null marker.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzate extends zzbfo implements zzbhh {
    private zzate() {
        super(zzatf.m());
    }

    public zzate(v0_2 marker) {
        super(zzatf.m());
    }
}
