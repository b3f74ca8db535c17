/*
 * Subclass of zzbfo on the shared zzatr. Each of its three setters checks the m flag first: when m
 * is set, it calls b() and clears m. It then writes into l, cast to zzatr, through zzatr's static
 * methods and returns this so calls chain.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzatq extends zzbfo implements zzbhh {
    private zzatq() {
        super(zzatr.m());
    }

    public zzatq(v0_2 marker) {
        super(zzatr.m());
    }

    public final zzatq zza(boolean z) {
        if (this.m) {
            b();
            this.m = false;
        }
        zzatr.n((zzatr) this.l, z);
        return this;
    }

    public final zzatq zzb(String str) {
        if (this.m) {
            b();
            this.m = false;
        }
        zzatr.o((zzatr) this.l, str);
        return this;
    }

    public final zzatq zzc(int i) {
        if (this.m) {
            b();
            this.m = false;
        }
        zzatr.p((zzatr) this.l);
        return this;
    }
}
