// Stand-in for Firebase Analytics (com.google.android.gms:play-services-measurement-api). The served
// library needs an initialised FirebaseApp and the Google Play measurement service; under Robolectric there
// is neither. This one keeps the logged events in memory (name and parameters) and writes them to logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public boolean collectionEnabled = true;
    public final List<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        events.add(name);
        Log.i("FirebaseAnalytics", name + (params == null ? "" : " " + params));
    }
}
