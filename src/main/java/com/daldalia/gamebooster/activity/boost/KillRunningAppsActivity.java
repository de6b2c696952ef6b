/*
 * Shows the user apps by display name, with the names built in the same order as the package list.
 * When the launching intent carries the boolean extra as true, killApps runs after KILL_DELAY_MS:
 * it stops those same packages, opens the result screen and closes this one.
 */
package com.daldalia.gamebooster.activity.boost;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.daldalia.gamebooster.activity.CommonResultActivity;
import com.iboost.pubggfx.R;

import java.util.ArrayList;
import java.util.List;

import i6.BaseActivity;
import j8.StringDecoder;
import n7.AppInfoUtils;

/**
 * Lists the running user apps and stops them when opened with the kill extra.
 */
public class KillRunningAppsActivity extends BaseActivity {
    public static final int KILL_DELAY_MS = 1500;
    /**
     * Package names filled in onCreate; killApps reuses them, so it must not run before onCreate.
     */
    public List<String> apps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kill_apps);
        apps = AppInfoUtils.getUserApps(this);
        List<String> names = new ArrayList<>();
        for (String app : apps) {
            names.add(AppInfoUtils.getAppName(this, app));
        }
        ((ListView) findViewById(R.id.kill_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The extra defaults to false, so without it the list is only shown and nothing is
        // stopped.
        if (getIntent().getBooleanExtra(StringDecoder.decode(-173310258819786L), false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped when the screen was destroyed during the delay.
                    if (!destroyed) {
                        killApps();
                    }
                }
            }, KILL_DELAY_MS);
        }
    }

    public void killApps() {
        AppInfoUtils.killBackgroundApps(this, apps);
        CommonResultActivity.startResult(this, StringDecoder.decode(-175423382729418L),
                getResources().getQuantityString(R.plurals.apps_stopped, apps.size(), apps.size()));
        finish();
    }
}
