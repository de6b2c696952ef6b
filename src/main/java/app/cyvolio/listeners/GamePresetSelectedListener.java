/*
 * Reacts to a choice on the activity's game spinner by mapping spinner positions 1 through 8 to a
 * game value and asking the activity whether that game can be selected. If the activity accepts
 * the game, the listener switches between the two panels, adjusts the compat spinner and refreshes
 * the option list. Next it looks up the installed version of the game's package and shows it when
 * found. It then passes the spinner position to the native library and requests package access if
 * the activity reports the package as not accessible. The listener keeps no state of its own; it
 * reads and writes fields of the CyvoLioActivity it was built with.
 */
package app.cyvolio.listeners;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.iboost.pubggfx.R;
import com.daldalia.gamebooster.activity.cyvolio.CyvoLioActivity;
import com.daldalia.pubg.PubgPluginNativeLib;

import m7.MessageHelper;

/**
 * Backs the game spinner. Switches the selected game, swaps the visible panels,
 * shows the installed version and passes the choice to the native library.
 */
public class GamePresetSelectedListener implements AdapterView.OnItemSelectedListener {
    public final CyvoLioActivity activity;

    public GamePresetSelectedListener(CyvoLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The index is read from activity.gameSpinner, not from the position argument, and the
        // same index is later passed unchanged to PubgPluginNativeLib.setGame.
        int index = activity.gameSpinner.getSelectedItemPosition();
        CyvoLioActivity self = activity;

        switch (index) {
            case 1:
                // selectedGame is assigned before canSelectGame runs. If the check fails, the
                // activity keeps the new game value, but the panels, options and gameChosen stay
                // as they were, and no version lookup, native call or access request follows.
                self.selectedGame = CyvoLioActivity.Game.GAME_1;
                if (!self.canSelectGame()) {
                    return;
                }
                self.mainPanel.setVisibility(View.VISIBLE);
                self.alternatePanel.setVisibility(View.GONE);

                // On API level 24 and below, the compat spinner is forced to position 1 and
                // locked. On newer levels it keeps its current selection and enabled state.
                if (Build.VERSION.SDK_INT <= 24) {
                    self.compatSpinner.setSelection(1);
                    self.compatSpinner.setEnabled(false);
                    self.compatSpinner.setClickable(false);
                }
                // This branch passes false to updateOptions; only the position 7 branch passes
                // true.
                self.updateOptions(false);
                // gameChosen is set only after canSelectGame accepts the game; the default branch
                // never touches it.
                self.gameChosen = true;
                break;
            case 2:
                self.selectedGame = CyvoLioActivity.Game.GAME_2;
                if (!self.canSelectGame()) {
                    return;
                }
                self.mainPanel.setVisibility(View.VISIBLE);
                self.alternatePanel.setVisibility(View.GONE);

                if (Build.VERSION.SDK_INT <= 24) {
                    self.compatSpinner.setSelection(1);
                    self.compatSpinner.setEnabled(false);
                    self.compatSpinner.setClickable(false);
                }
                self.updateOptions(false);
                self.gameChosen = true;
                break;
            // Position 3 is the only case that hides mainPanel and shows alternatePanel instead.
            case 3:
                self.selectedGame = CyvoLioActivity.Game.GAME_3;
                if (!self.canSelectGame()) {
                    return;
                }
                self.mainPanel.setVisibility(View.GONE);
                self.alternatePanel.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT <= 24) {
                    self.compatSpinner.setSelection(1);
                    self.compatSpinner.setEnabled(false);
                    self.compatSpinner.setClickable(false);
                }
                self.updateOptions(false);
                self.gameChosen = true;
                break;
            case 4:
                self.selectedGame = CyvoLioActivity.Game.GAME_4;
                if (!self.canSelectGame()) {
                    return;
                }
                self.mainPanel.setVisibility(View.VISIBLE);
                self.alternatePanel.setVisibility(View.GONE);

                if (Build.VERSION.SDK_INT <= 24) {
                    self.compatSpinner.setSelection(1);
                    self.compatSpinner.setEnabled(false);
                    self.compatSpinner.setClickable(false);
                }
                self.updateOptions(false);
                self.gameChosen = true;
                break;
            case 5:
                self.selectedGame = CyvoLioActivity.Game.GAME_5;
                if (!self.canSelectGame()) {
                    return;
                }
                self.mainPanel.setVisibility(View.VISIBLE);
                self.alternatePanel.setVisibility(View.GONE);

                if (Build.VERSION.SDK_INT <= 24) {
                    self.compatSpinner.setSelection(1);
                    self.compatSpinner.setEnabled(false);
                    self.compatSpinner.setClickable(false);
                }
                self.updateOptions(false);
                self.gameChosen = true;
                break;
            case 6:
                self.selectedGame = CyvoLioActivity.Game.GAME_6;
                if (!self.canSelectGame()) {
                    return;
                }
                self.mainPanel.setVisibility(View.VISIBLE);
                self.alternatePanel.setVisibility(View.GONE);

                if (Build.VERSION.SDK_INT <= 24) {
                    self.compatSpinner.setSelection(1);
                    self.compatSpinner.setEnabled(false);
                    self.compatSpinner.setClickable(false);
                }
                self.updateOptions(false);
                self.gameChosen = true;
                break;
            // Position 7 has no SDK check and always unlocks the compat spinner. It also sets
            // gameChosen before calling updateOptions, the reverse of the order used by the other
            // branches.
            case 7:
                self.selectedGame = CyvoLioActivity.Game.GAME_7;
                if (!self.canSelectGame()) {
                    return;
                }
                self.mainPanel.setVisibility(View.VISIBLE);
                self.alternatePanel.setVisibility(View.GONE);

                self.gameChosen = true;
                self.compatSpinner.setEnabled(true);
                self.compatSpinner.setClickable(true);
                self.updateOptions(true);
                break;
            case 8:
                self.selectedGame = CyvoLioActivity.Game.GAME_8;
                if (!self.canSelectGame()) {
                    return;
                }
                self.mainPanel.setVisibility(View.VISIBLE);
                self.alternatePanel.setVisibility(View.GONE);

                if (Build.VERSION.SDK_INT <= 24) {
                    self.compatSpinner.setSelection(1);
                    self.compatSpinner.setEnabled(false);
                    self.compatSpinner.setClickable(false);
                }
                self.updateOptions(false);
                self.gameChosen = true;
                break;
            default:
                // Position 0, or any index above 8, resets selectedGame to NONE and returns before
                // the version lookup and the native call; panels and gameChosen are left as they
                // were.
                self.selectedGame = CyvoLioActivity.Game.NONE;
                return;
        }

        // The accepted game's package name drives both the version lookup and the access check
        // below.
        String packageName = self.selectedGame.packageName;
        String versionName;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed.
            // versionName can also come back null, and the null check below treats both cases the
            // same way.
            versionName = self.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not installed there is no version to show; the access request
            // below offers the install.
            versionName = null;
        }

        if (versionName != null) {
            // The version string is formatted into the game_version resource before it is shown.
            MessageHelper.show(self, self.getString(R.string.game_version, versionName), true);
        }
        // The native library receives the raw spinner position, from 1 to 8, not the enum.
        // Reordering the spinner entries therefore changes the number sent for the same game.
        PubgPluginNativeLib.setGame(index);

        // This check runs after setGame, so the native side is told about the game even when
        // access still has to be requested.
        if (!self.isGameAccessible(self.selectedGame.packageName)) {
            self.requestGameAccess(self.selectedGame);
        }
    }

    /**
     * Leaves selectedGame and every other field at their previous values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
