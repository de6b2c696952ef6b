/*
 * Passes the package name and a string from StringDecoder to CommonResultActivity.startResult,
 * then finishes the calling activity.
 */
package l6;

import android.app.Activity;

import com.daldalia.gamebooster.activity.CommonResultActivity;

import j8.StringDecoder;

/**
 * Opens the boost-and-play result for a game's package and closes the current screen.
 */
public final class ResultNavigator {
    public static void navigate(Activity activity, String packageName) {
        CommonResultActivity.startResult(activity, StringDecoder.decode(-175358958219978L), packageName);
        // Finishing after the start puts the result screen in this one's place, so back does not
        // return here.
        activity.finish();
    }
}
