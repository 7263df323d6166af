/*
 * Receives the ad loaded for a NativeAdManager.requestAd call and stores it in the manager under
 * the request key, with state 1 and a fresh timestamp. It then hands the ad, wrapped in a
 * NativeAdWrapper, to the preload listener. It also hands the raw ad to any loader queued in
 * pendingLoaders for that key.
 */
package ads.nativead;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.consent.XorDecoder;
import app.ads.load.AdPreloadListener;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager manager;
    public final NativeAdRequestInfo request;
    public final AdPreloadListener listener;

    public NativeAdLoadedListener(NativeAdManager manager, NativeAdRequestInfo request, AdPreloadListener listener) {
        this.manager = manager;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd ad) {
        final long now = System.currentTimeMillis();
        this.request.key.stateChangedAt = now;
        this.manager.setState(this.request.key, "", 1);
        this.manager.setAd(this.request.key, "", ad);
        String tag = this.manager.tag;
        XorDecoder.decode(new byte[]{}, new byte[]{});

        if (this.listener != null) {
            NativeAdWrapper wrapper = new NativeAdWrapper(ad);
            System.currentTimeMillis();
            this.listener.onFailed(wrapper);
        }
        if (this.manager.pendingLoaders.get(this.request.key) != null) {
            this.manager.pendingLoaders.get(this.request.key).onNativeAdLoaded(ad);
        }
        // The entry is removed even when no loader was queued, so a queued loader is called at
        // most once.
        this.manager.pendingLoaders.remove(this.request.key);
    }
}
