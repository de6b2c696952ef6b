/*
 * Boost flow: shows the shared progress layout and reads free memory, then waits BOOST_DELAY_MS on
 * the main thread. After the wait it stops the listed user apps, reads memory again and hands the
 * before value, the after value and their difference to CommonResultActivity, then closes.
 */
package com.daldalia.gamebooster.activity.boost;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.daldalia.gamebooster.activity.CommonResultActivity;
import com.iboost.pubggfx.R;

import java.util.List;

import i6.BaseActivity;
import j8.StringDecoder;
import n7.AppInfoUtils;
import util.RandomUtil;

/**
 * Stops the background apps and shows how much memory that freed.
 */
public class BoostingActivity extends BaseActivity {
    public static final int BOOST_DELAY_MS = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_);
        ((TextView) findViewById(R.id.v0)).setText(R.string.boosting);
        // Read before the wait; the later reading minus this one is reported as freed.
        final long before = RandomUtil.getAvailableMemory(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // destroyed is set in BaseActivity.onDestroy, so a screen closed during the 2 s
                // wait stops nothing and opens no result.
                if (destroyed) {
                    return;
                }
                List<String> apps = AppInfoUtils.getUserApps(BoostingActivity.this);
                AppInfoUtils.killBackgroundApps(BoostingActivity.this, apps);
                long after = RandomUtil.getAvailableMemory(BoostingActivity.this);
                // Math.max keeps the freed figure at 0 when memory went down; for example, before
                // 900 MB and after 850 MB reports 0 rather than a negative size.
                CommonResultActivity.startResultDetailed(BoostingActivity.this, StringDecoder.decode(-175105555149514L),
                        getString(R.string.boost_freed, RandomUtil.formatSize(Math.max(after - before, 0))),
                        getResources().getQuantityString(R.plurals.apps_stopped, apps.size(), apps.size()),
                        getString(R.string.ram_before, RandomUtil.formatSize(before)),
                        getString(R.string.ram_after, RandomUtil.formatSize(after)));
                // Finished so Back from the result screen does not return here.
                finish();
            }
        }, BOOST_DELAY_MS);
    }
}
