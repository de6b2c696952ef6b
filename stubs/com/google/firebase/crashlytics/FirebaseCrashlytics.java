/*
 * Singleton only; no reporting methods.
 */
package com.google.firebase.crashlytics;

/* Stand-in for Firebase Crashlytics, which is not served here: crash reports go nowhere. */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}
