/*
 * Robolectric tests of the network screens: WifiScanActivity's speed test against a local
 * SpeedTestServer, its failure result when no server listens, and MainActivity's ping readout. The
 * measurements finish on other threads and post back, so the tests alternate real sleeps with
 * looper idling until a result shows up. connectWifi fakes an active Wi-Fi connection with a given
 * SSID through the ConnectivityManager and WifiManager shadows. A server a test starts is kept in
 * a field so the @After method stops it even when an assertion fails, freeing the port for the
 * next test.
 */
package com.daldalia.gamebooster.activity.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.daldalia.gamebooster.activity.CommonResultActivity;
import com.daldalia.gamebooster.activity.MainActivity;
import com.iboost.pubggfx.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import devlight.io.library.ArcProgressStackView;
import speedtest.SpeedTestServer;
import v7.SpeedTestManager;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private SpeedTestServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /** Lets the background work post to the main thread until the screen opens another. */
    private static Intent awaitNextScreen(Activity activity) throws InterruptedException {
        // Polls at most 200 rounds. Each round advances the main looper 100 ms of fake time, then
        // sleeps 50 ms of real time so the worker can progress, which caps the wait near 10 s of
        // real time before the AssertionError.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no screen opened");
    }

    private static void connectWifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        // Reports the active network as a connected TYPE_WIFI network, then gives WifiManager a
        // connection whose SSID is the one passed in.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void speedTestShowsTheSsidAndMeasuredSpeed() throws Exception {
        // Listens on DEFAULT_PORT before the activity is built;
        // unreachableServerOpensTheFailureResult starts nothing there and expects the failure
        // result.
        server = SpeedTestServer.start(SpeedTestServer.DEFAULT_PORT);
        connectWifi("HomeNet");
        WifiScanActivity scan = Robolectric.buildActivity(WifiScanActivity.class).setup().get();
        assertEquals("HomeNet", scan.wifiTextView.getText().toString());

        Intent result = awaitNextScreen(scan);
        assertTrue(SpeedTestManager.getInstance().hasSpeed);
        String speed = SpeedTestManager.getInstance().speedText;
        // The speed text must be digits, a dot, exactly two decimals and MB/s, such as 12.34MB/s;
        // the assertion message prints it on mismatch.
        assertTrue(speed, speed.matches("\\d+\\.\\d\\dMB/s"));
        assertEquals(scan.getString(R.string.mp, speed), scan.speedTextView.getText().toString());

        CommonResultActivity screen = Robolectric.buildActivity(CommonResultActivity.class, result).setup().get();
        assertEquals(screen.getString(R.string.fz), screen.titleText.getText().toString());
        assertEquals(screen.getString(R.string.mn), screen.subtitleText.getText().toString());
        // The result screen carries the faked SSID as its description and the same speed text as
        // its hint.
        assertEquals("HomeNet", screen.descriptionText.getText().toString());
        assertEquals(speed, screen.hintText.getText().toString());
    }

    @Test
    public void unreachableServerOpensTheFailureResult() throws Exception {
        // No server and no faked Wi-Fi, so the result must carry the R.string.mx subtitle and the
        // R.string.mm description.
        WifiScanActivity scan = Robolectric.buildActivity(WifiScanActivity.class).setup().get();
        Intent result = awaitNextScreen(scan);
        CommonResultActivity screen = Robolectric.buildActivity(CommonResultActivity.class, result).setup().get();
        assertEquals(screen.getString(R.string.mx), screen.subtitleText.getText().toString());
        assertEquals(screen.getString(R.string.mm), screen.descriptionText.getText().toString());
    }

    @Test
    public void resumeTickMeasuresThePingForTheNextRefresh() throws Exception {
        server = SpeedTestServer.start(SpeedTestServer.DEFAULT_PORT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 100 rounds of 100 ms real time for pingMs to leave 0, idling the looper each
        // round so a posted result can land.
        for (int i = 0; i < 100 && main.pingMs == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(main.pingMs > 0);
        // After one more second of looper time, the model at index 3 must show the ping as a
        // percentage of 500 ms: a 50 ms ping gives progress 50 * 100 / 500 = 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArcProgressStackView.Model ping = main.progressStack.getModels().get(3);
        assertEquals((int) (main.pingMs * 100 / 500), (int) ping.progress);
        assertEquals(main.getColor(R.color.b6), ping.color);
        assertTrue(main.pingText.getText().toString().startsWith("j3"));
    }
}
