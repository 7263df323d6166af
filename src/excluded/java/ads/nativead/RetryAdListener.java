/*
 * Handles failure and lifecycle events for an ad requested by NativeAdManager.loadAd. Most events
 * look up the slot now registered under the unit's key and fall back to the slot given at
 * construction. A failure marks the unit with state 2 and may schedule another load. It then
 * reports the error to the key's registered listener when caching is on, or to the construction
 * callback otherwise. Clicks go to handleClick, and the first impression of a slot recorded as not
 * yet shown triggers reloadAd.
 */
package ads.nativead;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.consent.LoadState;
import ads.consent.XorDecoder;
import app.ads.load.AdLoadError;
import app.ads.load.AdLoadListener;

import java.lang.ref.WeakReference;

public class RetryAdListener extends AdListener {

    public final NativeAdManager manager;
    public final NativeAdSlot config;
    public final NativeAdCallbacks callback;
    /**
     * Taken from the slot at construction and used on each event to find the unit's current key.
     */
    public LoadState adUnit;
    /**
     * Weak, so this listener does not keep the context alive; get() may return null by the time an
     * event arrives.
     */
    public final WeakReference contextRef;

    public RetryAdListener(NativeAdManager manager, NativeAdSlot config, NativeAdCallbacks callback, WeakReference ref) {
        this.manager = manager;
        this.config = config;
        this.adUnit = config.adUnit;
        this.callback = callback;
        this.contextRef = ref;
    }

    @Override
    public void onAdClicked() {
        String tag = this.manager.tag;
        XorDecoder.decode(new byte[]{},
                new byte[]{});
        // The key is looked up per event, so a slot registered under the unit after the load
        // started is the one used.
        final String key = this.manager.getKey(this.adUnit);
        NativeAdCallbacks listener = (NativeAdCallbacks) this.manager.getListenerByKey(key);
        NativeAdSlot request = (NativeAdSlot) this.manager.getStateByKey(key);
        if (request == null) {
            request = this.config;
        }
        // handleClick gets the resolved slot's unit and request id, and gets a null context if the
        // context has been collected.
        this.manager.handleClick((Context) this.contextRef.get(), request.adUnit, request.requestId);
        if (!this.manager.createConfig().cacheEnabled) {
            NativeAdCallbacks callback = this.callback;
        }
    }

    @Override
    public void onAdClosed() {
        String tag = this.manager.tag;
        XorDecoder.decode(new byte[]{},
                new byte[]{});
        if (this.manager.createConfig().cacheEnabled) {
            final String key = this.manager.getKey(this.adUnit);
            NativeAdCallbacks listener = (NativeAdCallbacks) this.manager.getListenerByKey(key);
        } else {
            NativeAdCallbacks callback = this.callback;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        String tag = this.manager.tag;
        XorDecoder.decode(new byte[]{}, new byte[]{});

        final String key = this.manager.getKey(this.adUnit);
        AdLoadListener listener = (NativeAdCallbacks) this.manager.getListenerByKey(key);
        NativeAdSlot slot = (NativeAdSlot) this.manager.getStateByKey(key);
        if (slot == null) {
            slot = this.config;
        }
        // State 2 is written before any retry or callback, so NativeAdManager's state 0 check no
        // longer blocks a new load for the unit.
        this.manager.setState(slot.adUnit, key, 2);
        // A retry needs all of these: a non-empty unit id, a live context and an available
        // network. It cancels any pending timeout and then schedules the load with the application
        // context.
        if (!TextUtils.isEmpty(slot.adUnit.key) && this.contextRef.get() != null && this.manager.createConfig().isNetworkAvailable()) {
            this.manager.cancelTimeout(slot.adUnit);
            this.manager.scheduleLoad(((Context) this.contextRef.get())
                    .getApplicationContext(), slot, key, new AdLoadError(error), this.callback);
        }
        // The entry is cleared on every failure, retried or not, so onAdImpression finds no FALSE
        // entry from this load.
        this.manager.loadingStates.remove(slot.adUnit);

        // A null error reaches the listener as null. With caching on, the construction callback is
        // not notified.
        if (this.manager.createConfig().cacheEnabled) {
            if (listener != null) {
                listener.onLoaded(error == null ? null : new AdLoadError(error));
            }
        } else if (this.callback != null) {
            this.callback.onLoaded(error == null ? null : new AdLoadError(error));
        }

    }

    @Override
    public void onAdImpression() {
        String tag = this.manager.tag;
        XorDecoder.decode(new byte[]{}, new byte[]{});

        final String key = this.manager.getKey(this.adUnit);
        NativeAdCallbacks listener = (NativeAdCallbacks) this.manager.getListenerByKey(key);
        NativeAdSlot slot = (NativeAdSlot) this.manager.getStateByKey(key);
        if (slot == null) {
            slot = this.config;
        }

        // Only an explicit FALSE, as loadAd stores for a slot not yet shown, triggers reloadAd.
        // Removing the entry first limits this to one reload per entry.
        if (this.manager.loadingStates.get(slot.adUnit) != null && Boolean.FALSE.equals(this.manager.loadingStates.get(slot.adUnit))) {
            this.manager.loadingStates.remove(slot.adUnit);
            this.manager.reloadAd((Context) this.contextRef.get(), slot.adUnit, slot.requestId);
        }
        if (!this.manager.createConfig().cacheEnabled) {
            NativeAdCallbacks callback = this.callback;
        }
    }

    /**
     * Left empty: the loaded ad arrives through RetryNativeAdListener.
     */
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
        String tag = this.manager.tag;
        XorDecoder.decode(new byte[]{},
                new byte[]{});
        if (this.manager.createConfig().cacheEnabled) {
            final String key = this.manager.getKey(this.adUnit);
            NativeAdCallbacks listener = (NativeAdCallbacks) this.manager.getListenerByKey(key);

        } else {
            NativeAdCallbacks callback = this.callback;

        }
    }
}
