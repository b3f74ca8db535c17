package app.network;

import http.Call;
import http.EventListener;

import checks.Preconditions;

/**
 * Returns the same no-op listener for every call and ignores the call itself.
 */
public final class NoCookiesFactory implements EventListener.Factory {
    public final EventListener noCookies = EventListener.NONE;

    @Override
    public final EventListener create(Call it) {
        Preconditions.checkNotNullParameter(it, "it");
        return noCookies;
    }
}
