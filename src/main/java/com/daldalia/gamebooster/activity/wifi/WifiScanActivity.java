package com.daldalia.gamebooster.activity.wifi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.widget.TextView;

import com.iboost.pubggfx.R;
import com.daldalia.gamebooster.activity.CommonResultActivity;

import i6.BaseActivity;

import java.util.List;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import p9.Subscription;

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
     * Removes this activity from EventBus through the bus's internal maps, then stops the
     * animator.
     */
    @Override
    public void unregisterEvents() {
        // unregister this subscriber from the event bus
        EventBus eventBus = EventBus.getDefault();
        // Holding the bus lock keeps register calls from interleaving with the removal.
        synchronized (eventBus) {
            List types = eventBus.typesBySubscriber.get(this);
            if (types != null) {
                for (Class eventType : (List<Class>) types) {
                    List subscriptions = eventBus.subscriptionsByEventType.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        for (int i = 0; i < size; i++) {
                            Subscription subscription = (Subscription) subscriptions.get(i);
                            if (subscription.subscriber == this) {
                                // Marking the subscription inactive makes deliveries already
                                // queued for it skip it.
                                subscription.active = false;
                                subscriptions.remove(i);
                                // After remove(i) the next element shifts into slot i, so the
                                // index steps back and size shrinks to match.
                                i--;
                                size--;
                            }
                        }
                    }
                }
                eventBus.typesBySubscriber.remove(this);
            } else {
                // Unregistering twice only logs a warning and does not throw.
                eventBus.logger.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }
        // cancel() on a running animator still fires onAnimationEnd on its current listeners,
        // which is why that listener checks destroyed.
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
        // The SSID is shown only while connected; otherwise the label keeps its layout text.
        if (WifiHelper.getInstance(this).isConnected()) {
            this.wifiTextView.setText(WifiHelper.getInstance(this).getSsid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkFailEvent event) {
        showResult(false);
    }

    public final void showResult(boolean success) {
        // finish() only schedules destruction, so the result activity below still starts.
        finish();
        if (success) {
            SpeedTestManager manager = SpeedTestManager.getInstance();
            // When no speed was measured, the result shows "0.00MB/s".
            String text = manager.hasSpeed ? manager.speedText : "0.00MB/s";
            CommonResultActivity.startResultDetailed(this, "TYPE_WIFI", this.getString(R.string.mn), WifiHelper.getInstance(this).getSsid(), text, "");
        } else {
            CommonResultActivity.startResultDetailed(this, "TYPE_WIFI", getString(R.string.mx), getString(R.string.mm), "", "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeedUpdateEvent event) {
        // Each update replaces the field, so unregisterEvents cancels only the latest animator.
        rotationAnimator = ObjectAnimator.ofFloat(speedTextView, "rotationY", 0.0f, 360.0f);
        rotationAnimator.setDuration(1000);
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Skips the text update and the result screen once the activity is destroyed.
                if (!destroyed) {
                    // The label uses this event's speed, while the result screen reads
                    // SpeedTestManager's speedText.
                    speedTextView.setText(getResources().getString(R.string.mp, event.speed));
                    showResult(true);
                }
            }
        });
        rotationAnimator.start();
    }
}
