/*
 * Continuation that ignores its input, passes the model name through x_2.o, puts the result into a
 * zzaa request and returns the future from the zza method of the manager's store.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbbr implements zzanq {

    public final zzbcg zza;

    public final String zzb;

    public zzbbr(zzbcg zza, String zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }

    @Override
    public final zzapd zza(Object obj) {
        zzbcg manager = this.zza;
        String modelName = this.zzb;
        zzes store = manager.a;
        zzz builder = zzaa.zza();
        builder.zza(androidx.appcompat.app.x_2.o(modelName));
        return store.zza(builder.zzb());
    }
}
