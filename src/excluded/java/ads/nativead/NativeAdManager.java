/*
 * Singleton loader for native ads built on AdCacheManager, with two entry points. requestAd serves
 * a request from the cache when a fresh ad is stored. Otherwise it marks the key with state 0
 * under lock and starts an AdLoader whose results come back through NativeAdEventListener and
 * NativeAdLoadedListener. loadAd binds an ad to a slot's parent view by registering the slot's
 * callbacks and state, then either reuses a cached ad or loads one with RetryAdListener and
 * RetryNativeAdListener. The shared lock makes the state check and the write of 0 one step, so
 * concurrent callers see each other's load.
 */
package ads.nativead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import ads.consent.AdManager;
import ads.consent.LoadState;
import ads.consent.XorDecoder;
import app.ads.adlist.BannerManager;
import app.ads.load.AdCacheManager;
import app.ads.load.AdCacheManager.AdCacheCallback;
import app.ads.load.AdLoadListener;
import app.ads.load.AdPreloadListener;
import app.ads.load.AdRequestHolder;
import app.ads.load.AdStateBase;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

public class NativeAdManager extends AdCacheManager {

    @SuppressLint({"StaticFieldLeak"})
    public static final NativeAdManager INSTANCE = new NativeAdManager();
    /**
     * Ad-arrival callbacks waiting on a load already in flight for the same LoadState.
     * NativeAdLoadedListener calls and removes the entry for its key. loadAd removes the entry
     * before starting its own load.
     */
    public HashMap<LoadState, NativeAd.OnNativeAdLoadedListener> pendingLoaders = new HashMap<>();
    /**
     * One value shared by all slots, not kept per key; it starts at -1. loadAd and
     * RetryNativeAdListener set it to 4 when delivering an ad, and NativeAdDelegate.onFailed skips
     * its placeholder while it is 4 and sets 7 otherwise.
     */
    public int state = -1;

    @Override
    public void requestAd(AdRequestHolder info, @Nullable AdPreloadListener listener) {
        NativeAdRequestInfo request = (NativeAdRequestInfo) info;


        AdManager session = AdManager.instance;
        session.isInitialized();
        // A null request, a null key or an empty unit id ends at once with onLoaded(null). The
        // listener is cast to AdCacheCallback and called on this path and below, so it must be
        // non-null and of that type.
        if (request == null || request.key == null || TextUtils.isEmpty(request.key.key)) {
            ((AdCacheCallback) listener).onLoaded(null);
            return;
        }

        // When the session is tagged, the unit id is replaced by a decoded value before the cache
        // lookup and the load.
        if (session.isTagged()) {
            String unitId = XorDecoder.decode(new byte[]{}, new byte[]{});
            request.key.key = unitId;
        }

        final NativeAd ad = (NativeAd) this.getAd(request.key, "");

        if (this.createConfig().cacheEnabled && ad != null && !this.isTimedOut(request.key)) {
            // a fresh ad is already cached, go on with the next request
            ((AdCacheCallback) listener).onFailed(new NativeAdWrapper(ad));

            // The cached ad also goes to the manager's current NativeAdCallbacks, but only if all
            // of these hold: the request is not loaded, the key is not idle, its state is 1, it
            // has not timed out and a listener is set. Either way no new load starts.
            if (request.loaded
                    || this.isIdle(request.key, "")
                    || this.getState(request.key, "") != 1
                    || this.isTimedOut(request.key) || this.getListener() == null)
                return;

            ((NativeAdCallbacks) this.getListener()).onFailed(new NativeAdWrapper(ad));
            return;
        }

        Objects.requireNonNull(request.key);
        // Check-and-set under lock: an unloaded request that finds state 0 gets onLoaded(null) and
        // returns, so it does not start a second load. A loaded request passes and loads again.
        synchronized (lock) {
            if (!request.loaded && this.getState(request.key, "") == 0) {
                XorDecoder.decode(new byte[]{},
                                new byte[]{});
                ((AdCacheCallback) listener).onLoaded(null);
                return;

            }

            this.setState(request.key, "", 0);
        }

        final NativeAdEventListener eventListener = new NativeAdEventListener(this, listener, request);
        final NativeAdLoadedListener loadListener = new NativeAdLoadedListener(this, request, listener);

        XorDecoder.decode(new byte[]{},
                        new byte[]{});
        this.cancelTimeout(request.key);


        // The AdLoader sends the ad to loadListener and sends failures and lifecycle events to
        // eventListener. It uses the session context and the possibly replaced unit id.
        AdLoader.Builder builder = new AdLoader.Builder(session.getContext(), request.key.key);
        builder.forNativeAd(loadListener);
        builder.withNativeAdOptions((NativeAdOptions) null);
        AdLoader loader = builder.withAdListener(eventListener).build();

        AdRequest.Builder requestBuilder = new AdRequest.Builder();


        Objects.requireNonNull(this.createConfig());
        // Asks for one ad with an HTTP timeout of 1000 * 60 = 60,000 ms, that is 60 seconds.
        loader.loadAds(requestBuilder.setHttpTimeoutMillis(1000 * 60).build(), 1);

    }


