/*
 * Interstitial load-result callback type; it adds nothing to AdLoadCallback2, but the manager
 * casts listeners to it.
 */
package i.o.a.a.a.interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.load.AdLoadCallback2;

public abstract class InterstitialLoadCallbackBase implements AdLoadCallback2<InterstitialAd> {
}
