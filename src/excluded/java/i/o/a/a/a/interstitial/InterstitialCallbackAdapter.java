/*
 * Base for interstitial event listeners that forwards each load and full-screen event to the
 * matching AdEvents dispatcher, with itself as the listener. onAdVisibilityChanged is not
 * implemented here, and subclasses such as showWithPolicy's wrapper override the other methods as
 * well. In this package, InterstitialManager calls onAdLoaded(null) when nothing will be shown,
 * and onAdFailed with the ad's holder just before showing.
 */
package i.o.a.a.a.interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.load.AdEventListener;
import app.ads.load.AdEvents;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;

public abstract class InterstitialCallbackAdapter implements AdEventListener<InterstitialAd> {
    @Override
    public void onAdLoaded(LoadError loadError) {
        AdEvents.dispatchLoaded(this, loadError);
    }

    @Override
    public void onAdFailed(ResultHolder<InterstitialAd> adHolder) {
        AdEvents.dispatchLoadError(this, adHolder);
    }

    @Override
    public void onAdClicked() {
        AdEvents.dispatchClicked(this);
    }

    @Override
    public void onAdClosed() {
        AdEvents.dispatchClosed(this);
    }

    @Override
    public void onAdImpression() {
        AdEvents.dispatchImpression(this);
    }

    @Override
    public void onAdShowed() {
        AdEvents.dispatchOpened(this);
    }
}
