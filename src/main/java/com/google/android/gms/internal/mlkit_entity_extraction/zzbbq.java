/*
 * Continuation that ignores its input and gives the manager's store, through zzf, a zzfu request
 * holding the model name, returning the store's future.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbbq implements zzanq {

    public final zzbcg zza;

    public final String zzb;

    public zzbbq(zzbcg zza, String zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }

    @Override
    public final zzapd zza(Object obj) {
        zzbcg manager = this.zza;
        String modelName = this.zzb;
        zzes store = manager.a;
        zzft builder = zzfu.zzd();
        builder.zza(modelName);
        return store.zzf(builder.zzc());
    }
}
