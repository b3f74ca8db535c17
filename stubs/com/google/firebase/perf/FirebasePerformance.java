// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf). Its only served version
// (22.0.5) needs Firebase Remote Config (com.google.firebase:firebase-config), which the registry does not
// serve. This one keeps the collection switch.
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
