/*
 * When the model register reports a successful initialization, collects the id of every
 * ModelEntry.ALL entry into one zzahu. The built list and a zzbcc bound to the manager go to
 * zzahb.zzb, and zzbbv.zza is chained onto the result with zzapk.zzb().
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.util.Log;

import java.util.Iterator;

import modelmanager.ModelEntry;

/**
 * Registers every known model once the model register is initialized.
 */
public final class zzbbk implements zzanq {

    public final zzbcg zza;

    public zzbbk(zzbcg zza) {
        this.zza = zza;
    }

    @Override
    public final zzapd zza(Object obj) {
        zzbcg manager = this.zza;
        Boolean bool = (Boolean) obj;
        Log.i("MddModelManager", "modelRegister initialized: ".concat(String.valueOf(bool)));
        // A null input would log "null" and then throw NullPointerException at booleanValue().
        if (bool.booleanValue()) {
            zzahu ids = new zzahu();
            Iterator listIterator = ((zzahy) ModelEntry.ALL.asList()).listIterator(0);
            while (listIterator.hasNext()) {
                ids.zze(((ModelEntry) listIterator.next()).getId());
            }
            return zzaot.zzb(zzahb.zzb(ids.zzh(), new zzbcc(manager))).zza(zzbbv.zza, zzapk.zzb());
        }
        // When initialization reported false, returns zzaot.zzh(Boolean.FALSE) without reading any
        // model entries.
        return zzaot.zzh(Boolean.FALSE);
    }
}
