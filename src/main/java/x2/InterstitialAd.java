/*
 * Wraps the Google Mobile Ads interstitial. The constructor starts an asynchronous load and keeps
 * the ad when the success callback fires. show then either passes the callback to the loaded ad
 * and shows it, or reports a failure. fullScreenContentCallback has to be set before show for its
 * events to arrive.
 */
package x2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A full-screen ad that starts loading when it is made.
 */
public class InterstitialAd {
    public FullScreenContentCallback fullScreenContentCallback;
    private com.google.android.gms.ads.interstitial.InterstitialAd loaded;

    public InterstitialAd(Context context, String unitId) {
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, unitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        // Only success is handled; after a failed load, loaded stays null and show
                        // reports the not-loaded error.
                        loaded = ad;
                    }
                });
    }

    public boolean isLoaded() {
        return loaded != null;
    }

    /**
     * Shows the ad; one that has not loaded reports the failure to the callback.
     */
    public void show(Activity activity) {
        if (loaded == null) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has not loaded"));
            }
            return;
        }
        // The callback is set on every show, so one assigned after construction still applies.
        loaded.setFullScreenContentCallback(fullScreenContentCallback);
        loaded.show(activity);
    }
}
