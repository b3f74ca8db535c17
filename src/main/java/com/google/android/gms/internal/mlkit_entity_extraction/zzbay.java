/*
 * Wraps a zzaug builder so that event details (zze) and info (zzd) can be copied into it through
 * chained calls, then read back as bytes (zzb) or as a string (zza).
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbay {
    public final zzaug a;

    public zzbay(zzaug a) {
        this.a = a;
        zzbdj.zza();
    }

    public static zzbay zzc(zzaug request) {
        return new zzbay(request);
    }

    /**
     * Both arguments are ignored; the result is zzI() of the message that zzw() returns from the
     * wrapped builder.
     */
    public final byte[] zzb(int logSource, boolean isLoggingEnabled) {
        return ((zzauh) this.a.zzw()).zzI();
    }

    public final zzbay zze(zzbaf event) {
        zzbah details = event.zzk();
        zzayt builder = zzayu.zza();
        builder.zzc(zzafw.zzc(details.zze()));
        builder.zzd(zzafw.zzc(details.zzf()));
        builder.zzf(zzafw.zzc(null));
        builder.zzk(zzafw.zzc(details.zzh()));
        builder.zzm(zzafw.zzc(details.zzi()));
        builder.zzg(zzafw.zzc(null));
        builder.zzb(zzafw.zzc(null));
        builder.zzj(zzafw.zzc(details.zzg()));
        // Boolean.TRUE.equals(null) is always false, so zzh always gets false; zzi gets true only
        // when zzb() is exactly Boolean.TRUE, and null counts as false.
        builder.zzh(Boolean.TRUE.equals(null));
        builder.zzi(Boolean.TRUE.equals(details.zzb()));
        Integer firstNumber = details.zzc();
        // A null number becomes 0, here and for zzl below.
        builder.zze(firstNumber != null ? firstNumber.intValue() : 0);
        Integer secondNumber = details.zzd();
        builder.zzl(secondNumber != null ? secondNumber.intValue() : 0);
        zzahy items = details.zza();
        // zza is left unset when the list is null.
        if (items != null) {
            builder.zza(items);
        }
        this.a.zzd(builder);
        return this;
    }

    public final zzbay zzd(zzbae info) {
        this.a.zzf(zzatx.zza(info.zza()));
        return this;
    }

    /**
     * Reads zze() from the metadata of the built message and returns "" when that string is empty.
     */
    public final String zza() {
        zzayu metadata = ((zzauh) this.a.zzw()).zze();
        if (metadata.zze().isEmpty()) {
            return "";
        }
        return metadata.zze();
    }
}
