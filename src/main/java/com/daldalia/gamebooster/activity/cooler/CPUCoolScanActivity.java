/*
 * Cooler flow: shows the shared progress layout with a message that includes the temperature from
 * the intent, waits SCAN_DELAY_MS, stops all user apps and opens the result screen with their
 * count.
 */
package com.daldalia.gamebooster.activity.cooler;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.daldalia.gamebooster.activity.CommonResultActivity;
import com.iboost.pubggfx.R;

import java.util.List;

import i6.BaseActivity;
import j8.StringDecoder;
import n7.AppInfoUtils;

/**
 * Scans for the apps that heat the CPU and stops them.
 */
public class CPUCoolScanActivity extends BaseActivity {
    public static final int SCAN_DELAY_MS = 2000;
    public int temperature;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_);
        // 0 when the extra is absent; the message without a temperature is then chosen.
        temperature = getIntent().getIntExtra(StringDecoder.decode(-177729780167370L), 0);
        TextView label = findViewById(R.id.v0);
        label.setText(temperature > 0 ? getString(R.string.cooler_scanning_temp, temperature) : getString(R.string.cooler_scanning));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returns at once when the screen was destroyed during the wait, so no apps are
                // stopped and no result opens.
                if (destroyed) {
                    return;
                }
                List<String> apps = AppInfoUtils.getUserApps(CPUCoolScanActivity.this);
                AppInfoUtils.killBackgroundApps(CPUCoolScanActivity.this, apps);
                CommonResultActivity.startResult(CPUCoolScanActivity.this, StringDecoder.decode(-175307418612426L),
                        getResources().getQuantityString(R.plurals.apps_stopped, apps.size(), apps.size()));
                // Finished so Back from the result screen does not return to the scan.
                finish();
            }
        }, SCAN_DELAY_MS);
    }
}
