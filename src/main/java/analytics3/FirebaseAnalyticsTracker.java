/*
 * Forwards the collection switch and events to Firebase Analytics through one lazily built
 * instance. The first call to enableAnalyticsCollection or logEvent runs FirebaseInstanceProvider,
 * which initialises FirebaseApp for the given context and then fetches FirebaseAnalytics; later
 * calls reuse that object. enableLog only writes a warning and changes nothing.
 */
package analytics3;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.FirebaseApp;

import app.analytics.AnalyticsTracker;
import app.logging.Logger2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * An implementation of the [AnalyticsTracker], using firebase analytics.
 * Note that this variant does not support internal detailed log.
 */
public final class FirebaseAnalyticsTracker implements AnalyticsTracker {
    /**
     * Holds the provider until the first getValue, so constructing the tracker touches no Firebase
     * code; the context is kept by the provider until that moment.
     */
    public final Lazy<FirebaseAnalytics> firebaseAnalytics;

    public FirebaseAnalyticsTracker(Context context) {
        // Made on first use, after FirebaseApp is initialised.
        firebaseAnalytics = LazyKt.lazy(new FirebaseInstanceProvider(context));
    }

    @Override
    public void enableLog() {
        Logger2.forest.warn("enableLog() is not supported in gms");
    }

    @Override
    public void enableAnalyticsCollection() {
        firebaseAnalytics.getValue().setAnalyticsCollectionEnabled(true);
    }

    @Override
    public void logEvent(String event, Bundle bundle) {
        firebaseAnalytics.getValue().logEvent(event, bundle);
    }

    private static final class FirebaseInstanceProvider extends Lambda<FirebaseAnalytics> implements Function0<FirebaseAnalytics> {
        private final Context context;

        FirebaseInstanceProvider(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public FirebaseAnalytics invoke() {
            // Runs before getInstance, so the analytics object is fetched only after the app
            // initialisation step for this context has been done.
            FirebaseApp.initializeApp(context);
            return FirebaseAnalytics.getInstance(context);
        }
    }
}
