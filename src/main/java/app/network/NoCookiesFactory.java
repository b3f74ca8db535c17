/*
 * OkHttp event listener factory that hands every call the shared no-op EventListener.NONE, so call
 * events are not observed.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.EventListener;

public final class NoCookiesFactory implements EventListener.Factory {
    public final EventListener noCookies = EventListener.NONE;

    @Override
    public final EventListener create(Call it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return noCookies;
    }
}
