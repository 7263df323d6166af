/*
 * Receives an ad loaded by NativeAdManager.loadAd and stores it under the unit's current key with
 * state 1 and a fresh timestamp. It delivers the ad, wrapped in a NativeAdWrapper, to the key's
 * registered listener when caching is on and to the construction callback otherwise. It then
 * starts loadAdAsync if the context is still reachable and refreshes the construction slot's
 * parent view.
 */
package ads.nativead;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.consent.LoadState;
import ads.consent.XorDecoder;
import app.ads.adlist.BannerManager;
import app.ads.load.AdLoadListener;

import java.lang.ref.WeakReference;

public class RetryNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdManager manager;
    public final NativeAdSlot config;
    public final NativeAdCallbacks callback;
    public LoadState adUnit;
    public final WeakReference contextRef;

    public RetryNativeAdListener(NativeAdManager manager, NativeAdSlot config, NativeAdCallbacks callback, WeakReference ref) {
        this.manager = manager;
        this.config = config;
        this.adUnit = config.adUnit;
        this.callback = callback;
        this.contextRef = ref;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd ad) {
        // The slot now registered for the key takes precedence over the construction slot. An
        // empty key drops the ad without storing it.
        final String key = this.manager.getKey(this.adUnit);
        AdLoadListener listener = (NativeAdCallbacks) this.manager.getListenerByKey(key);
        NativeAdSlot slot = (NativeAdSlot) this.manager.getStateByKey(key);
        if (slot == null) {
            slot = this.config;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }
        slot.adUnit.stateChangedAt = System.currentTimeMillis();
        LoadState unit = slot.adUnit;
        final long now = unit.stateChangedAt;

        this.manager.setState(unit, key, 1);
        this.manager.setAd(slot.adUnit, key, ad);
        String tag = this.manager.tag;
        XorDecoder.decode(new byte[]{},
                new byte[]{});
        if (this.manager.createConfig().cacheEnabled) {
            // With caching on, state 4 is set even when no listener is registered. Without
            // caching, it is set only when a callback exists.
            this.manager.state = 4;
            if (listener != null) {
                NativeAdWrapper wrapper = new NativeAdWrapper(ad);
                System.currentTimeMillis();
                listener.onFailed(wrapper);
            }
        } else if (this.callback != null) {
            this.manager.state = 4;
            NativeAdWrapper wrapper = new NativeAdWrapper(ad);
            System.currentTimeMillis();
            this.callback.onFailed(wrapper);
        }

        this.manager.cancelScheduled(key);
        // Passes the application context and skips the call once the context has been collected.
        if (this.contextRef.get() != null) {
            this.manager.loadAdAsync(((Context) this.contextRef.get()).getApplicationContext(), slot, this.callback);
        }

        // Uses the construction slot's view, which can differ from the slot resolved above.
        BannerManager.instance.remove(this.config.getParentView());
        this.manager.attachDrawListener(this.config.getParentView());
    }
}
