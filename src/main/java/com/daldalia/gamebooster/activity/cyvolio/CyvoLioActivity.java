/*
 * Seven spinners and a switch choose a game and its graphics settings, and their positions are
 * kept in the shared MMKV store between visits. onCreate binds the views, restores each spinner
 * from its key, then attaches listener objects that receive this activity. updateOptions enables
 * the option spinners once a game is chosen and rebuilds the secondary button's listener for that
 * game. prepareGameData is the write side: it saves the positions under the same keys and writes
 * them as INI-style text into the selected game's data folder through PubgPluginNativeLib.
 */
package com.daldalia.gamebooster.activity.cyvolio;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.daldalia.gamebooster.view.MySwitchButton;
import com.daldalia.pubg.PubgPluginNativeLib;
import com.iboost.pubggfx.R;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.cyvolio.listeners.GamePresetSelectedListener;
import app.cyvolio.listeners.ModeSpinnerListener;
import app.cyvolio.listeners.QualitySpinnerListener;
import app.cyvolio.listeners.SpinnerRestorer;
import app.cyvolio.listeners.TypeSpinnerListener;
import i6.BaseActivity;
import j8.StringDecoder;
import m7.MessageHelper;
import n7.AppInfoUtils;
import n7.DebugLog;
import prefs.AppPrefs;

/**
 * The GFX tool: choose a game and its graphics options, then launch it with them.
 */
public class CyvoLioActivity extends BaseActivity {

    /**
     * The games the tool knows, in the order of the game spinner (position 0 is no game).
     */
    public enum Game {
        /**
         * Declaration order matters: ordinals are spinner positions, and PubgPluginNativeLib
         * indexes values() by the stored position.
         */
        NONE(""), GAME_1("com.gfx.game.one"), GAME_2("com.gfx.game.two"), GAME_3("com.gfx.game.three"),
        GAME_4("com.gfx.game.four"), GAME_5("com.gfx.game.five"), GAME_6("com.gfx.game.six"),
        GAME_7("com.gfx.game.seven"), GAME_8("com.gfx.game.eight");

        /**
         * Empty for NONE, so code that builds paths or store links from it has to rule NONE out
         * first.
         */
        public final String packageName;

        Game(String packageName) {
            this.packageName = packageName;
        }
    }

    // Keys of the saved spinner positions, in the order of spinners().
    private static final long[] SPINNER_KEYS = {-190100000000001L, -190100000000002L, -190100000000003L,
            -190100000000004L, -190100000000005L, -190100000000006L, -190100000000007L};

