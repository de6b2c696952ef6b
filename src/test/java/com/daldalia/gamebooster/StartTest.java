/*
 * Checks the entry path: the application instance exists, SplashActivity starts MainActivity and
 * finishes itself, and exactly one unique reminder job is enqueued.
 */
package com.daldalia.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.daldalia.gamebooster.activity.MainActivity;
import com.daldalia.gamebooster.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashSchedulesReminderAndOpensDashboard() throws Exception {
        // Robolectric creates the application before the test runs, so MyApp's instance is set
        // without starting any activity.
        assertNotNull(MyApp.getInstance());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // get blocks on the future WorkManager returns; the list holds every WorkInfo under the
        // unique name, so a size of 1 means the splash enqueued the job once.
        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork(SplashActivity.REMINDER_WORK).get();
        assertEquals(1, work.size());
    }
}
