/*
 * Last step after a file group is added again while a model is being deleted: it calls zza on zzc
 * with milliseconds, logs whether addFileGroup succeeded and returns zzaot.zzh(null). A false
 * result is only logged, and the returned value is the same either way.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import model.ModelRef;

public final class zzbbp implements zzanq {

    public final zzbcg zza;

    public final ModelRef zzb;

    public final zzafv zzc;

    public zzbbp(zzbcg zza, ModelRef zzb, zzafv zzc) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
    }

    @Override
    public final zzapd zza(Object obj) {
        zzafv timeout = this.zzc;
        timeout.zza(TimeUnit.MILLISECONDS);
        // The input must be a non-null Boolean; null throws NullPointerException.
        if (((Boolean) obj).booleanValue()) {
            Log.i("MddModelManager", "deleteDownloadedModel()->addFileGroup() succeeded");
        } else {
            Log.e("MddModelManager", "deleteDownloadedModel()->addFileGroup() failed");
        }
        return zzaot.zzh(null);
    }
}
