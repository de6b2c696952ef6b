/*
 * Subscriber step of the dashboard's tick stream: for every tick, whatever its value, it asks
 * MainActivity to refresh its stats.
 */
package com.daldalia.gamebooster.activity;

import io.reactivex.functions.Consumer;

/**
 * Refreshes the gauges without animation.
 */
public class HomeTickConsumer implements Consumer<Long> {
    public final MainActivity activity;

    public HomeTickConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long tick) {
        // false selects the refresh without animation.
        activity.updateStats(false);
    }
}
