/* Stand-in for Google Mobile Ads, which is not served here. There is no ad network: loads never fill. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /**
     * Nothing to start: reports completion at once.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    /**
     * Dropped here; the real call applies the configuration.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
