/*
 * Writes debug-level logcat lines, all under one fixed tag.
 */
package n7;

import android.util.Log;

public final class DebugLog {
    public static void log(String message) {
        Log.d("GameBooster", message);
    }
}
