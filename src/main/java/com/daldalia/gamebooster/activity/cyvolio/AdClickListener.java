/*
 * Handles a click by trying to show an interstitial ad before going on to the result for the
 * chosen game. When an ad exists, AdCallback completes the navigation after it closes; when there
 * is none, navigation happens at once. AdCallback reads the public fields.
 */
package com.daldalia.gamebooster.activity.cyvolio;

import android.view.View;

import j8.StringDecoder;

import l6.ResultNavigator;
import x2.AdFactory;
import x2.InterstitialAd;

public class AdClickListener implements View.OnClickListener {

    public final CyvoLioActivity activity;
    public final CyvoLioActivity.Game gameType;

    public AdClickListener(CyvoLioActivity activity, CyvoLioActivity.Game gameType) {
        this.activity = activity;
        this.gameType = gameType;
    }

    @Override
    public void onClick(View view) {
        AdCallback callback = new AdCallback(this);
        InterstitialAd interstitialAd = AdFactory.getInterstitialAd(StringDecoder.decode(-193153007727306L));
        // With no interstitial available the click goes straight to the result.
        if (interstitialAd != null) {
            // The callback is set before show, so a dismissal and a failure to show both end in
            // ResultNavigator.
            interstitialAd.fullScreenContentCallback = callback;
            interstitialAd.show(this.activity);
        } else {
            ResultNavigator.navigate(this.activity, this.gameType.packageName);
        }
    }
}
