/*
 * Map step of the dashboard tick stream: each tick count is returned unchanged, ready for
 * HomeTickConsumer.
 */
package com.daldalia.gamebooster.activity;

import io.reactivex.functions.Function;

/**
 * Passes each 1-second tick on; the dashboard is refreshed by HomeTickConsumer.
 */
public class HomeTickMapper implements Function<Long, Long> {
    public HomeTickMapper(MainActivity activity) {
    }

    @Override
    public Long apply(Long tick) {
        return tick;
    }
}
