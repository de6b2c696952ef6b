/*
 * Maps each tick to one TCP connect timing, so the tick rate sets how often the host is probed.
 */
package com.daldalia.gamebooster.activity;

import android.net.Uri;

import com.iboost.pubggfx.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import io.reactivex.functions.Function;

/**
 * Measures the ping, in milliseconds, as the time to connect to the speed-test host; 0 when it
 * cannot be reached. Runs on the background scheduler.
 */
public class ResumeTickMapper implements Function<Long, Float> {
    public final MainActivity activity;

    public ResumeTickMapper(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Float apply(Long tick) {
        Uri url = Uri.parse(activity.getString(R.string.speed_test_url));
        // A URL with no explicit port reports -1, so the connect falls back to port 80.
        int port = url.getPort() > 0 ? url.getPort() : 80;
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            // 2000 ms connect timeout: an unreachable host holds this thread about 2 s before the
            // method returns 0.
            socket.connect(new InetSocketAddress(url.getHost(), port), 2000);
            // Nanoseconds become milliseconds, floored at 1 so a success never reads as the
            // failure value 0; for example, 0.4 ms is reported as 1.
            return Math.max((System.nanoTime() - start) / 1e6f, 1f);
        } catch (IOException e) {
            return 0f;
        }
    }
}
