/*
 * Robolectric tests that drive CyvoLioActivity through its spinners and buttons and follow the
 * screens it starts: the boosting screen, the common result screen and finally the game's own
 * launch intent. Each test builds a fresh activity with open(). open() runs the full lifecycle and
 * then drains the main looper, so callbacks the activity posted have run before anything is
 * asserted. After every spinner change the tests call idle() again for the same reason. Folder
 * access is granted by persisting a read permission on a fixed URI. The game's data folder from
 * PubgPluginNativeLib is created or checked on disk to see what a launch writes and restores, and
 * saved choices are checked by opening a second instance.
 */
package com.daldalia.gamebooster.activity.cyvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daldalia.gamebooster.TestApps;
import com.daldalia.gamebooster.activity.CommonResultActivity;
import com.daldalia.gamebooster.db.MyDB;
import com.daldalia.pubg.PubgPluginNativeLib;
import com.iboost.pubggfx.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import j8.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class CyvoLioActivityTest {
    /**
     * Package of GAME_1, the entry at spinner position 1 as the first test asserts; it is used for
     * installs, data folders and the expected launch target.
     */
    private static final String GAME = CyvoLioActivity.Game.GAME_1.packageName;

    /**
     * setup() takes the activity through create, start, resume and visible; idling afterwards lets
     * anything posted during setup finish before a test reads fields.
     */
    private static CyvoLioActivity open() {
        CyvoLioActivity activity = Robolectric.buildActivity(CyvoLioActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task already queued on the main looper without moving the fake clock, so delayed
     * tasks stay pending; that is why the boosting step uses idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Persists a read grant on the fixed folder URI so the activity finds access already given;
     * without it, launch shows the request dialog seen in
     * launchWaitsForAGameThenForFolderAccessThenForTheInstall.
     */
    private static void grantFolder(CyvoLioActivity activity) {
        activity.getContentResolver().takePersistableUriPermission(Uri.parse(StringDecoder.decode(-186315419792074L)),
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * Full launch path. With folder access and an installed game, the primary button writes the
     * chosen game and mode into UserCustom.ini, creates the log file, sets launchState to 1 and
     * finishes. The boosting screen then hands off to the result screen, whose action restores the
     * .bak copy and starts the game.
     */
    @Test
    public void launchPreparesTheGameThenResultRestoresAndStartsIt() throws Exception {
        TestApps.install(GAME);
        File data = PubgPluginNativeLib.getDataFolder(GAME);
        new File(data, "files").mkdirs();
        CyvoLioActivity activity = open();
        // Position 1 selects GAME_1, and mode position 2 must appear as mode=2 in the written
        // settings file.
        activity.gameSpinner.setSelection(1);
        activity.modeSpinner.setSelection(2);
        idle();
        assertEquals(CyvoLioActivity.Game.GAME_1, activity.selectedGame);
        // Picking a game toasts the game_version string formatted with 1.2.
        assertEquals(activity.getString(R.string.game_version, "1.2"), ShadowToast.getTextOfLatestToast());
        grantFolder(activity);

        activity.primaryButton.performClick();
        assertEquals(1, activity.launchState);
        assertTrue(activity.isFinishing());
        String settings = new String(Files.readAllBytes(new File(data, "files/UserCustom.ini").toPath()));
        assertTrue(settings, settings.contains("game=1") && settings.contains("mode=2"));
        assertTrue(new File(data, "files/ShadowTrackerExtra/Saved/Logs/ShadowTrackerExtra.log").exists());

        Intent boosting = shadowOf(activity).getNextStartedActivity();
        assertEquals(GFXBoostingActivity.class.getName(), boosting.getComponent().getClassName());
        GFXBoostingActivity gfx = Robolectric.buildActivity(GFXBoostingActivity.class, boosting).setup().get();
        // Moves the looper clock five seconds so a delayed hand-off in GFXBoostingActivity can
        // run; plain idle() would leave it queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent result = shadowOf(gfx).getNextStartedActivity();
        assertTrue(gfx.isFinishing());

        CommonResultActivity screen = Robolectric.buildActivity(CommonResultActivity.class, result).setup().get();
        assertEquals(GAME, screen.packageName);
        assertEquals(screen.getString(R.string.j_), screen.titleText.getText().toString());
        // The backup sits beside the data folder with a .bak suffix; a file placed there must
        // reappear under data/files after the action button, which shows that the restore copies
        // it back.
        File backup = new File(data.getPath() + ".bak/files");
        backup.mkdirs();
        Files.write(new File(backup, "restored.txt").toPath(), "old".getBytes());
        screen.actionButton.performClick();
        assertTrue(new File(data, "files/restored.txt").exists());
        assertEquals(GAME, shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());

        // A fresh instance comes back with spinner positions 1 and 2, so the choices are persisted
        // and not just held by the first instance.
        CyvoLioActivity reopened = open();
        assertEquals(1, reopened.gameSpinner.getSelectedItemPosition());
        assertEquals(2, reopened.modeSpinner.getSelectedItemPosition());
    }

    /**
     * InterstitialAd.load always reports no fill here, so the secondary button must still reach
     * the result screen, whose title is R.string.em and whose visible action button launches the
     * game.
     */
    @Test
    public void boostAndPlayGoesThroughTheFailedAdToTheResultAndLaunch() {
        TestApps.install(GAME);
        CyvoLioActivity activity = open();
        activity.gameSpinner.setSelection(1);
        idle();
        activity.secondaryButton.performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());

        CommonResultActivity screen = Robolectric.buildActivity(CommonResultActivity.class, result).setup().get();
        assertEquals(screen.getString(R.string.em), screen.titleText.getText().toString());
        assertTrue(screen.actionButton.isShown());
        screen.actionButton.performClick();
        assertEquals(GAME, shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void boostAndPlayWithAdsHiddenGoesStraightToTheResult() {
        // A config with an app id but visibility 0 makes AdmobModel.isVisible false (see
        // ModelRulesTest), so the secondary button opens the result screen with no ad step
        // between.
        MMKV.defaultMMKV().encode(MyDB.KEY_CONFIG, "{\"admob\": {\"app_id\": \"local-app\", \"visibility\": 0}}");
        CyvoLioActivity activity = open();
        activity.gameSpinner.setSelection(1);
        idle();
        activity.secondaryButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(CommonResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gameChoiceSwitchesPanelsAndNoGameClearsIt() {
        CyvoLioActivity activity = open();
        // Position 3 is GAME_3, which hides mainPanel, shows alternatePanel and still counts as a
        // chosen game.
        activity.gameSpinner.setSelection(3);
        idle();
        assertEquals(CyvoLioActivity.Game.GAME_3, activity.selectedGame);
        assertEquals(View.GONE, activity.mainPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.alternatePanel.getVisibility());
        assertTrue(activity.gameChosen);

        // Position 0 maps back to Game.NONE.
        activity.gameSpinner.setSelection(0);
        idle();
        assertEquals(CyvoLioActivity.Game.NONE, activity.selectedGame);
    }

    /**
     * Each choice gates the next one. Quality is enabled only once mode 4 and type 1 are set, and
     * the quality level and advanced controls only after quality 2. Moving quality back to 1
     * unchecks and disables the advanced controls, and type 0 resets quality to position 0 and
     * disables it along with the level.
     */
    @Test
    public void optionsCascadeFromModeTypeAndQuality() {
        CyvoLioActivity activity = open();
        activity.gameSpinner.setSelection(1);
        idle();
        assertFalse(activity.qualitySpinner.isEnabled());
        assertTrue(activity.primaryButton.isEnabled());

        activity.modeSpinner.setSelection(4);
        activity.typeSpinner.setSelection(1);
        idle();
        assertTrue(activity.qualitySpinner.isEnabled());
        assertFalse(activity.qualityLevelSpinner.isEnabled());

        activity.qualitySpinner.setSelection(2);
        idle();
        assertTrue(activity.qualityLevelSpinner.isEnabled());
        assertTrue(activity.advancedSpinner.isEnabled());
        assertTrue(activity.advancedSwitch.isEnabled());

        activity.advancedSwitch.setChecked(true);
        activity.qualitySpinner.setSelection(1);
        idle();
        assertFalse(activity.advancedSwitch.isChecked());
        assertFalse(activity.advancedSpinner.isEnabled());

        activity.typeSpinner.setSelection(0);
        idle();
        assertFalse(activity.qualitySpinner.isEnabled());
        assertEquals(0, activity.qualitySpinner.getSelectedItemPosition());
        assertFalse(activity.qualityLevelSpinner.isEnabled());
    }

    /**
     * Launch checks its prerequisites in order. With no game it toasts R.string.j5. With a game
     * but no folder grant it shows a dialog whose positive button starts the folder picker. Once
     * the picked URI is persisted, GAME_2, never installed here, keeps launchState at 0, leaves
     * the activity open and shows a second dialog with the R.string.ak message.
     */
    @Test
    public void launchWaitsForAGameThenForFolderAccessThenForTheInstall() {
        CyvoLioActivity activity = open();
        activity.primaryButton.performClick();
        assertEquals(activity.getString(R.string.j5), ShadowToast.getTextOfLatestToast());

        activity.gameSpinner.setSelection(2);
        idle();
        activity.primaryButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StringDecoder.decode(-179963163161290L), pick.getAction());
        Uri folder = Uri.parse(StringDecoder.decode(-186315419792074L));
        // Returning RESULT_OK with the folder URI must make the activity persist that URI, which
        // the next assertion reads back from the content resolver.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(folder));
        assertEquals(folder, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());

        activity.primaryButton.performClick();
        assertEquals(0, activity.launchState);
        assertFalse(activity.isFinishing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt != dialog && prompt.isShowing());
        assertEquals(activity.getString(R.string.ak), ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * With launchState already 1 and a .bak folder present, the primary button skips preparation:
     * the data folder is restored and the game starts at once, and no UserCustom.ini is written.
     */
    @Test
    public void aPreparedLaunchRestoresAndStartsTheGameDirectly() throws Exception {
        TestApps.install(GAME);
        new File(PubgPluginNativeLib.getDataFolder(GAME).getPath() + ".bak").mkdirs();
        CyvoLioActivity activity = open();
        activity.gameSpinner.setSelection(1);
        idle();
        grantFolder(activity);
        activity.launchState = 1;
        activity.primaryButton.performClick();
        assertTrue(PubgPluginNativeLib.isAppDataFolderExist(GAME));
        assertEquals(GAME, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(new File(PubgPluginNativeLib.getDataFolder(GAME), "files/UserCustom.ini").exists());
    }
}
