/*
 * Typed getters and setters over MMKV keys for the ad mode, the kill and boost switches and the
 * premium flag; an unset key reads as 0 or false. Every instance from getInstance wraps the same
 * default store, so a value written through one is seen by all, and isPremium reads that store
 * without an instance.
 */
package prefs;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * The app's settings, kept in the MMKV store.
 */
public final class AppPrefs {
    private static final String KEY_AD_MODE = "ad_mode";
    private static final String KEY_KILL_MODE = "kill_mode";
    private static final String KEY_BOOST_MODE = "boost_mode";
    private static final String KEY_PREMIUM = "premium";
    public final MMKV store;

    private AppPrefs(MMKV store) {
        this.store = store;
    }

    /**
     * The settings in MMKV's default store, which MyApp initializes at start.
     */
    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(MMKV.defaultMMKV());
    }

    /**
     * The purchase flag. There is no billing in this app, so nothing sets it.
     */
    public static boolean isPremium() {
        return MMKV.defaultMMKV().decodeBool(KEY_PREMIUM, false);
    }

    /**
     * Below 0 no ads are shown.
     */
    public int getAdMode() {
        // Defaults to 0, so an unset mode leaves ads on.
        return store.decodeInt(KEY_AD_MODE, 0);
    }

    public boolean isKillModeEnabled() {
        return store.decodeBool(KEY_KILL_MODE, false);
    }

    public void setKillModeEnabled(boolean enabled) {
        store.encode(KEY_KILL_MODE, enabled);
    }

    public boolean isBoostModeEnabled() {
        return store.decodeBool(KEY_BOOST_MODE, false);
    }

    public void setBoostModeEnabled(boolean enabled) {
        store.encode(KEY_BOOST_MODE, enabled);
    }
}
