/*
 * Drives CyvoLioActivity's launch button through a chain of gates. The activity must be ready, a
 * persisted read grant on one fixed URI must exist on Android 11 and later, and the selected game
 * must be installed. When launchState is 1, the click restores any backed-up data and starts the
 * game if its data folder exists. In any other state it restores, prepares game data, sets
 * launchState to 1 and moves to GFXBoostingActivity. A failed gate shows a message, a storage
 * dialog or an install prompt.
 */
package com.daldalia.gamebooster.activity.cyvolio;

import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.iboost.pubggfx.R;
import com.daldalia.pubg.PubgPluginNativeLib;

import app.cyvolio.listeners.OpenStorageDirListener;
import app.cyvolio.listeners.ToastOnClickListener;

import j8.StringDecoder;

import m7.MessageHelper;

import java.util.Iterator;

public class LaunchClickListener implements View.OnClickListener{
    private final CyvoLioActivity activity;

    public LaunchClickListener(CyvoLioActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v){
        // When the activity is not ready, only a message is shown and nothing else runs.
        if (!this.activity.ready){
            MessageHelper.show(this.activity, R.string.j5);
        }else {

            // on Android 11+ a persisted read permission on the expected URI is required
            boolean granted = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // This starts false, so an empty grant list or no matching grant leads to the
                // dialog.
                granted = false;
                Iterator<UriPermission> iterator = activity.getContentResolver().getPersistedUriPermissions().iterator();
                while (iterator.hasNext()) {
                    UriPermission permission = iterator.next();
                    if (permission.isReadPermission()
                            && permission.getUri().toString().equals(StringDecoder.decode(-186315419792074L))) {
                        granted = true;
                        break;
                    }
                }
            }
            if (!granted) {
                // OpenStorageDirListener and ToastOnClickListener handle the two buttons, and this
                // click does nothing more either way.
                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.ks)).setMessage(activity.getString(R.string.kr))
                        .setPositiveButton(StringDecoder.decode(-186650427241162L), new OpenStorageDirListener(activity))
                        .setNegativeButton(StringDecoder.decode(-186663312143050L), new ToastOnClickListener(activity)).show();
            } else {

                // 1 is the value this listener stores just before moving to the boosting screen,
                // and in that state the click launches the game.
                if (this.activity.launchState == 1) {

                    String packageName = this.activity.selectedGame.packageName;

                    boolean installed = false;
                    PackageManager packageManager = activity.getPackageManager();
                    try {
                        // getPackageInfo throws NameNotFoundException for a package that is not
                        // installed, so the empty catch is the not-installed path and leaves
                        // installed false.
                        packageManager.getPackageInfo(packageName, 0);
                        installed = true;
                    }catch (PackageManager.NameNotFoundException ex){

                    }

                    if (!installed){
                        this.activity.showInstallPrompt(this.activity.selectedGame);
                        return;
                    }


                    // A backup folder, when present, is restored before the data folder check
                    // below.
                    if (PubgPluginNativeLib.isAppDataFolderBakExist(packageName)){
                        PubgPluginNativeLib.restoreAppDataObb(packageName);
                    }

                    // Without the data folder nothing is launched, and the activity stays open.
                    if (PubgPluginNativeLib.isAppDataFolderExist(packageName)) {
                        Intent intent = this.activity.getPackageManager().getLaunchIntentForPackage(packageName);
                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // entry, and the activity still finishes in that case.
                        if (intent != null) {
                            intent.addCategory(StringDecoder.decode(-180289580675786L));
                            this.activity.startActivity(intent);
                        }
                        this.activity.finish();
                    }

                } else {


                    String packageName = this.activity.selectedGame.packageName;

                    PackageManager packageManager = activity.getPackageManager();
                    boolean installed = false;
                    try {
                        packageManager.getPackageInfo(packageName, 0);
                        installed = true;
                    }catch (PackageManager.NameNotFoundException ex){

                    }

                    if (!installed){
                        this.activity.showInstallPrompt(this.activity.selectedGame);
                        return;
                    }

                    if (PubgPluginNativeLib.isAppDataFolderBakExist(packageName)){
                        PubgPluginNativeLib.restoreAppDataObb(packageName);
                    }


                    // The GAME_1 and GAME_2 packages always get their data prepared; any other
                    // package only when its data folder exists.
                    if (packageName.equals(CyvoLioActivity.Game.GAME_1.packageName)
                    || packageName.equals(CyvoLioActivity.Game.GAME_2.packageName)){
                        // write log
                        PubgPluginNativeLib.writeShadowTrackerExtraLog();
                        CyvoLioActivity.prepareGameData(this.activity);
                    }else {

                        if (PubgPluginNativeLib.isAppDataFolderExist(packageName)) {
                            // write log
                            PubgPluginNativeLib.writeShadowTrackerExtraLog();
                            CyvoLioActivity.prepareGameData(this.activity);
                        }
                    }

                    // The state is recorded before leaving so that state 1 takes the launch branch
                    // above.
                    activity.launchState = 1;
                    Intent intent = new Intent(this.activity, GFXBoostingActivity.class);
                    // REORDER_TO_FRONT brings an existing GFXBoostingActivity forward instead of
                    // stacking another. The package goes under the same extra key that the
                    // boosting screen reads.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra(StringDecoder.decode(-179825724207818L), packageName);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }
            }
        }
    }
}
