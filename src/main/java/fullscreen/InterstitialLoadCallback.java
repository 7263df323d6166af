/*
 * FullScreenAdManager.loadAd makes one of these for a single unit; it receives the SDK's result
 * and finishes that load's bookkeeping.
 */
package fullscreen;

import adcore.AdCallback;

import app.hub.MultiTypeHolder;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Forwards one interstitial load result to the callback registered under the unit, then to a
 * callback that was parked while the load ran.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final FullScreenAdManager manager;
    public final MultiTypeHolder unit;

    public InterstitialLoadCallback(FullScreenAdManager manager, MultiTypeHolder unit) {
        this.manager = manager;
        this.unit = unit;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The registered callback is looked up when the result arrives; if loadAd registered none,
        // only the cleanup below runs.
        if (manager.getLoadCallback(unit) != null) {
            manager.getLoadCallback(unit).onAdFailedToLoad(error);
        }
        // The callback is removed after use, so a later load of the same unit registers a fresh
        // one.
        manager.removeLoadCallback(unit);
        manager.clearPendingCallback();
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialAdWrapper wrapper = new InterstitialAdWrapper(ad);
        if (manager.getLoadCallback(unit) != null) {
            manager.getLoadCallback(unit).onAdLoaded(wrapper);
        }
        manager.removeLoadCallback(unit);
        // A loaded ad also reaches the parked callback, after the registered one. The parked slot
        // is then emptied so that callback is not told twice.
        AdCallback pending = manager.pendingCallback;
        if (pending != null) {
            pending.onAdLoaded(wrapper);
        }
        manager.pendingCallback = null;
    }
}
