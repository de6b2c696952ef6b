/*
 * Reads the latest sticky battery broadcast through the app context and takes its temperature
 * extra, without registering any lasting receiver.
 */
package thermal;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.daldalia.gamebooster.MyApp;

/**
 * Reads the battery temperature, which stands in for the CPU's.
 */
public final class TemperatureSource {
    /**
     * Whole degrees Celsius from the sticky battery broadcast, 0 when there is none.
     */
    public static int read() {
        // With a null receiver this only returns the current sticky intent. Integer division later
        // turns 457 tenths into 45, and a missing extra defaults to 0.
        Intent battery = MyApp.getInstance().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        // The broadcast gives tenths of a degree.
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
    }
}
