/*
 * Decides whether ads may show and which AdMob unit to use. The premium flag and ad mode come from
 * AppPrefs, and the unit lists come from the config held by MyDB. getInterstitialAd turns the
 * chosen unit into an InterstitialAd, which starts loading at once; create wraps a placement name.
 */
package x2;

import com.daldalia.gamebooster.MyApp;
import com.daldalia.gamebooster.db.MyDB;
import com.daldalia.gamebooster.model.AdmobModel;
import com.daldalia.gamebooster.model.AdmobUnit;

import java.util.List;

import prefs.AppPrefs;

/**
 * Picks ad units from the stored config, unless ads are off.
 */
public final class AdFactory {
    public static final String SOURCE_1 = "source_1";
    public static final String SOURCE_2 = "source_2";
    public static final String SOURCE_3 = "source_3";
    public static final String SOURCE_4 = "source_4";
    public static final String SOURCE_5 = "source_5";

    public static AdPlacement create(String name) {
        return new AdPlacement(name);
    }

    /**
     * The first visible banner or interstitial unit, or null when ads are off (premium, a negative ad mode,
     * or a config whose ads are hidden).
     */
    public static AdmobUnit visibleUnit(boolean interstitial) {
        // Premium is checked first, so with premium set the ad mode and config are never read.
        if (AppPrefs.isPremium() || AppPrefs.getInstance(MyApp.getInstance()).getAdMode() < 0) {
            return null;
        }
        AdmobModel admob = MyDB.getConfig().getAdmob();
        if (admob == null || !admob.isVisible()) {
            return null;
        }
        List<AdmobUnit> units = interstitial ? admob.interstitial : admob.banner;
        // The lists keep config order, so the first visible unit wins; an empty or all-hidden list
        // gives null.
        for (AdmobUnit unit : units) {
            if (unit.isVisible()) {
                return unit;
            }
        }
        return null;
    }

    /**
     * A new interstitial for the placement, or null when ads are off.
     */
    public static InterstitialAd getInterstitialAd(String placement) {
        AdmobUnit unit = visibleUnit(true);
        return unit == null ? null : new InterstitialAd(MyApp.getInstance(), unit.id);
    }
}
