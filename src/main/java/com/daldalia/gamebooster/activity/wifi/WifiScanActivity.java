/*
 * Shows the current Wi-Fi name, runs a speed test and reacts to EventBus events while the test
 * runs. A speed update spins the speed label once, then writes the speed and opens the success
 * result. A network failure opens the failure result, and a finish event simply closes the screen.
 * Registration happens in onCreate; unregisterEvents undoes it and cancels the spin.
 */
package com.daldalia.gamebooster.activity.wifi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.widget.TextView;

import com.iboost.pubggfx.R;
import com.daldalia.gamebooster.activity.CommonResultActivity;

import i6.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import j8.StringDecoder;

import u7.FinishEvent;
import u7.NetworkFailEvent;
import u7.SpeedUpdateEvent;

import v7.SpeedTestManager;
import v7.WifiHelper;

public class WifiScanActivity extends BaseActivity {
    public TextView wifiTextView;
    public TextView speedTextView;
    public ObjectAnimator rotationAnimator;

    /**
     * Removes this activity from EventBus, then stops the animator.
     */
    @Override
    public void unregisterEvents() {
        // A second call finds it unregistered and does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.rotationAnimator != null) {
            this.rotationAnimator.cancel();
            this.rotationAnimator.removeAllListeners();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.al);
        this.setTitle(R.string.fz);

        this.wifiTextView = this.findViewById(R.id.v2);
        this.speedTextView = this.findViewById(R.id.v3);

        EventBus.getDefault().register(this);
        SpeedTestManager.getInstance().start(this);
        // The SSID is filled in only when connected; otherwise the layout's own text stays.
        if (WifiHelper.getInstance(this).isConnected()) {
            this.wifiTextView.setText(WifiHelper.getInstance(this).getSsid());
        }
    }

    /**
     * Every handler runs on the main thread, so finish and view updates happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkFailEvent event) {
        showResult(false);
    }

    public final void showResult(boolean success) {
        // finish is called first, and the result screen is then started from this same context.
        finish();
        if (success) {
            SpeedTestManager manager = SpeedTestManager.getInstance();
            // Without a measured speed, the result shows 0.00MB/s.
            String text = manager.hasSpeed ? manager.speedText : "0.00MB/s";
            CommonResultActivity.startResultDetailed(this, StringDecoder.decode(-175547936781002L), this.getString(R.string.mn), WifiHelper.getInstance(this).getSsid(), text, "");
        } else {
            CommonResultActivity.startResultDetailed(this, StringDecoder.decode(-175547936781002L), getString(R.string.mx), getString(R.string.mm), "", "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeedUpdateEvent event) {
        // Each update creates a new animator and overwrites the field, so unregisterEvents can
        // cancel only the latest one.
        rotationAnimator = ObjectAnimator.ofFloat(speedTextView, "rotationY", 0.0f, 360.0f);
        rotationAnimator.setDuration(1000);
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // cancel() also ends the animation and fires onAnimationEnd, so this flag decides
                // whether the text update and result still run.
                if (!destroyed) {
                    speedTextView.setText(getResources().getString(R.string.mp, event.speed));
                    showResult(true);
                }
            }
        });
        rotationAnimator.start();
    }
}
