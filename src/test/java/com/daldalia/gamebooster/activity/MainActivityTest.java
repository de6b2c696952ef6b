/*
 * Robolectric tests for MainActivity: the four-arc gauge stack and its CPU colours, the tip text,
 * the double-back exit and the permission request at start. Temperatures go in through a sticky
 * battery broadcast, the same source TemperatureSource reads, so the CPU gauge sees a controlled
 * value. updateStats(false) is called directly to rebuild the gauge models, which are then read
 * from progressStack.
 */
package com.daldalia.gamebooster.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.iboost.pubggfx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import devlight.io.library.ArcProgressStackView;
import j8.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void setBatteryTemperature(int celsius) {
        // The extra is in tenths of a degree, matching TemperatureSource's division by ten; 45 is
        // sent as 450.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, celsius * 10);
        // A sticky send lets registerReceiver(null, ...) return the intent later, and a newer send
        // replaces the older one.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
    }

    @Test
    public void gaugesShowFourArcsAndColourTheCpuByTemperature() {
        setBatteryTemperature(45);
        MainActivity activity = start();
        // pingMs is fixed before updateStats(false) rebuilds the models, so the expected values do
        // not depend on a live ping.
        activity.pingMs = 300;
        activity.updateStats(false);

        List<ArcProgressStackView.Model> models = activity.progressStack.getModels();
        assertEquals(4, models.size());
        int normal = activity.getColor(R.color.b6);
        int warning = activity.getColor(R.color.dm);
        assertEquals(warning, models.get(2).color);
        assertEquals("45°C", models.get(2).text);
        // 75 at 45°C here and 83 at 50°C in the next test both equal the temperature as a share of
        // 60, truncated.
        assertEquals(75, (int) models.get(2).progress);
        assertEquals(warning, models.get(3).color);
        assertEquals(60, (int) models.get(3).progress);
        assertEquals(10, (int) models.get(0).progress);
        assertEquals(normal, models.get(1).color);
        assertTrue(activity.cpuText.getText().toString().startsWith("dl"));
        assertTrue(activity.cpuText.getText().toString().endsWith("45°C"));
        assertTrue(activity.storageText.getText().toString().startsWith("kx"));
    }

    @Test
    public void cpuGaugeTurnsDangerAt50AndFallsBackWithoutReading() {
        setBatteryTemperature(50);
        MainActivity activity = start();
        activity.updateStats(false);
        ArcProgressStackView.Model cpu = activity.progressStack.getModels().get(2);
        assertEquals(activity.getColor(R.color.dn), cpu.color);
        assertEquals(83, (int) cpu.progress);

        // A reading of 0 counts as no reading, so the gauge falls back to the normal colour and to
        // a value from 35 up to, but not including, 45.
        setBatteryTemperature(0);
        activity.updateStats(false);
        cpu = activity.progressStack.getModels().get(2);
        assertEquals(activity.getColor(R.color.b6), cpu.color);
        assertTrue(cpu.progress >= 35 && cpu.progress < 45);
        // With no reading, the label is a fixed decoded string rather than a formatted
        // temperature.
        assertEquals(StringDecoder.decode(-188243860107978L), cpu.text);
    }

    @Test
    public void tappingTheTipShowsATip() {
        MainActivity activity = start();
        activity.tipText.setText("none");
        activity.tipText.performClick();
        String tip = activity.tipText.getText().toString();
        assertNotEquals("none", tip);
        // The new tip must be one of twenty two-character texts: cp to cz or d0 to d8.
        assertTrue(tip, tip.matches("c[p-z]|d[0-8]"));
    }

    @Test
    public void backTwiceLeavesOnlyWithinTheWindow() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.by), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // 1600 ms is past the exit window, so the next press starts a new window instead of
        // finishing; the press right after it does finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startAsksForTheMissingPermissions() {
        MainActivity activity = start();
        Intent request = shadowOf(activity).getNextStartedActivity();
        // requestPermissions shows up as a started activity with this action, and the requested
        // names travel as a string-array extra.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertArrayEquals(new String[]{StringDecoder.decode(-187346211943114L), StringDecoder.decode(-187526600569546L)},
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
    }
}
