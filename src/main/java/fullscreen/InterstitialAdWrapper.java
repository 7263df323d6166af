/*
 * Wraps a loaded InterstitialAd as an AdWrapper, so the manager's callbacks can pass it on.
 */
package fullscreen;

import admodel.AdWrapper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds a loaded interstitial ad.
 */
public final class InterstitialAdWrapper implements AdWrapper {
    public final InterstitialAd ad;

    public InterstitialAdWrapper(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void markLoaded() {
    }
}
