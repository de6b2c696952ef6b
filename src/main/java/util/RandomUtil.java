/*
 * Small helpers: random ints from one shared Random, readable byte sizes, available memory from
 * ActivityManager, and new Temperature objects.
 */
package util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Locale;
import java.util.Random;

import thermal.Temperature;

public final class RandomUtil {
    private static final Random RANDOM = new Random();

    /**
     * A number from min up to, not including, max.
     */
    public static int randomInt(int min, int max) {
        // max must exceed min, or nextInt gets a bound that is not positive and throws
        // IllegalArgumentException; randomInt(35, 45) gives 35 to 44.
        return min + RANDOM.nextInt(max - min);
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Divides until the size is under 1024 or the unit is TB: 1536 bytes give 1.5 KB, 3×1024³
        // bytes give 3.0 GB, and larger sizes stay in TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal separator on every device.
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.availMem;
    }

    public static Temperature getTemperature(Context context, int celsius) {
        return new Temperature(celsius);
    }
}
