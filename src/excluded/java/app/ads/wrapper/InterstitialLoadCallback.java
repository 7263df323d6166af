/*
 * Adapts the interstitial manager's load callbacks to an AdLoadListener for AdManager.loadAd.
 * LoadError values pass through unchanged, while the interstitial carried by the holder is wrapped
 * as an AdResult tagged 1, saved in the manager's lastAd and then forwarded.
 */
package app.ads.wrapper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import i.o.a.a.a.interstitial.InterstitialLoadCallbackBase;
import app.ads.load.AdLoadListener;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;

public class InterstitialLoadCallback extends InterstitialLoadCallbackBase {
    public final AdManager manager;

    public final AdLoadListener callback;

    public InterstitialLoadCallback(AdManager manager, AdLoadListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onLoaded(LoadError value) {
        if (callback != null)
            callback.onLoaded(value);
    }

    @Override
    public void onFailed(ResultHolder<InterstitialAd> value) {
        //wrap the interstitial and remember it on the manager
        AdResult wrapped = new AdResult(new AdHolder(1, value.value));
        // Saved even when the callback is null, and before forwarding, so the callback already
        // sees the new lastAd.
        manager.lastAd = wrapped;


        if (callback != null)
            callback.onFailed(wrapped);
    }
}