    @Override
    public AdConfig createConfig() {
        // Each call reads AdManager.instance's config again, so cacheEnabled may differ between
        // calls within one load.
        return AdManager.instance.getConfig().settings;
    }


    @Override
    public void loadAd(Context context, AdStateBase slotState, @Nullable AdLoadListener loadListener) {
        final NativeAdSlot config = (NativeAdSlot) slotState;

        final NativeAdCallbacks callback = (NativeAdCallbacks) loadListener;
        AdManager session = AdManager.instance;

        session.isInitialized();

        // Without a slot or a parent view, nothing is loaded and no callback fires.
        if (config != null && config.getParentView() != null) {
            final Object viewTag = config.getParentView().getTag();
            // A null or empty view tag makes the key's count 1 once inside the lock.
            final boolean invalidTag = viewTag == null || viewTag.toString().isEmpty();

            // Held weakly so pending load and retry listeners do not keep the context alive; later
            // uses of contextRef.get() may return null.
            final WeakReference contextRef = new WeakReference<>(context);
            final String key = getTag2(config);
            synchronized (lock) {
                // A key that is already ready returns before any registration or load.
                if (isReady(key)) {
                    return;
                }
                if (invalidTag) {
                    this.setCount(key, 1);
                }

                // With caching on, a callback is stored in cache2 only when getListenerByKey finds
                // none for the key. The stored one then becomes the manager's listener, so the
                // first registration for a key wins.
                if (this.createConfig().cacheEnabled) {
                    if (this.getListenerByKey(key) == null) {
                        synchronized (this) {
                            if (this.cache2 != null) {
                                this.cache2.put(key, callback);
                            }
                        }
                    }

                    this.setListener((NativeAdCallbacks) this.getListenerByKey(key));
                }

                this.putState(key, config);
                this.setKey(config.adUnit, key);
                if (!config.shown) {
                    this.startLoad((Context) contextRef.get(), config.adUnit, config.requestId);
                }

                this.attachDrawListener(config.getParentView());
            }

            if (session.isTagged()) {
                String unitId = XorDecoder.decode(new byte[]{}, new byte[]{});
                config.adUnit.key = unitId;
            }

            // Loading goes ahead only while the context is reachable and the unit id is non-empty.
            // Otherwise the unit gets state 2 and the callback, if any, gets onLoaded(null).
            if (contextRef.get() != null && !TextUtils.isEmpty(config.adUnit.key)) {
                BannerManager.instance.load(config.getParentView(), new NativeAdDelegate(this, config));
                final NativeAd ad = (NativeAd) this.getAd(config.adUnit, key);
                // Cache reuse needs all of these: caching on, a stored ad, a slot that is neither
                // stale nor loading, and a unit that is not idle. If any one fails, the else
                // branch loads a fresh ad.
                if (this.createConfig().cacheEnabled && ad != null && !this.isStale(config) && !config.loading && !this.isIdle(config.adUnit, key)) {
                    // Even with a usable cached ad, nothing is delivered unless a listener is
                    // registered for the key and the unit's state is 1.
                    if (this.getListenerByKey(key) != null && this.getState(config.adUnit, key) == 1) {
                        if (!config.shown) {
                            this.restoreView((Context) contextRef.get(), config.adUnit, config.requestId);
                        }

                        // loadAdAsync runs only when pendingTimeouts has no entry for the unit,
                        // and the key's scheduled work is cancelled first.
                        final boolean timeoutActive = this.pendingTimeouts.get(config.adUnit) != null;
                        if (!timeoutActive) {
                            this.cancelScheduled(key);
                            this.loadAdAsync((Context) contextRef.get(), config, callback);
                        }

                        // Setting 4 before delivery stops NativeAdDelegate.onFailed from replacing
                        // it with 7 and showing a placeholder.
                        this.state = 4;
                        ((NativeAdCallbacks) this.getListenerByKey(key)).onFailed(new NativeAdWrapper(ad));
                        BannerManager.instance.remove(config.getParentView());
                        this.attachDrawListener(config.getParentView());
                    }

                } else {
                    // FALSE marks a slot not yet shown. RetryAdListener.onAdImpression later finds
                    // that FALSE, removes it and calls reloadAd once.
                    if (!config.shown) {
                        this.loadingStates.put(config.adUnit, Boolean.FALSE);
                    } else {
                        this.loadingStates.remove(config.adUnit);
                    }

                    // Both flags are cleared, so the lock check below turns only on the unit's
                    // state.
                    config.loading = false;
                    config.shown = false;

                    Objects.requireNonNull(config.adUnit);
                    final RetryAdListener retryListener = new RetryAdListener(this, config, callback, contextRef);
                    final RetryNativeAdListener nativeListener = new RetryNativeAdListener(this, config, callback, contextRef);

                    synchronized (lock) {
                        // A load for this unit is already running: queue the listeners instead of starting another.
                        if (!config.loading && this.getState(config.adUnit, key) == 0) {
                            XorDecoder.decode(new byte[]{}, new byte[]{});
                            synchronized (this) {
                                if (this.listeners != null) {
                                    this.listeners.put(config.adUnit, retryListener);
                                }
                            }
                            this.pendingLoaders.put(config.adUnit, nativeListener);
                            return;
                        }

                        // Reaching here means no load is running, so the old listener is removed
                        // and state 0 marks this load for later callers.
                        this.removeListener(config.adUnit);
                        this.setState(config.adUnit, key, 0);
                    }

                    config.adUnit.lastEventTime = System.currentTimeMillis();
                    // Any queued loader for the unit is dropped, because nativeListener is
                    // attached to this load directly.
                    this.pendingLoaders.remove(config.adUnit);
                    XorDecoder.decode(new byte[]{},
                            new byte[]{});
                    this.cancelTimeout(config.adUnit);
                    this.cancelScheduled(key);
                    AdLoader.Builder builder = new AdLoader.Builder((Context) contextRef.get(), config.adUnit.key);
                    builder.forNativeAd(nativeListener);
                    builder.withNativeAdOptions((NativeAdOptions) null);
                    // retryListener gets failures and lifecycle events, while nativeListener gets
                    // the ad itself.
                    AdLoader loader = builder.withAdListener(retryListener).build();

                    AdRequest.Builder requestBuilder = new AdRequest.Builder();


                    Objects.requireNonNull(this.createConfig());
                    // Same request shape as in requestAd: one ad and a 60-second HTTP timeout.
                    loader.loadAds(requestBuilder.setHttpTimeoutMillis(1000 * 60).build(), 1);

                }
            } else {
                this.setState(config.adUnit, key, 2);

                if (callback != null) {
                    callback.onLoaded(null);
                }
            }
        } else {
            XorDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public int getLoaderType() {
        return 4;
    }
}
