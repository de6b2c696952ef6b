/* Stand-in for Google Mobile Ads, which is not served here. There is no ad network: loads never fill. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
