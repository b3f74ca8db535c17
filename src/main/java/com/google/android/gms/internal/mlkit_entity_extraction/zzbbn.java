/*
 * Continuation that ignores its input, builds a zzby request with the model id and returns the
 * future from the zzc method of the manager's store.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import extraction.ExtractionModelRef;
import model.ModelRef;

public final class zzbbn implements zzanq {

    public final zzbcg zza;

    public final ModelRef zzb;

    public zzbbn(zzbcg zza, ModelRef zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }

    @Override
    public final zzapd zza(Object obj) {
        zzbcg manager = this.zza;
        ModelRef modelRef = this.zzb;
        zzes store = manager.a;
        zzbx builder = zzby.zze();
        // A ModelRef that is not an ExtractionModelRef fails this cast with ClassCastException.
        builder.zza(((ExtractionModelRef) modelRef).modelId);
        return store.zzc(builder.zzc());
    }
}
