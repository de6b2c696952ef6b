/*
 * Last step of the ping stream: each measured value is stored in MainActivity.pingMs; 0 there
 * means the host could not be reached.
 */
package com.daldalia.gamebooster.activity;

import io.reactivex.functions.Consumer;

/**
 * Keeps the measured ping for the next refresh of the gauges.
 */
public class ResumeTickConsumer implements Consumer<Float> {
    public final MainActivity activity;

    public ResumeTickConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Float pingMs) {
        activity.pingMs = pingMs;
    }
}
