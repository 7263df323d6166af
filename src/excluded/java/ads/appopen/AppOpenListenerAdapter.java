/*
 * Gives app-open listeners a base that forwards each AdEventListener callback to the matching
 * static AdEvents dispatcher, passing itself along. A subclass then needs to override only the
 * callbacks it handles, and the rest fall through to the AdEvents helpers.
 */
package ads.appopen;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.load.AdEventListener;
import app.ads.load.AdEvents;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;

public abstract class AppOpenListenerAdapter implements AdEventListener<AppOpenAd> {
    @Override // app.ads.load.AdEventListener
    public void onAdFailed(LoadError error) {
        AdEvents.dispatchLoadError(this, error);
    }

    @Override // app.ads.load.AdEventListener
    public void onAdLoaded(ResultHolder result) {
        AdEvents.dispatchLoaded(this, result);
    }

    @Override // app.ads.load.AdEventListener
    public void onAdClicked() {
        AdEvents.dispatchClicked(this);
    }

    @Override // app.ads.load.AdEventListener
    public void onAdClosed() {
        AdEvents.dispatchClosed(this);
    }

    @Override // app.ads.load.AdEventListener
    public void onAdImpression() {
        AdEvents.dispatchImpression(this);
    }

    @Override // app.ads.load.AdEventListener
    public void onAdShowed() {
        AdEvents.dispatchShowed(this);
    }
}
