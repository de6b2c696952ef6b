/*
 * Robolectric tests for the config-driven parts of the main screen and for the reminder job: the
 * more-apps list, the update prompt, the games page and the notification worker. Each test drives
 * real activities through Robolectric controllers and checks the intents they start, through
 * shadows of the activities, package manager and notification manager. startMain gives a freshly
 * set-up MainActivity with its queued work run and its start-up intents dropped, so each check
 * sees only the activity its own click starts.
 */
package com.daldalia.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.daldalia.gamebooster.activity.MainActivity;
import com.daldalia.gamebooster.activity.MoreAppsActivity;
import com.daldalia.gamebooster.activity.SplashActivity;
import com.daldalia.gamebooster.activity.ht5games.HT5GamesActivity;
import com.daldalia.gamebooster.db.MyDB;
import com.daldalia.gamebooster.schedulenotification.NotificationWorker;
import com.iboost.pubggfx.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.UUID;

import j8.StringDecoder;
import speedtest.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigJobsTest {
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted to the main looper during setup before the test looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the intents fired during start-up, such as the permission request, so
        // getNextStartedActivity returns the one a click starts.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void moreAppsListsConfiguredAppsNotInstalledAndOpensTheirStorePage() {
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.moreAppsIcon.getVisibility());
        main.moreAppsIcon.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        MoreAppsActivity more = Robolectric.buildActivity(MoreAppsActivity.class, open).setup().get();
        RecyclerView list = more.appList;
        // A RecyclerView creates no child views until it is measured and laid out; without these
        // two calls getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // The first row opens its package's store page in the same market-scheme form that
        // AppInfoUtils.openStorePage tries first.
        assertEquals("market://details?id=com.example.batterysaver", shadowOf(more).getNextStartedActivity().getDataString());

        // With both listed packages installed, a fresh main screen hides the more-apps icon.
        TestApps.install("com.example.batterysaver");
        TestApps.install("com.example.speedcleaner");
        assertEquals(View.GONE, startMain().moreAppsIcon.getVisibility());
    }

    @Test
    public void updatePromptOpensTheStorePageOfTheConfiguredPackage() {
        startMain();
        // A stored config with no update entry shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Writing the config straight into MMKV under MyDB.KEY_CONFIG makes the next main screen
        // read an update entry with a package and version 7.
        MMKV.defaultMMKV().encode(MyDB.KEY_CONFIG, "{\"app_update\": {\"package\": \"com.iboost.pubggfx\", \"version\": 7}}");
        MainActivity main = startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs anything the click posted before the started intent and the dialog state are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.iboost.pubggfx", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gamesEntryLoadsTheGamesPageThroughTheCache() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.home_games).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        String url = main.getString(R.string.games_url);
        // The games URL travels as a string extra whose key comes from StringDecoder.
        assertEquals(url, open.getStringExtra(StringDecoder.decode(-186740621554378L)));

        HT5GamesActivity games = Robolectric.buildActivity(HT5GamesActivity.class, open).setup().get();
        WebView web = games.webView;
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The request is intercepted while a SpeedTestServer runs on its default port; a non-null
        // response means the WebView client served the page itself rather than leaving the load to
        // the WebView.
        SpeedTestServer server = SpeedTestServer.start(SpeedTestServer.DEFAULT_PORT);
        assertNotNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, url));
        server.stop();
    }

    @Test
    public void reminderWorkerPostsTheNotificationThatOpensSplash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Minimal parameters: a random id, no input data or tags, and Runnable::run as the
        // background executor, so tasks run on the calling thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null, null);
        // doWork is called directly, outside WorkManager, so the result comes back synchronously.
        ListenableWorker.Result result = new NotificationWorker(app, params).doWork();
        assertEquals(ListenableWorker.Result.success(), result);

        // The notification is looked up with a null tag and id 1.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(null, 1);
        assertEquals(app.getString(R.string.mz), shadowOf(posted).getContentTitle());
        assertEquals(app.getString(R.string.ku), shadowOf(posted).getContentText());
        assertEquals(R.drawable.f4, posted.getSmallIcon().getResId());
        // The saved intent behind the tap targets SplashActivity, so tapping the reminder opens
        // the app at its splash screen.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
