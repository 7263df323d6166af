/*
 * Relays Google Mobile Ads events for one NativeAdManager.requestAd call to two receivers. The
 * first is the preload listener passed at construction and the second is whatever listener the
 * manager holds under the request key, and both are null-checked on every event. A load success or
 * failure also updates the key's state in the manager. After either outcome the registered
 * listener is removed from the manager, so later events look it up again.
 */
package ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.consent.XorDecoder;
import app.ads.load.AdLoadError;
import app.ads.load.AdPreloadListener;

public class NativeAdEventListener extends AdListener {
    public final NativeAdManager manager;
    /**
     * May be null; every event checks it before use.
     */
    public final AdPreloadListener listener;
    public final NativeAdRequestInfo request;

    public NativeAdEventListener(NativeAdManager manager, AdPreloadListener listener, NativeAdRequestInfo request) {
        this.manager = manager;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onAdClicked() {
        String tag = this.manager.tag;
        XorDecoder.decode(new byte[]{},
                new byte[]{});
        if (this.listener != null) {
            this.listener.onAdClicked();
        }
        if (this.manager.getAdListener(request.key) != null) {
            this.manager.getAdListener(request.key).onAdClicked();
        }

    }

    @Override
    public void onAdClosed() {
        String tag = this.manager.tag;
        XorDecoder.decode(new byte[]{},
                new byte[]{});
        if (this.listener != null) {
            this.listener.onAdClosed();
        }
        if (this.manager.getAdListener(request.key) != null) {
            this.manager.getAdListener(request.key).onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        String tag = this.manager.tag;
        XorDecoder.decode(new byte[]{}, new byte[]{});
        // State 2 replaces the 0 that requestAd wrote, so its lock check no longer turns away a
        // new request for this key. A null error reaches the preload listener as null.
        this.manager.setState(this.request.key, "", 2);
        if (this.listener != null) {
            this.listener.onLoaded(error == null ? null : new AdLoadError(error));
        }
        if (this.manager.getAdListener(this.request.key) != null) {
                this.manager.getAdListener(request.key).onAdFailedToLoad(error);
            }
        // Removal comes after notifying, so the registered listener still receives this failure.
        this.manager.removeListener(this.request.key);
    }

    @Override
    public void onAdImpression() {
        String tag = this.manager.tag;
        XorDecoder.decode(new byte[]{}, new byte[]{});
        if (this.listener != null) {
            this.listener.onAdImpression();
        }
        if (this.manager.getAdListener(this.request.key) != null) {
            this.manager.getAdListener(this.request.key).onAdImpression();
        }

    }

    @Override
    public void onAdLoaded() {
        // The preload listener is not called here; the ad object reaches it through
        // NativeAdLoadedListener. Only the key's state and expiry change, and the expiry is set to
        // 3,000,000.
        this.request.key.setState(1);
        this.request.key.expiryMillis = 3000000L;
        if (this.manager.getAdListener(this.request.key) != null) {
            this.manager.getAdListener(request.key).onAdLoaded();
        }
        this.manager.removeListener(this.request.key);
    }

    @Override
    public void onAdOpened() {
        String tag = this.manager.tag;
        XorDecoder.decode(new byte[]{},
                new byte[]{});
        if (this.listener != null) {
            this.listener.onAdOpened();
        }
        if (this.manager.getAdListener(this.request.key) != null) {
            this.manager.getAdListener(request.key).onAdOpened();
        }
    }
}
