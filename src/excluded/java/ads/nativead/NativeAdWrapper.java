/*
 * Wraps a NativeAd as a ResultHolder for delivery to listeners.
 */
package ads.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.load.ResultHolder;

public class NativeAdWrapper extends ResultHolder<NativeAd> {
    public NativeAdWrapper(NativeAd ad) {
        super(ad);
    }
}
