/*
 * Base native-ad listener whose click, close, impression and open events each forward this
 * listener to the matching AdListenerEvents preload dispatcher. Because the class is abstract,
 * subclasses supply the remaining AdPreloadListener methods.
 */
package ads.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.load.AdListenerEvents;
import app.ads.load.AdPreloadListener;

public abstract class NativeAdCallbacks implements AdPreloadListener<NativeAd> {
    @Override
    public void onAdClicked() {
        AdListenerEvents.dispatchClickedPreload(this);
    }

    @Override
    public void onAdClosed() {
        AdListenerEvents.dispatchClosedPreload(this);
    }

    @Override
    public void onAdImpression() {
        AdListenerEvents.dispatchImpressionPreload(this);
    }

    @Override
    public void onAdOpened() {
        AdListenerEvents.dispatchOpenedPreload(this);
    }
}
