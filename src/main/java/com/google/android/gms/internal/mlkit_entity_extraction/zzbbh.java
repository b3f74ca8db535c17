/*
 * Turns downloader outcomes into calls on zzbdb. A finished download logs the file name and calls
 * zzc(null). A failure is logged, mapped to a zzbn error kind, described in a text message and
 * passed to zzd as a built zzbm.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.util.Log;

import androidx.fragment.app.k0_2;

import java.io.File;

/**
 * Listener that listens for a completion event from the downloader and reports the result to the
 * logger.
 */
public final class zzbbh {

    public final zzbdb a;

    public zzbbh(zzbdb a) {
        this.a = a;
    }

    /**
     * bytes is not used; only the file name is logged.
     */
    public final void zza(File file, long bytes) {
        Log.d("DownloadCompleteHandler", String.format("Downloaded file %s", file.getName()));
        this.a.zzc(null);
    }

    public final void zzb(File file, zzwa failure) {
        Throwable error = failure.zzd();
        Log.d(
                "DownloadCompleteHandler",
                String.format(
                        "Failed to download file %s due to %s",
                        file.getName(), zzvz.zza(failure.zze())),
                error);
        zzbm details = new zzbm();
        int status = failure.zze();
        // Status codes are 1-based; 0 is rejected by throw null, which raises
        // NullPointerException.
        if (status == 0) {
            throw null;
        }
        // Example: status 4 gives case 3, ANDROID_DOWNLOADER_HTTP_ERROR, and any status above 11
        // falls to UNKNOWN_ERROR.
        switch (status - 1) {
            case 0:
                details.zzb(zzbn.ANDROID_DOWNLOADER_UNKNOWN);
                break;
            case 1:
                details.zzb(zzbn.ANDROID_DOWNLOADER_CANCELED);
                break;
            case 2:
                details.zzb(zzbn.ANDROID_DOWNLOADER_INVALID_REQUEST);
                break;
            case 3:
                details.zzb(zzbn.ANDROID_DOWNLOADER_HTTP_ERROR);
                break;
            case 4:
                details.zzb(zzbn.ANDROID_DOWNLOADER_REQUEST_ERROR);
                break;
            case 5:
                details.zzb(zzbn.ANDROID_DOWNLOADER_RESPONSE_OPEN_ERROR);
                break;
            case 6:
                details.zzb(zzbn.ANDROID_DOWNLOADER_RESPONSE_CLOSE_ERROR);
                break;
            case 7:
                details.zzb(zzbn.ANDROID_DOWNLOADER_NETWORK_IO_ERROR);
                break;
            case 8:
                details.zzb(zzbn.ANDROID_DOWNLOADER_DISK_IO_ERROR);
                break;
            case 9:
                details.zzb(zzbn.ANDROID_DOWNLOADER_FILE_SYSTEM_ERROR);
                break;
            case 10:
                details.zzb(zzbn.ANDROID_DOWNLOADER_UNKNOWN_IO_ERROR);
                break;
            default:
                details.zzb(zzbn.UNKNOWN_ERROR);
                break;
        }
        int statusCode = failure.zze();
        String message = zzvz.zza(statusCode);
        if (statusCode == 0) {
            throw null;
        }
        // A negative HTTP code adds nothing. Capacity 23 covers the 11 characters of " HttpCode:
        // ", the ";" and up to 11 characters for an int with its sign. With code 404 the message
        // gains " HttpCode: 404;".
        if (failure.zza() >= 0) {
            int httpCode = failure.zza();
            message = new StringBuilder(message.length() + 23).append(message).append(" HttpCode: ").append(httpCode).append(";").toString();
        }
        if (failure.zzc() != null) {
            String detailMessage = failure.zzc();
            // The extra capacity of 11 covers " Message: " (10 characters) and the closing ";".
            message = k0_2.c(new StringBuilder(message.length() + 11 + String.valueOf(detailMessage).length()), message, " Message: ", detailMessage, ";");
        }
        details.zzc(message);
        // The throwable is attached only when the failure carries one.
        if (error != null) {
            details.zza(error);
        }
        this.a.zzd(details.zze());
    }
}
