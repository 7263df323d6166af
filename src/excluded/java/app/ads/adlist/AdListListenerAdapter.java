/*
 * Base listener for ad-list preloads. It routes the click, opened, closed and impression callbacks
 * to the static AdListenerEvents preload dispatchers, passing itself along. The load-result
 * callbacks are not implemented here and are left to subclasses.
 */
package app.ads.adlist;

import app.ads.load.AdListenerEvents;
import app.ads.load.AdPreloadListener;

import java.util.List;

public abstract class AdListListenerAdapter implements AdPreloadListener<List<NativeAd2>> {
    @Override // app.ads.load.AdPreloadListener
    public void onAdClicked() {
        AdListenerEvents.dispatchClickedPreload(this);
    }

    @Override // app.ads.load.AdPreloadListener
    public void onAdOpened() {
        AdListenerEvents.dispatchOpenedPreload(this);
    }

    @Override // app.ads.load.AdPreloadListener
    public void onAdClosed() {
        AdListenerEvents.dispatchClosedPreload(this);
    }

    @Override // app.ads.load.AdPreloadListener
    public void onAdImpression() {
        AdListenerEvents.dispatchImpressionPreload(this);
    }
}
