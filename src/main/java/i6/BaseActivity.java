/*
 * Base screen class: onCreate stores the activity as context, and subclasses opt into ads by
 * overriding getAdPlacement. onDestroy marks the screen destroyed, calls the unregisterEvents hook
 * and disposes every subscription in disposables. Delayed callbacks in subclasses check destroyed
 * to skip their work once the screen is gone.
 */
package i6;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalia.gamebooster.model.AdmobUnit;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.iboost.pubggfx.R;

import io.reactivex.disposables.CompositeDisposable;
import x2.AdFactory;
import x2.AdPlacement;
import x2.InterstitialAd;

/**
 * Base of every screen: its subscriptions, its banner and interstitial.
 */
public class BaseActivity extends AppCompatActivity {
    public Context context;
    /**
     * Subclasses add Rx subscriptions here; disposing in onDestroy stops them reaching a dead
     * screen, and a disposed CompositeDisposable also disposes anything added later.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean destroyed;
    /**
     * The banner made by loadAd; null before that, or when loadAd returned early.
     */
    public AdView adManager;

    /**
     * Screens without ads keep null.
     */
    public AdPlacement getAdPlacement() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /**
     * Puts a banner for the screen's placement into its ad container (id of), when it has both.
     */
    public void loadAd() {
        ViewGroup container = findViewById(R.id.of);
        if (getAdPlacement() == null || container == null) {
            return;
        }
        // When AdFactory gives back no unit, no banner view is created.
        AdmobUnit unit = AdFactory.visibleUnit(false);
        if (unit == null) {
            return;
        }
        adManager = new AdView(this);
        adManager.setAdUnitId(unit.id);
        // Clears any earlier banner, so repeated calls leave a single AdView in the container.
        container.removeAllViews();
        container.addView(adManager);
        adManager.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows an interstitial that has loaded; false when there is none.
     */
    public boolean tryShowAd() {
        AdPlacement placement = getAdPlacement();
        // The interstitial is looked up by the placement's name.
        InterstitialAd ad = placement == null ? null : AdFactory.getInterstitialAd(placement.name);
        // An ad that is still loading counts as none, so callers carry on with their own flow when
        // false comes back.
        if (ad == null || !ad.isLoaded()) {
            return false;
        }
        ad.show(this);
        return true;
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Screens that subscribe to events remove themselves here.
     */
    public void unregisterEvents() {
    }

    @Override
    protected void onDestroy() {
        // Set first, so code that runs during the rest of teardown already sees the screen as
        // gone.
        destroyed = true;
        unregisterEvents();
        // Disposed before super.onDestroy, while the activity is still intact.
        disposables.dispose();
        super.onDestroy();
    }
}
