/*
 * Each start call runs one download on a new thread and reports the result through the default
 * EventBus. The worker writes speedText before hasSpeed; both are volatile, so a reader that sees
 * hasSpeed true also sees the text. A failure posts NetworkFailEvent and leaves both fields as
 * they were. Each call starts its own thread, so the fields hold the result of whichever
 * successful test finished last.
 */
package v7;

import android.content.Context;

import com.iboost.pubggfx.R;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import u7.NetworkFailEvent;
import u7.SpeedUpdateEvent;

/**
 * Measures the download speed from the speed-test URL (a setting) and posts the outcome.
 */
public final class SpeedTestManager {
    private static final SpeedTestManager INSTANCE = new SpeedTestManager();

    public volatile boolean hasSpeed;
    public volatile String speedText;

    public static SpeedTestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads off the main thread; posts SpeedUpdateEvent, or NetworkFailEvent when it fails.
     */
    public void start(Context context) {
        final String url = context.getString(R.string.speed_test_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String text = formatSpeed(download(url));
                    speedText = text;
                    hasSpeed = true;
                    EventBus.getDefault().post(new SpeedUpdateEvent(text));
                } catch (IOException e) {
                    EventBus.getDefault().post(new NetworkFailEvent());
                }
            }
        }, "speed-test").start();
    }

    /**
     * Bytes per second of one download.
     */
    static double download(String url) throws IOException {
        long start = System.nanoTime();
        long bytes = 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[16384];
            // read returns -1 at the end of the stream, which ends the loop; bytes is a long, so a
            // large download does not overflow it.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes += n;
            }
        } finally {
            connection.disconnect();
        }
        // The time includes connecting, and the floor of 1 ns keeps the divisor above zero:
        // 2,097,152 bytes in 2 s give 1,048,576 B/s, which formatSpeed shows as 1.00MB/s.
        double seconds = Math.max(System.nanoTime() - start, 1) / 1e9;
        return bytes / seconds;
    }

    static String formatSpeed(double bytesPerSecond) {
        return String.format(Locale.US, "%.2fMB/s", bytesPerSecond / (1024 * 1024));
    }
}