    /**
     * Set by updateOptions after the option spinners are enabled.
     */
    public boolean ready;
    public int launchState;
    /**
     * Starts as NONE; it is read when the secondary listener and the data path are built, so it
     * must hold a real game before prepareGameData runs.
     */
    public Game selectedGame = Game.NONE;
    public boolean gameChosen;
    public Spinner gameSpinner, compatSpinner, modeSpinner, typeSpinner, qualitySpinner, qualityLevelSpinner, advancedSpinner;
    public MySwitchButton advancedSwitch;
    public Button primaryButton, secondaryButton;
    public View mainPanel, alternatePanel;
    /**
     * Registered in onCreate, because the activity result API needs registration before the
     * activity starts.
     */
    public ActivityResultLauncher<Intent> intentLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gfx_tool);
        gameSpinner = findViewById(R.id.gfx_game);
        compatSpinner = findViewById(R.id.gfx_compat);
        modeSpinner = findViewById(R.id.gfx_mode);
        typeSpinner = findViewById(R.id.gfx_type);
        qualitySpinner = findViewById(R.id.gfx_quality);
        qualityLevelSpinner = findViewById(R.id.gfx_quality_level);
        advancedSpinner = findViewById(R.id.gfx_advanced);
        advancedSwitch = findViewById(R.id.gfx_advanced_switch);
        primaryButton = findViewById(R.id.gfx_launch);
        secondaryButton = findViewById(R.id.gfx_boost_play);
        mainPanel = findViewById(R.id.gfx_main_panel);
        alternatePanel = findViewById(R.id.gfx_alternate_panel);

        // The folder-access screen returns the chosen folder: keep its permission across restarts.
        intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled pick can come back with no intent or no data; uri is then
                        // null and no permission is kept.
                        Uri uri = result.getData() == null ? null : result.getData().getData();
                        if (result.getResultCode() == RESULT_OK && uri != null) {
                            // Both read and write access to the returned location are made
                            // persistent in one call.
                            getContentResolver().takePersistableUriPermission(uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                    }
                });

        MMKV store = AppPrefs.getInstance(this).store;
        Spinner[] spinners = spinners();
        // Index i pairs each spinner with the key at the same index in SPINNER_KEYS, so both
        // arrays must keep the same order and length.
        for (int i = 0; i < spinners.length; i++) {
            SpinnerRestorer.restoreSelection(SPINNER_KEYS[i], store, 0, spinners[i]);
        }

        // Listeners are attached after the restore loop, so restored positions are in place before
        // they are attached.
        gameSpinner.setOnItemSelectedListener(new GamePresetSelectedListener(this));
        modeSpinner.setOnItemSelectedListener(new ModeSpinnerListener(this));
        typeSpinner.setOnItemSelectedListener(new TypeSpinnerListener(this));
        qualitySpinner.setOnItemSelectedListener(new QualitySpinnerListener(this));
        primaryButton.setOnClickListener(new LaunchClickListener(this));
        // selectedGame is still NONE here; updateOptions later swaps in a listener that carries
        // the chosen game.
        secondaryButton.setOnClickListener(new AdClickListener(this, selectedGame));
    }

    /**
     * One fixed order shared with SPINNER_KEYS and with the names in prepareGameData; index 0 is
     * the game spinner.
     */
    private Spinner[] spinners() {
        return new Spinner[]{gameSpinner, compatSpinner, modeSpinner, typeSpinner, qualitySpinner,
                qualityLevelSpinner, advancedSpinner};
    }

    /**
     * A screen that is closing takes no new game.
     */
    public boolean canSelectGame() {
        return !isFinishing();
    }

    /**
     * Opens the options for the chosen game; compatSelectable leaves its compat spinner free.
     */
    public void updateOptions(boolean compatSelectable) {
        modeSpinner.setEnabled(true);
        typeSpinner.setEnabled(true);
        // Above API 24 (N) the compat spinner is always enabled; on 24 and below only when
        // compatSelectable is true.
        if (compatSelectable || Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            compatSpinner.setEnabled(true);
        }
        // Rebuilt here so the button carries the game chosen now rather than the NONE it got in
        // onCreate.
        secondaryButton.setOnClickListener(new AdClickListener(this, selectedGame));
        ready = true;
    }

    public boolean isInstalled(String packageName) {
        try {
            // Flags 0 fetch only basic info; the lookup serves as the installed check, and a
            // missing package throws NameNotFoundException.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The game's data folder can be reached.
     */
    public boolean isGameAccessible(String packageName) {
        // True only when the package's folder under Android/data exists as a directory on external
        // storage.
        return PubgPluginNativeLib.isAppDataFolderExist(packageName);
    }

    /**
     * A missing game is offered for install; an installed one needs its folder opened once.
     */
    public void requestGameAccess(Game game) {
        // Not installed leads to the store prompt; installed but unreachable shows the kr message.
        if (!isInstalled(game.packageName)) {
            showInstallPrompt(game);
        } else {
            MessageHelper.show(this, R.string.kr);
        }
    }

    public void showInstallPrompt(final Game game) {
        // Cancel has no listener and only dismisses; OK opens the store page for the game's
        // package.
        new AlertDialog.Builder(this).setMessage(R.string.ak)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppInfoUtils.openStorePage(CyvoLioActivity.this, game.packageName);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Saves the spinner positions and writes the chosen options into the game's data folder.
     */
    public static void prepareGameData(CyvoLioActivity activity) {
        // The same keys as the restore in onCreate, so the saved positions come back on the next
        // visit.
        MMKV store = AppPrefs.getInstance(activity).store;
        Spinner[] spinners = activity.spinners();
        StringBuilder settings = new StringBuilder("[GFX]\n");
        String[] names = {"game", "compat", "mode", "type", "quality", "quality_level", "advanced"};
        // For example, with the game spinner at 2 and compat at 0, the text reads [GFX], then
        // game=2, then compat=0, one entry per line.
        for (int i = 0; i < spinners.length; i++) {
            int position = spinners[i].getSelectedItemPosition();
            store.encode(StringDecoder.decode(SPINNER_KEYS[i]), position);
            settings.append(names[i]).append('=').append(position).append('\n');
        }
        settings.append("advanced_on=").append(activity.advancedSwitch.isChecked() ? 1 : 0).append('\n');
        File file = new File(PubgPluginNativeLib.getDataFolder(activity.selectedGame.packageName), "files/UserCustom.ini");
        // The result of mkdirs is not checked; a folder that cannot be made surfaces as an
        // IOException from the stream below.
        file.getParentFile().mkdirs();
        // Opened without append, so each call replaces the file with the full current set of
        // values.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(settings.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Only logged: the positions were already saved to the store above, and the caller is
            // not told the write failed.
            DebugLog.log("GFX settings not written: " + e.getMessage());
        }
    }
}
