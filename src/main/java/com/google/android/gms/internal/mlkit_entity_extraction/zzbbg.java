/*
 * Keeps one zzbav per zzbap options in a static InstanceCache created on first use; zzb ignores
 * its string and always looks up the options built for "entity-extraction".
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.InstanceCache;

public final class zzbbg {

    public static InstanceCache a;

    public static synchronized zzbav zza(zzbap options) {
        // The inner block takes the class lock the static synchronized method already holds; Java
        // locks are reentrant, so this cannot deadlock.
        synchronized (zzbbg.class) {
            if (a == null) {
                a = new InstanceCache();
            }
            return (zzbav) a.get(options);
        }
    }

    public static synchronized zzbav zzb(String str) {
        zzbav extractor;
        synchronized (zzbbg.class) {
            extractor = zza(zzbap.zzd("entity-extraction").zzd());
        }
        return extractor;
    }
}
