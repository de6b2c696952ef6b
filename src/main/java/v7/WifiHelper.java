/*
 * Reports whether the active network is Wi-Fi and what its SSID is. The helper keeps the
 * application context, so it never holds an activity, and each getInstance call builds a new one.
 */
package v7;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi connection as the system reports it.
 */
public final class WifiHelper {
    private final Context context;

    private WifiHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WifiHelper getInstance(Context context) {
        return new WifiHelper(context);
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A connected mobile network gives false; only an active, connected network of Wi-Fi type
        // counts.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The network name without the quotes the system puts around it.
     */
    public String getSsid() {
        WifiInfo info = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // The length check keeps a lone quote mark, which both starts and ends the string, from
        // reaching substring(1, 0); "Home" in quotes becomes Home, and an unquoted name is
        // returned unchanged.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
