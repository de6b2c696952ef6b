/*
 * Button callback for the update dialog, holding the activity and the update config it was given
 * at construction.
 */
package base;

import android.app.Activity;
import android.content.DialogInterface;

import com.daldalia.gamebooster.db.DB_Config;

import dialogs.StyledDialog;
import n7.AppInfoUtils;

/**
 * The update prompt's buttons: positive opens the configured package's store page, negative
 * closes the prompt.
 */
public class UpdateClickCallback implements StyledDialog.ButtonCallback {
    private final Activity activity;
    private final DB_Config config;

    public UpdateClickCallback(Activity activity, DB_Config config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onClick(StyledDialog dialog, int which) {
        // Any other button falls through here without action.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The package comes from the config's AppUpdate, so the config passed in must not be
            // null.
            AppInfoUtils.openStorePage(activity, config.getPackageName());
        }
    }
}
