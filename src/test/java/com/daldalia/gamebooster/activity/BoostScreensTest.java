/*
 * Robolectric tests for the boost, kill-running-apps, cooler and settings screens. Two fake apps
 * are installed before each test; the two-row lists and the "2 apps stopped" hints match them.
 * Each flow sets up its screen and advances the main looper by the screen's delay constant. It
 * then builds the CommonResultActivity from the intent the finished screen started and checks the
 * texts. lastKilled confirms that a fake app reached killBackgroundProcesses.
 */
package com.daldalia.gamebooster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldalia.gamebooster.TestApps;
import com.daldalia.gamebooster.activity.boost.BoostingActivity;
import com.daldalia.gamebooster.activity.boost.KillRunningAppsActivity;
import com.daldalia.gamebooster.activity.cooler.CPUCoolScanActivity;
import com.iboost.pubggfx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import i6.BaseActivity;
import j8.StringDecoder;
import prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class BoostScreensTest {
    @Before
    public void installApps() {
        // Both names share the com.example. prefix that the kill checks rely on.
        TestApps.install("com.example.one");
        TestApps.install("com.example.two");
    }

    private static CommonResultActivity followToResult(BaseActivity screen, int delayMs) {
        // idleFor runs every main-looper task due within delayMs. The delay must reach the
        // screen's own delay, or the screen has not yet finished and started the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMs));
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getNextStartedActivity();
        // The result activity is set up from the exact intent the screen started, extras included.
        return Robolectric.buildActivity(CommonResultActivity.class, result).setup().get();
    }

    /**
     * ShadowActivityManager keeps the package from the latest killBackgroundProcesses call, so
     * this is the last app killed, or null when none was.
     */
    private static String lastKilled() {
        return shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .getBackgroundPackage();
    }

    @Test
    public void boostKillsUserAppsAndReportsTheMemory() throws Exception {
        BoostingActivity boost = Robolectric.buildActivity(BoostingActivity.class).setup().get();
        CommonResultActivity result = followToResult(boost, BoostingActivity.BOOST_DELAY_MS);
        // Either fake app may be killed last, so only the shared prefix is checked.
        assertTrue(lastKilled().startsWith("com.example."));
        assertEquals(result.getString(R.string.b8), result.titleText.getText().toString());
        assertTrue(result.descriptionText.getText().toString().startsWith("Freed "));
        assertEquals("2 apps stopped", result.hintText.getText().toString());
        assertTrue(result.secondaryText.getText().toString().startsWith("Available before: "));
        assertTrue(result.tertiaryText.getText().toString().startsWith("Available after: "));
        // isShown is false while the button or one of its ancestors is not visible, yet
        // performClick still runs its listener, which toasts string ak.
        assertFalse(result.actionButton.isShown());
        result.actionButton.performClick();
        assertEquals(result.getString(R.string.ak), ShadowToast.getTextOfLatestToast());

        assertEquals(View.VISIBLE, result.progressContainer.getVisibility());
        // Polls at most 50 times; each round sleeps 50 ms of real time and advances the looper by
        // 200 ms, so the loop gives up after about 2.5 s real and 10 s looper time. The next
        // assertion then reports a container that is still showing.
        for (int i = 0; i < 50 && result.progressContainer.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            // Robolectric keeps the window's visibility GONE; a shown window makes the drawable
            // visible, which starts the animation that is waiting for it.
            result.animationView.getDrawable().setVisible(true, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(View.GONE, result.progressContainer.getVisibility());
    }

    @Test
    public void killModeSendsTheBoostButtonToKillRunningApps() {
        // Kill mode is stored before MainActivity is built, so the screen's setup already sees it.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setKillModeEnabled(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        main.boostButton.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(KillRunningAppsActivity.class.getName(), open.getComponent().getClassName());
        // The intent from the boost button must carry true under a boolean extra keyed by a
        // StringDecoder id.
        assertTrue(open.getBooleanExtra(StringDecoder.decode(-173310258819786L), false));

        KillRunningAppsActivity kill = Robolectric.buildActivity(KillRunningAppsActivity.class, open).setup().get();
        // One row for each installed fake app.
        assertEquals(2, ((ListView) kill.findViewById(R.id.kill_list)).getAdapter().getCount());
        CommonResultActivity result = followToResult(kill, KillRunningAppsActivity.KILL_DELAY_MS);
        assertTrue(lastKilled().startsWith("com.example."));
        assertEquals(result.getString(R.string.ew), result.titleText.getText().toString());
    }

    @Test
    public void coolerScansAtTheGivenTemperatureAndReportsInTheHint() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CPUCoolScanActivity.class)
                .putExtra(StringDecoder.decode(-177729780167370L), 45);
        CPUCoolScanActivity cooler = Robolectric.buildActivity(CPUCoolScanActivity.class, open).setup().get();
        assertEquals(cooler.getString(R.string.cooler_scanning_temp, 45), ((TextView) cooler.findViewById(R.id.v0)).getText().toString());
        CommonResultActivity result = followToResult(cooler, CPUCoolScanActivity.SCAN_DELAY_MS);
        assertEquals(result.getString(R.string.dc), result.titleText.getText().toString());
        // Here the hint must be visible and must name both fake apps as stopped.
        assertEquals(View.VISIBLE, result.hintText.getVisibility());
        assertEquals("2 apps stopped", result.hintText.getText().toString());
    }

    @Test
    public void settingsStoreTheSwitchesAndShowThemWhenReopened() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // On first open, the unset boost key reads as off.
        assertFalse(settings.boostModeSwitch.isChecked());
        settings.boostModeSwitch.performClick();
        // The click writes only the boost key, so kill mode keeps its default.
        assertTrue(AppPrefs.getInstance(settings).isBoostModeEnabled());
        assertFalse(AppPrefs.getInstance(settings).isKillModeEnabled());

        // A second SettingsActivity reads the stored values back, which shows that the click wrote
        // them and did more than toggle the view.
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(reopened.boostModeSwitch.isChecked());
        assertFalse(reopened.killModeSwitch.isChecked());
    }
}
