/*
 * Wraps a loaded InterstitialAd as a ResultHolder so it can travel through the generic load and
 * show callbacks.
 */
package i.o.a.a.a.interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.load.ResultHolder;

public class InterstitialAdHolder extends ResultHolder<InterstitialAd> {

    public InterstitialAdHolder(InterstitialAd delegate) {
        super(delegate);
    }
}
