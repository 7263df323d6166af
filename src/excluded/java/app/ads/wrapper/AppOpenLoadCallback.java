/*
 * Adapts the app open manager's load callbacks to an AdLoadListener for AdManager.loadAd.
 * LoadError values pass through unchanged, while the ad value is wrapped as an AdResult tagged 2,
 * stored in the manager's lastAd and then forwarded.
 */
package app.ads.wrapper;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.appopen.AppOpenLoaderBase;
import app.ads.load.AdLoadListener;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;

public class AppOpenLoadCallback extends AppOpenLoaderBase {
    public final AdManager manager;

    public final AdLoadListener callback;

    public AppOpenLoadCallback(AdManager manager, AdLoadListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onLoaded(LoadError value) {
        // The callback may be null because loadAd accepts a null one; lastAd is still updated in
        // that case.
        if (callback != null)
            callback.onLoaded(value);
    }

    @Override
    public void onFailed(ResultHolder<AppOpenAd> value) {
        //wrap the app open ad and remember it on the manager
        AdResult wrapped = new AdResult(new AdHolder(2, value.value));
        // Stored before forwarding, so the callback already sees lastAd set.
        manager.lastAd = wrapped;


        if (callback != null)
            callback.onFailed(wrapped);
    }
}
