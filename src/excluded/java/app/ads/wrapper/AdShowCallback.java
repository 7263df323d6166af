/*
 * Show listener base that hands each load, failure, click, close, impression and show event,
 * together with itself, to the matching AdEvents dispatch method. AdManager.showAd takes it as its
 * listener; onAdVisibilityChanged is not overridden here.
 */
package app.ads.wrapper;

import app.ads.load.AdEvents;
import app.ads.load.AdEventListener;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;

public abstract class AdShowCallback implements AdEventListener<AdHolder> {

    @Override
    public void onAdLoaded(LoadError  result){
        AdEvents.dispatchLoaded(this,result);
    }

    @Override
    public void onAdFailed( ResultHolder<AdHolder> result){
        AdEvents.dispatchLoadError(this,result);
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
        // onAdShowed maps to dispatchOpened, the only event whose dispatch name differs.
        AdEvents.dispatchOpened(this);
    }
}
