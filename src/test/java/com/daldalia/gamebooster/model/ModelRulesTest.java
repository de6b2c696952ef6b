/*
 * Robolectric tests of plain model rules: how Config filters and orders its more-apps list, when
 * AdmobModel and AdmobUnit count as visible, how ModelAd maps its two type strings to an AdMode,
 * and what AdmobModel.toString returns. Robolectric supplies the package state that
 * TestApps.install changes, which the more-apps filter must see.
 */
package com.daldalia.gamebooster.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldalia.gamebooster.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import j8.StringDecoder;
import y2.AdMode;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    private static MoreAppItem app(String pkg, int order) {
        MoreAppItem item = new MoreAppItem();
        item.pkg = pkg;
        item.order = order;
        return item;
    }

    @Test
    public void moreAppsAreSortedByOrderWithoutEmptyOrInstalledPackages() {
        Config config = new Config();
        // A new Config gives an empty list, not null.
        assertTrue(config.getMoreApps().isEmpty());

        TestApps.install("com.installed");
        MoreAppItem late = app("com.late", 5);
        MoreAppItem first = app("com.first", 1);
        MoreAppItem tie = app("com.tie", 5);
        // The input holds an empty package and an installed one, and both must drop out. The rest
        // sort by order, and the two entries at 5 keep their input order, late before tie, so the
        // sort must be stable.
        config.setMoreApps(new ArrayList<>(Arrays.asList(late, app("", 0), first, app("com.installed", 2), tie)));
        assertEquals(Arrays.asList(first, late, tie), config.getMoreApps());
    }

    @Test
    public void visibilityNeedsAnIdAndPositiveSettings() {
        // A new AdmobModel is hidden because appId starts empty. Setting an id shows it, since
        // visibility starts at 1 as toString below reports, and visibility 0 hides it again.
        // AdmobUnit follows the same rule with id and interval.
        AdmobModel model = new AdmobModel();
        assertFalse(model.isVisible());
        model.appId = "app";
        assertTrue(model.isVisible());
        model.visibility = 0;
        assertFalse(model.isVisible());

        AdmobUnit unit = new AdmobUnit();
        assertFalse(unit.isVisible());
        unit.id = "unit";
        assertTrue(unit.isVisible());
        unit.interval = 0;
        assertFalse(unit.isVisible());
    }

    @Test
    public void adModeNeedsTheMatchingTypes() {
        // Both type strings must match for BANNER_SMART, and changing type1 to anything else gives
        // AdMode.ERR. An interstitial needs only its first type, since inter passes null as the
        // second, and one first type gives APP whatever the second is.
        ModelAd banner = new ModelAd("id", StringDecoder.decode(-194948304057034L), StringDecoder.decode(-194978368828106L), "key", 1);
        assertEquals(AdMode.BANNER_SMART, banner.getAdMode());
        assertTrue(banner.isBanner());
        banner.setType1("other");
        assertEquals(AdMode.ERR, banner.getAdMode());
        assertFalse(banner.isBanner());

        ModelAd inter = new ModelAd("id", StringDecoder.decode(-195059973206730L), null, "key", 1);
        assertTrue(inter.isInter());
        assertEquals(AdMode.APP, new ModelAd("id", StringDecoder.decode(-194870994645706L), "any", "key", 1).getAdMode());
    }

    @Test
    public void toStringReportsSizesOrTheFixedErrorText() {
        AdmobModel model = new AdmobModel();
        // Defaults give an empty app id and size 0 for both lists. With banner null, toString must
        // return the fixed error text instead of throwing.
        assertEquals("app_id=, visibility=1, interstitial=0, banner=0", model.toString());
        model.banner = null;
        assertEquals("Admob.toString() got error", model.toString());
    }
}
