/*
 * Sends one telemetry record per call to the "mlkit:natural_language" logging client, but only
 * when b holds no send time (-1) or that time is more than 30 minutes old. zzc puts the event
 * code, instance id and start and end times into a single MethodInvocation inside a TelemetryData.
 * It then passes the current time to the zzbaw listener, which runs if the log call fails.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Logs natural language telemetry events. An event is skipped while the recorded last log time is
 * less than 30 minutes old.
 */
public final class zzbax {

    public final TelemetryLoggingClient a;
    /**
     * Last send time in elapsedRealtime milliseconds, where -1 means none has been recorded;
     * within this file only the constructor sets it.
     */
    public final AtomicLong b;

    public static zzbax zza(Context context) {
        return new zzbax(context);
    }

    public zzbax(Context context) {
        b = new AtomicLong(-1);
        TelemetryLoggingOptions options =
                TelemetryLoggingOptions.builder().setApi("mlkit:natural_language").build();

        a = TelemetryLogging.getClient(context, options);
    }

    /**
     * The method is synchronized, so the read of b and the decision to send happen under this
     * instance's lock.
     */
    public final synchronized void zzc(
            final int eventCode, final int instanceId, long startTimeUs, long endTimeUs) {

        // elapsedRealtime keeps counting through device sleep and ignores wall-clock changes, so a
        // user changing the clock does not move the 30-minute window.
        long currTime = SystemClock.elapsedRealtime();

        // 30 minutes is 1,800,000 ms; with b at 1,000,000 and currTime at 2,700,000 the gap of
        // 1,700,000 is not greater, so nothing is sent, while at 2,800,001 the record is sent.
        if (b.get() == -1
                || currTime - b.get() > TimeUnit.MINUTES.toMillis((long) 30)) {
            TelemetryData telemetryData =
                    new TelemetryData(
                            0,
                            Arrays.asList(
                                    new MethodInvocation(
                                            eventCode,
                                            instanceId,
                                            0,
                                            startTimeUs,
                                            endTimeUs,
                                            null,
                                            null,
                                            0)));

            a
                    .log(telemetryData)
                    .addOnFailureListener(
                            new zzbaw(this, currTime));
        }
    }
}
