// Stand-in for Firebase Performance's URLConnection wrapper (Firebase Performance is not served):
// it returns the connection as it is.
package com.google.firebase.perf.network;

/**
 * Firebase Performance instead wraps HTTP and HTTPS connections so that their requests are timed.
 */
public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
