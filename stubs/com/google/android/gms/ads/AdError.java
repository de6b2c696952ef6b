/* Stand-in for Google Mobile Ads, which is not served here. There is no ad network: loads never fill. */
package com.google.android.gms.ads;

public class AdError {
    public AdError(int code, String message) {
    }
}
