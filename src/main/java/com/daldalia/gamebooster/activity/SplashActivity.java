/*
 * Launcher screen with no layout: on create it makes sure WorkManager is set up, queues
 * NotificationWorker to run once a day, then starts MainActivity and finishes so Back does not
 * return here.
 */
package com.daldalia.gamebooster.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.daldalia.gamebooster.schedulenotification.NotificationWorker;

import java.util.concurrent.TimeUnit;

import i6.BaseActivity;

/**
 * The launcher screen: schedules the daily reminder and opens the dashboard.
 */
public class SplashActivity extends BaseActivity {
    public static final String REMINDER_WORK = "reminder";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Library manifests are not merged here, so WorkManager's own start-up provider is absent.
        if (!WorkManager.isInitialized()) {
            // Default configuration; this has to happen before the getInstance call below.
            WorkManager.initialize(getApplicationContext(), new Configuration.Builder().build());
        }
        PeriodicWorkRequest reminder = new PeriodicWorkRequest.Builder(NotificationWorker.class, 1, TimeUnit.DAYS).build();
        // KEEP under the fixed name means later launches leave the existing schedule alone rather
        // than restarting its one-day period.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(REMINDER_WORK, ExistingPeriodicWorkPolicy.KEEP, reminder);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
