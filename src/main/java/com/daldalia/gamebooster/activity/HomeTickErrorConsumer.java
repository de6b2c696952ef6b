/*
 * Error handler for the dashboard tick stream; it gets the failure after the stream has ended and
 * writes it to DebugLog.
 */
package com.daldalia.gamebooster.activity;

import io.reactivex.functions.Consumer;
import n7.DebugLog;

/**
 * A failed tick ends the ticks; it is only logged.
 */
public class HomeTickErrorConsumer implements Consumer<Throwable> {
    public HomeTickErrorConsumer(MainActivity activity) {
    }

    @Override
    public void accept(Throwable error) {
        DebugLog.log("Home tick failed: " + error);
    }
}
