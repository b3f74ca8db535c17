package analytics3;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.AnalyticsTracker;

import kf.g_2;

import s3.f_2;

import wf.h_2;

import vf.a_2;

import z9.e_2;

/**
 * An implementation of the [AnalyticsTracker], using firebase analytics.
 * Note that this variant does not support internal detailed log.
 */
public final class FirebaseAnalyticsTracker implements AnalyticsTracker {
    public final g_2 firebaseAnalytics;

    public FirebaseAnalyticsTracker(Context context) {
        // Each use below casts firebaseAnalytics.a() to FirebaseAnalytics, so
        // FirebaseInstanceProvider.b() must keep returning that type.
        firebaseAnalytics = (g_2) f_2.p(new FirebaseInstanceProvider(context));
    }

    @Override
    public void enableLog() {
        // This only reports the call and changes no logging state, so this tracker never produces
        // a detailed log.
        sj.a_2.a.a("enableLog() is not supported in gms");
    }

    @Override
    public void enableAnalyticsCollection() {
        ((FirebaseAnalytics) firebaseAnalytics.a()).a.zzL(Boolean.TRUE);
    }

    @Override
    public void logEvent(String event, Bundle bundle) {
        ((FirebaseAnalytics) firebaseAnalytics.a()).a.zzy(event, bundle);
    }

    private static final class FirebaseInstanceProvider extends h_2 implements a_2 {
        private final Context context;

        FirebaseInstanceProvider(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public Object b() {
            e_2.f(context);
            return FirebaseAnalytics.getInstance(context);
        }
    }
}
