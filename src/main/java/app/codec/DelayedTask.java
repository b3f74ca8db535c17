/*
 * Wraps a service and a request as a task whose run hands both to the static zzwn.b. As a Delayed
 * it always reports zero delay, and compareTo returns 0 for every pair, so a delay queue sees each
 * task as ready and all tasks as equal in order.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzwd;
import com.google.android.gms.internal.mlkit_entity_extraction.zzwn;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public final class DelayedTask implements Runnable, Delayed {
    public final zzwd request;
    public final zzwn service;

    public DelayedTask(zzwn service, zzwd request) {
        this.service = service;
        this.request = request;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Delayed obj) {
        Delayed delayed = (Delayed) obj;
        return 0;
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        return 0L;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzwn.b(this.service, this.request);
    }
}
