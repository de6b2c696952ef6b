/*
 * Mirrors two booleans in AppPrefs: each switch starts at its stored value and writes back to it
 * on every toggle, with no separate save step.
 */
package com.daldalia.gamebooster.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.daldalia.gamebooster.view.MySwitchButton;
import com.iboost.pubggfx.R;

import i6.BaseActivity;
import prefs.AppPrefs;

/**
 * The kill-mode and boost-mode switches.
 */
public class SettingsActivity extends BaseActivity {
    public MySwitchButton killModeSwitch, boostModeSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // final so the two listeners below can capture it.
        final AppPrefs prefs = AppPrefs.getInstance(this);
        killModeSwitch = findViewById(R.id.settings_kill_mode);
        boostModeSwitch = findViewById(R.id.settings_boost_mode);
        // The checked state is set before any listener is attached, so these initial calls do not
        // write back to the prefs.
        killModeSwitch.setChecked(prefs.isKillModeEnabled());
        boostModeSwitch.setChecked(prefs.isBoostModeEnabled());
        killModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                prefs.setKillModeEnabled(checked);
            }
        });
        boostModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                prefs.setBoostModeEnabled(checked);
            }
        });
    }
}
