/*
 * Subclass of zzbfq built on zzauh.n(). Each of its six setters checks m first: when m is set, it
 * calls b() and clears m. It then writes into l, cast to zzauh, through one of zauh's static
 * methods and returns this for chaining.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzaug extends zzbfq {
    private zzaug() {
        super(zzauh.n());
    }

    public zzaug(v0_2 marker) {
        super(zzauh.n());
    }

    public final zzaug zza(zzatq builder) {
        if (this.m) {
            b();
            this.m = false;
        }
        // The zzw() result of the zzatq argument is cast to zzatr, so anything else throws
        // ClassCastException; zzb, zzc and zzd cast their builders' results the same way, to
        // zzaut, zzavf and zzayu.
        zzauh.r((zzauh) this.l, (zzatr) builder.zzw());
        return this;
    }

    public final zzaug zzb(zzaus builder) {
        if (this.m) {
            b();
            this.m = false;
        }
        zzauh.q((zzauh) this.l, (zzaut) builder.zzw());
        return this;
    }

    public final zzaug zzc(zzavb builder) {
        if (this.m) {
            b();
            this.m = false;
        }
        zzauh.p((zzauh) this.l, (zzavf) builder.zzw());
        return this;
    }

    public final zzaug zzd(zzayt builder) {
        if (this.m) {
            b();
            this.m = false;
        }
        zzauh.o((zzauh) this.l, (zzayu) builder.zzw());
        return this;
    }

    public final zzaug zze(int i) {
        if (this.m) {
            b();
            this.m = false;
        }
        zzauh.t((zzauh) this.l, i);
        return this;
    }

    public final zzaug zzf(int i) {
        if (this.m) {
            b();
            this.m = false;
        }
        zzauh.s((zzauh) this.l, i);
        return this;
    }
}
