/*
 * Shows a timed scanning screen for a target package, then opens the shared result screen with
 * that package and closes itself. The package comes from an intent extra, with a fixed fallback
 * used if reading the extra throws. getAdPlacement supplies the ad placement, and onResume resumes
 * the ad manager.
 */
package com.daldalia.gamebooster.activity.cyvolio;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.iboost.pubggfx.R;
import com.daldalia.gamebooster.activity.CommonResultActivity;

import i6.BaseActivity;

import j8.StringDecoder;

import util.RandomUtil;

import x2.AdFactory;
import x2.AdPlacement;

public class GFXBoostingActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;

    @Override
    public AdPlacement getAdPlacement() {
        return AdFactory.create(StringDecoder.decode(-179864378913482L));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_);
        
        TextView scaningLabel = findViewById(R.id.v0);
        
        scaningLabel.setText(R.string.j_);
        
        String targetPackage;
        
        try {
            // An absent extra gives null, not an exception, so the fallback below is used only
            // when the lookup itself throws.
            targetPackage = getIntent().getStringExtra(StringDecoder.decode(-179825724207818L));
        } catch (Exception e) {
            targetPackage = StringDecoder.decode(-179860083946186L);
        }

        // This copies the value into an effectively final local so the delayed Runnable can
        // capture it.
        final String finalTargetPackage = targetPackage;
        
        // The screen closes itself after a delay of RandomUtil.randomInt(4000, 5000) milliseconds,
        // by opening the result screen and finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonResultActivity.startResult(GFXBoostingActivity.this.context, StringDecoder.decode(-175487807238858L), finalTargetPackage);
                finish();
            }
        }, RandomUtil.randomInt(4000, 5000));
    }

    @Override
    public void onResume() {
        super.onResume();
        // adManager may be unset, so resume runs only when it exists.
        if (adManager != null) {
            adManager.resume();
        }
    }

    /**
     * The body is empty, so Back does not close the screen while the delay runs.
     */
    @Override
    public void onBackPressed() {
    }
}
