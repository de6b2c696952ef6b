/*
 * Sends the user on to the game's result once an interstitial ad ends, whether it was dismissed or
 * failed to show. The activity and game package come from the AdClickListener that created this
 * callback.
 */
package com.daldalia.gamebooster.activity.cyvolio;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import l6.ResultNavigator;

public class AdCallback extends FullScreenContentCallback {

    private final AdClickListener clickListener;

    public AdCallback(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        ResultNavigator.navigate(this.clickListener.activity, this.clickListener.gameType.packageName);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        ResultNavigator.navigate(this.clickListener.activity, this.clickListener.gameType.packageName);
    }
}
