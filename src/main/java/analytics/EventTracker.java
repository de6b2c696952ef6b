/*
 * Static logger: each event becomes one info line tagged EventTracker, in the form category:
 * action.
 */
package analytics;

import android.util.Log;

/**
 * Analytics is a remote service that is not part of this app: events are written to the log.
 */
public final class EventTracker {
    public static void logEvent(String category, String action) {
        Log.i("EventTracker", category + ": " + action);
    }
}
