/* Stand-in for Google Mobile Ads, which is not served here. There is no ad network: loads never fill. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner slot; with no ad network it stays empty.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignores the id, which the real AdView stores.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Nothing fills the slot.
    }

    public void resume() {
    }
}
