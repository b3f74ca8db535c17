/*
 * Fills in AbstractCatchingFuture's two hooks. doFallback treats its first argument as the zzaes
 * fallback and applies it to the throwable, and setResult hands the value to zzt.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzaes;
import com.google.android.gms.internal.mlkit_entity_extraction.zzapd;

public final class FailureCallbackFuture extends AbstractCatchingFuture {
    public FailureCallbackFuture(zzapd future, Class cls, zzaes fallback) {
        super(future, cls, fallback);
    }

    @Override // app.codec.AbstractCatchingFuture
    public final Object doFallback(Object obj, Throwable th) throws Exception {
        return ((zzaes) obj).zza(th);
    }

    @Override // app.codec.AbstractCatchingFuture
    public final void setResult(Object obj) {
        zzt(obj);
    }
}
