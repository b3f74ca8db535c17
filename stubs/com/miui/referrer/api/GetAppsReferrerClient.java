/*
 * Stand-in for Xiaomi's GetApps install-referrer client (not served by the registry), which the AppsFlyer SDK
 * links against. This device has no GetApps store: a connection ends at once with SERVICE_UNAVAILABLE.
 */
package com.miui.referrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GetAppsReferrerClient {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;
    public static final Companion Companion = new Companion();

    private GetAppsReferrerClient() {
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE));
    }

    public boolean isReady() {
        return false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("not connected");
    }

    public void endConnection() {
    }

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
