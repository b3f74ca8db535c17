// Stand-in for Firebase Performance's URL-connection instrumentation (com.google.firebase:firebase-perf):
// measures nothing and hands the connection back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
