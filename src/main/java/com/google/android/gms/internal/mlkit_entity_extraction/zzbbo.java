/*
 * Handles the result of removing a model's file group. It calls zza on zzc with milliseconds and
 * records a deletion event through the manager's event sink. It then logs success or failure and
 * returns the store's zze() future, whatever the result.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import extraction.ExtractionModelRef;
import model.ModelRef;
import modelmanager.ModelEventLogger;

public final class zzbbo implements zzanq {

    public final zzbcg zza;

    public final ModelRef zzb;

    public final zzafv zzc;

    public zzbbo(zzbcg zza, ModelRef zzb, zzafv zzc) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
    }

    @Override
    public final zzapd zza(Object obj) {
        zzbcg manager = this.zza;
        ModelRef modelRef = this.zzb;
        zzafv timeout = this.zzc;
        Boolean bool = (Boolean) obj;
        zzbcf eventSink = manager.d;
        zzafa result = zzafa.zzg(bool);
        timeout.zza(TimeUnit.MILLISECONDS);
        ExtractionModelRef extractionModel = (ExtractionModelRef) modelRef;
        // The manager's event sink must be a ModelEventLogger, or this cast throws
        // ClassCastException.
        ModelEventLogger eventLogger = (ModelEventLogger) eventSink;
        // Records the outcome of removing the model's file group.
        zzatq deletion = zzatr.zza();
        deletion.zzc(7);
        deletion.zzb(extractionModel.modelId);
        // The outcome is written into the event only when the zzafa built from bool reports a
        // value through zze().
        if (result.zze()) {
            deletion.zza((Boolean) result.zzb());
        }
        zzaug event = zzauh.zza();
        event.zza(deletion);
        eventLogger.log(event);
        if (bool.booleanValue()) {
            Log.i("MddModelManager", "deleteDownloadedModel()->removeFileGroup() succeeded, running maintenance()");
        } else {
            Log.e("MddModelManager", "deleteDownloadedModel()->removeFileGroup() failed");
        }
        // The store's zze() is called in both branches, not only after a successful removal.
        return manager.a.zze();
    }
}
