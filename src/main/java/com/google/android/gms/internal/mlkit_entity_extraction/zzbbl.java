/*
 * Continuation that ignores its input and sends the manager's store, through zzb, a zzbr request
 * holding zzbcg.d of the spec and the model id; the store's future is returned.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import extraction.ExtractionModelRef;
import model.ModelRef;
import model.ModelSpec;

public final class zzbbl implements zzanq {

    public final zzbcg zza;

    public final ModelSpec zzb;

    public final ModelRef zzc;

    public zzbbl(zzbcg zza, ModelSpec zzb, ModelRef zzc) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
    }

    @Override
    public final zzapd zza(Object obj) {
        zzbcg manager = this.zza;
        ModelSpec modelSpec = this.zzb;
        ModelRef modelRef = this.zzc;
        zzes store = manager.a;
        zzbq builder = zzbr.zzj();
        builder.zza(zzbcg.d(modelSpec));
        // modelRef must be an ExtractionModelRef; any other ModelRef type throws
        // ClassCastException here.
        builder.zzb(((ExtractionModelRef) modelRef).modelId);
        return store.zzb(builder.zze());
    }
}
