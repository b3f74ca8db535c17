/*
 * Continuation that ignores its input and gives the manager's zzes store, through zzd, a zzca
 * request built with zzb(true), returning the store's future.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbbj implements zzanq {

    public final zzbcg zza;

    public zzbbj(zzbcg zza) {
        this.zza = zza;
    }

    @Override
    public final zzapd zza(Object obj) {
        zzbcg manager = this.zza;
        zzes store = manager.a;
        zzbz builder = zzca.zzg();
        builder.zzb(true);
        return store.zzd(builder.zze());
    }
}
