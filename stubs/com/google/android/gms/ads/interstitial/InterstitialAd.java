/* Stand-in for Google Mobile Ads, which is not served here. There is no ad network: loads never fill. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    private FullScreenContentCallback callback;

    /**
     * Every request goes unfilled.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Fails synchronously, before load returns; the real SDK calls back later on the main
        // thread.
        loadCallback.onAdFailedToLoad(new AdError(ERROR_CODE_NO_FILL, "No fill for " + adUnitId));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(ERROR_CODE_NO_FILL, "No ad to show"));
        }
    }
}
