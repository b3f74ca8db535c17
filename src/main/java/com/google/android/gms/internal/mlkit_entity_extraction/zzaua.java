/*
 * Both constructors pass the shared zzauf from zzauf.m() to zzbfo; zzauf.l(5, obj) creates one
 * with a null marker.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzaua extends zzbfo implements zzbhh {
    private zzaua() {
        super(zzauf.m());
    }

    public zzaua(v0_2 marker) {
        super(zzauf.m());
    }
}
