// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf). The served AAR needs an
// initialised FirebaseApp with Remote Config and transport components (and a datastore version the build
// does not hold); under Robolectric it has no such app. This one keeps the collection switch.
package com.google.firebase.perf;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private boolean performanceCollectionEnabled;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public boolean isPerformanceCollectionEnabled() {
        return performanceCollectionEnabled;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        performanceCollectionEnabled = enabled;
    }
}
