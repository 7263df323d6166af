/*
 * Manages AdMob banner AdViews for app containers, storing one view and one numeric state per
 * LoadState and key in the maps inherited from AdCacheManager. Queued preloads enter through
 * loadAd, which loads a view or moves the callback's queue on. Container loads enter through load
 * or loadAdForActivity and reach loadBanner, which registers the container's forwarder, starts a
 * native placeholder via BannerManager, and builds an AdListener that routes SDK events back to
 * whichever forwarder is stored under the state's current key. pauseAd, resumeAd and destroyAd
 * take a container whose tag string is that key and record 2, 1 or 3 with setCount. As used here,
 * state 0 is set just before a network load, 1 on success and 2 on failure, and the shared lock
 * guards those transitions.
 */
package app.ads.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.consent.AdManager;
import ads.consent.LoadState;
import ads.consent.XorDecoder;
import app.ads.load.AdCacheManager;
import app.ads.load.AdLoadError;
import app.ads.load.AdLoadListener;
import app.ads.sdk.core.lib.cache.AdLoadRequest;
import app.ads.load.AdPreloadListener;
import app.ads.load.AdRequestHolder;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;
import app.ads.adlist.AdListListenerAdapter;
import app.ads.adlist.BannerManager;
import app.ads.adlist.BannerView;
import app.ads.adlist.NativeAd2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 * Subclass of AdCacheManager whose single shared instance serves every banner container, so the
 * inherited maps and the loadState field are shared by all of them.
 */
public class BannerAdManager extends AdCacheManager {
    /**
     * Idle limit in milliseconds for resumeAd: if 45000 ms have passed since lastEventTime, 45000
     * > 30000 forces a refresh, while 20000 ms does not.
     */
    private static final long TIMEOUT_IDLE = 30L * 1000L;
    @SuppressLint("StaticFieldLeak")
    public static final BannerAdManager instance = new BannerAdManager();
    // state of the current banner, -1 when none is shown
    public int loadState = -1;

    /**
     * Reads the banner section of the global config on every call, so the enabled, cacheEnabled
     * and retry flags are never held locally and a config change takes effect on the next check.
     */
    @Override
    public BannerCache createConfig() {
        return AdManager.instance.getConfig().banner;
    }

    /**
     * Fixed loader type value reported to the base class.
     */
    @Override
    public int getLoaderType() {
        return 3;
    }

    /**
     * Casts to the adaptive request and forwarder types; any other request or listener type makes
     * the cast throw ClassCastException.
     */
    @Override
    public void load(Context context, AdLoadRequest request, @Nullable AdLoadListener adLoadListener) {
        loadBanner(context, (AdaptiveBannerRequest) request, (BannerEventForwarder) adLoadListener);
    }

    /**
     * Queue-driven preload: the listener must be an AdCacheCallback, and each exit either reports
     * a null result or dequeues the callback's next request, so a queue never stalls on this call.
     */
    @Override
    public void loadAd(AdRequestHolder request, @Nullable AdPreloadListener listener) {
        InlineBannerRequest bannerRequest = (InlineBannerRequest) request;
        AdManager manager = AdManager.instance;
        manager.isInitialized();
        // A disabled config or a null request ends the load at once with a null result.
        if (!createConfig().enabled || bannerRequest == null) {
            ((AdCacheManager.AdCacheCallback) listener).onLoaded(null);
            return;
        }
        // Requests with network extras are not loaded here; the queue is only advanced.
        if (bannerRequest.hasNetworkExtras()) {
            XorDecoder.decode(new byte[]{},
                    new byte[]{});
            AdCacheManager.AdCacheCallback callback = (AdCacheManager.AdCacheCallback) listener;
            String tag = callback.outer.adTag;
            XorDecoder.decode(new byte[]{},
                    new byte[]{});
            // Drains the callback's queue one item at a time: the head is removed and loaded with
            // the same done runnable, and done runs only once the queue is empty.
            if (callback.outer.queue.isEmpty()) {
                callback.done.run();
            } else {
                AdRequestHolder item = callback.outer.queue.remove(0);
                callback.outer.loadWithCallback(item, callback.done);
            }
            return;
        }

        // When the manager is tagged, the state's key is overwritten with a unit id picked by
        // whether the request has network extras.
        if (manager.isTagged()) {
            String unitId;
            if (bannerRequest.hasNetworkExtras()) {
                unitId = XorDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                unitId = XorDecoder.decode(new byte[]{}, new byte[]{});
            }
            bannerRequest.loadState.key = unitId;
        }
        LoadState loadState = bannerRequest.loadState;
        // A missing key cannot become an ad unit id, so the state is marked 2 (failed) and a null
        // result is reported.
        if (loadState == null || TextUtils.isEmpty(loadState.key)) {
            if (bannerRequest.loadState != null)
                setState(bannerRequest.loadState, "", 2);
            ((AdCacheManager.AdCacheCallback) listener).onLoaded(null);
            return;
        }

        AdView adView = (AdView) getAd(bannerRequest.loadState, "");
        // Reuse path: a stored view in state 1 that has not timed out needs no network call, so
        // loadState becomes 3 and the queue moves to its next item.
        if (adView != null && getState(bannerRequest.loadState, "") == 1 && !isTimedOut(bannerRequest.loadState)) {
            // a fresh ad is already cached, go on with the next request
            this.loadState = 3;
            AdCacheManager.AdCacheCallback callback1 = (AdCacheManager.AdCacheCallback) listener;
            String tag = callback1.outer.adTag;
            XorDecoder.decode(new byte[]{},
                    new byte[]{});
            if (callback1.outer.queue.isEmpty()) {
                callback1.done.run();
            } else {
                AdRequestHolder item = callback1.outer.queue.remove(0);
                callback1.outer.loadWithCallback(item, callback1.done);
            }
        } else {
            synchronized (lock) {
                // State 0 means a load for this state is already running; a request that is not
                // marked cached does not start a second one.
                if (!bannerRequest.cached && getState(bannerRequest.loadState, "") == 0) {
                    XorDecoder.decode(new byte[]{},
                            new byte[]{});
                    ((AdCacheManager.AdCacheCallback) listener).onLoaded(null);
                    return;
                }

                Objects.requireNonNull(bannerRequest.loadState);

                // Wraps the queue callback so SDK events for this request reach it.
                BannerAdListener an = new BannerAdListener(this, listener, bannerRequest);

                // A stored view gets the new listener so its next events go to this request rather
                // than an earlier one.
                if (adView != null) {
                    XorDecoder.decode(new byte[]{},
                            new byte[]{});
                    adView.setAdListener(an);
                } else {
                    XorDecoder.decode(new byte[]{},
                            new byte[]{});
                }
                XorDecoder.decode(new byte[]{},
                        new byte[]{});
                // Without a stored view, a new one is built from the manager's context with the
                // request's size and its key as the unit id.
                if (adView == null) {
                    adView = new AdView(manager.getContext());
                    adView.setAdSize(bannerRequest.adSize);
                    adView.setAdUnitId(bannerRequest.loadState.key);
                    adView.setAdListener(an);
                }

                // The view is stored and set to state 0 before loadAd, and any pending timeout is
                // cancelled so an older timer does not act on this new load.
                setAd(bannerRequest.loadState, "", adView);
                setState(bannerRequest.loadState, "", 0);
                cancelTimeout(bannerRequest.loadState);

                // Without a supplied AdRequest, a default one with a 60000 ms HTTP timeout is
                // built.
                AdRequest adRequest = bannerRequest.adRequest;
                if (adRequest == null) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    Objects.requireNonNull(createConfig());
                    adRequest = builder.setHttpTimeoutMillis(60000).build();
                }
                adView.loadAd(adRequest);
            }
        }
    }

    /**
     * Main container path: registers the request under its key, starts the placeholder, then
     * either reuses a loaded view or starts a new AdView load whose events are routed through
     * listener2.
     */
    public void loadBanner(Context context, AdaptiveBannerRequest request, @Nullable BannerEventForwarder listener) {
        AdManager manager = AdManager.instance;
        manager.isInitialized();
        // With no request or no container nothing can be attached, so only the listener's
        // onFailed(null) is called.
        if (request == null || request.getContainer() == null) {
            XorDecoder.decode(new byte[]{},
                    new byte[]{});
            if (listener != null) {
                listener.onFailed(null);
            }
            return;
        }

        // a container without a tag has not been counted yet
        boolean needCount = request.getContainer().getTag() == null || request.getContainer().getTag().toString().isEmpty();
        // The key links the request, its forwarder, its stored view and the container tag used by
        // pauseAd, resumeAd and destroyAd.
        String key = getRequestKey(request);
        XorDecoder.decode(new byte[]{},
                new byte[]{});
        synchronized (lock) {
            // When isReady reports true for the key, the call returns here without attaching,
            // notifying or loading.
            if (isReady(key)) {
                return;
            }

            // Count 1 is the same value resumeAd records; pauseAd records 2 and destroyAd 3.
            if (needCount) {
                setCount(key, 1);
            }

            // The first forwarder stored for a key in cache2 is kept, and later forwarders for
            // that key do not replace it; the active listener is then set to the stored one.
            if (createConfig().enabled && !request.hasNetworkExtras()) {
                if (getListenerByKey(key) == null) {
                    synchronized (this) {
                        if (cache2 != null)
                            cache2.put(key, listener);
                    }
                }
                setListener((BannerEventForwarder) getListenerByKey(key));
            }

            // setKey ties the LoadState to this key so getKey(loadState) in the callbacks below
            // can find the request and forwarder again.
            putState(key, request);
            setKey(request.loadState, key);

            // Only requests not marked cached call startLoad; resumeAd sets cached to true before
            // calling back in.
            if (!request.cached) {
                startLoad(context, request.loadState, request.adUnit);
            }

            attachDrawListener(request.getContainer());
        }

        // Weak reference read by the retry path in onAdFailedToLoad; because the context parameter
        // is still held during this call, the check right after the placeholder load is null only
        // when context itself was null.
        WeakReference<Context> contextRef = new WeakReference<>(context);
        if (manager.isTagged()) {
            String unitId;
            if (request.hasNetworkExtras()) {
                unitId = XorDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                unitId = XorDecoder.decode(new byte[]{}, new byte[]{});
            }
            request.loadState.key = unitId;
        }

        // Placeholder race: a native placeholder is shown only if a listener is set and the AdView
        // has not already loaded (loadState 3); a null ViewConfig from the forwarder means no
        // placeholder.
        BannerManager.instance.load(request.getContainer(), new AdListListenerAdapter() {
            @Override
            public void onLoaded(ResultHolder<List<NativeAd2>> native_list) {
                if (BannerAdManager.this.getListener() != null && BannerAdManager.this.loadState != 3) {
                    // Marks that the placeholder, not the AdView, is the one shown.
                    BannerAdManager.this.loadState = 7;
                    BannerView.ViewConfig config = ((BannerEventForwarder) BannerAdManager.this.getListener()).getPlaceholder(native_list);
                    if (config != null) {
                        BannerManager.instance.showBanner(request.getContainer(), native_list.value, config);
                    }
                }
            }

            @Override
            public void onFailed(LoadError loadError) {
            }

            @Override
            public BannerView.ViewConfig getPlaceholder(ResultHolder<List<NativeAd2>> native_list) {
                return null;
            }
        });
        if (contextRef.get() == null) {
            XorDecoder.decode(new byte[]{},
                    new byte[]{});
            setState(request.loadState, key, 2);
            if (listener != null) {
                listener.onFailed(null);
            }
            return;
        }

        LoadState loadState = request.loadState;
        // A missing key means no unit id, so the state is marked 2 and the caller's listener gets
        // onFailed(null).
        if (loadState == null || TextUtils.isEmpty(loadState.key)) {
            XorDecoder.decode(new byte[]{},
                    new byte[]{});
            setState(request.loadState, key, 2);
            if (listener != null) {
                listener.onFailed(null);
            }
            return;
        }
        // SDK listener for the view; each callback resolves the key from its LoadState when the
        // event fires, so events follow whichever key the state was last linked to by setKey.
        AdListener listener2 = new AdListener() {
            public LoadState loadState = request.loadState;

            @Override
            public void onAdLoaded() {
                String tag = adTag;
                XorDecoder.decode(new byte[]{}, new byte[]{});
                // Falls back to the request captured by this call when no stored state exists for
                // the resolved key.
                String key2 = getKey(loadState);
                BannerEventForwarder crListener = (BannerEventForwarder) getListenerByKey(key2);
                AdaptiveBannerRequest bannerRequest = (AdaptiveBannerRequest) getStateByKey(key2);
                if (bannerRequest == null) {
                    bannerRequest = request;
                }
                // Stamps the success time, then marks the state 1 (loaded) before any listener
                // runs.
                bannerRequest.loadState.stateChangedAt = System.currentTimeMillis();
                LoadState loadState2 = bannerRequest.loadState;
                long currentTime = loadState2.stateChangedAt;
                setState(loadState2, key2, 1);
                AdView adView = (AdView) getAd(bannerRequest.loadState, key2);
                // Disabled config or network extras: the result goes to the forwarder passed to
                // loadBanner; otherwise it goes to the key's stored forwarder and loadAdAsync is
                // started after clearLoading. Both set loadState 3, which stops the placeholder
                // from showing later.
                if (!createConfig().enabled || bannerRequest.hasNetworkExtras()) {
                    BannerAdManager.this.loadState = 3;
                    AdLoadListener loadListener = listener;
                    if (loadListener != null) {
                        AdViewHolder holder = new AdViewHolder(adView);
                        System.currentTimeMillis();
                        loadListener.onLoaded(holder);
                    }
                } else {
                    BannerAdManager.this.loadState = 3;
                    if (crListener != null) {
                        AdViewHolder holder = new AdViewHolder(adView);
                        System.currentTimeMillis();
                        crListener.onLoaded(holder);
                    }
                    clearLoading(key2);
                    loadAdAsync(context, bannerRequest, crListener);
                }

                // attachAdView itself does nothing when cacheEnabled is false.
                if (bannerRequest.getContainer() != null) {
                    attachAdView(bannerRequest.getContainer(), adView);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                String tag = adTag;
                XorDecoder.decode(new byte[]{},
                        new byte[]{});
                String key2 = getKey(loadState);
                AdLoadListener aLoadListener = (BannerEventForwarder) getListenerByKey(key2);
                AdaptiveBannerRequest bannerRequest = (AdaptiveBannerRequest) getStateByKey(key2);
                if (bannerRequest == null) {
                    bannerRequest = request;
                }
                // The state becomes 2 and the impression flag is dropped, so a failed load never
                // reports an impression.
                setState(loadState, key2, 2);
                reportFlags.remove(loadState);

                // Retries only when there are no network extras, the key is set, the context is
                // still reachable and the config allows retries; the timeout is cancelled first.
                if (!bannerRequest.hasNetworkExtras()
                        && !TextUtils.isEmpty(loadState.key)
                        && contextRef.get() != null
                        && createConfig().isRetryEnabled()) {
                    cancelTimeout(loadState);
                    retryLoad(contextRef.get().getApplicationContext(), bannerRequest, key2, new AdLoadError(loadAdError), aLoadListener);
                }
                boolean enabled = createConfig().enabled;
                // Stays null, so a null LoadAdError reaches onFailed as null.
                AdLoadError loadError = null;
                // Failures follow the same routing as successes: the key's stored forwarder when
                // enabled without extras, else the listener passed to loadBanner.
                if (enabled && !bannerRequest.hasNetworkExtras()) {
                    if (aLoadListener != null) {
                        aLoadListener.onFailed(loadAdError != null ? new AdLoadError(loadAdError) : loadError);
                    }
                } else {
                    AdLoadListener loadListener = listener;
                    if (loadListener != null) {
                        loadListener.onFailed(loadAdError != null ? new AdLoadError(loadAdError) : loadError);
                    }
                }
            }

            @Override
            public void onAdOpened() {
                String tag = adTag;
                XorDecoder.decode(new byte[]{}, new byte[]{});
                if (createConfig().enabled && !request.hasNetworkExtras()) {
                    String key2 = getKey(loadState);
                    BannerEventForwarder crListener = (BannerEventForwarder) getListenerByKey(key2);
                } else {
                    BannerEventForwarder crListener = listener;
                }
            }

            @Override
            public void onAdClicked() {
                String tag = adTag;
                XorDecoder.decode(new byte[]{}, new byte[]{});
                String key2 = getKey(loadState);
                BannerEventForwarder crListener = (BannerEventForwarder) getListenerByKey(key2);
                AdaptiveBannerRequest bannerRequest = (AdaptiveBannerRequest) getStateByKey(key2);
                if (bannerRequest == null) {
                    bannerRequest = request;
                }

                // Every click is reported with the resolved request's state and ad unit.
                reportClick(context, bannerRequest.loadState, bannerRequest.adUnit);
                if (!createConfig().enabled || bannerRequest.hasNetworkExtras()) {
                    BannerEventForwarder bannerEventForwarder = listener;
                }
            }

            @Override
            public void onAdClosed() {
                String tag = adTag;
                XorDecoder.decode(new byte[]{}, new byte[]{});
                if (createConfig().enabled && !request.hasNetworkExtras()) {
                    String key2 = getKey(loadState);
                    BannerEventForwarder crListener = (BannerEventForwarder) getListenerByKey(key2);
                } else {
                    BannerEventForwarder crListener = listener;
                }
            }

            @Override
            public void onAdImpression() {
                String tag = adTag;
                XorDecoder.decode(new byte[]{},
                        new byte[]{});
                String key2 = getKey(loadState);
                BannerEventForwarder crListener = (BannerEventForwarder) getListenerByKey(key2);
                AdaptiveBannerRequest bannerRequest = (AdaptiveBannerRequest) getStateByKey(key2);
                if (bannerRequest == null) {
                    bannerRequest = request;
                }
                // Reports an impression once: the flag must be present and false, and it is
                // removed before reporting, so repeat impressions are not reported again.
                if (reportFlags.get(loadState) != null && Boolean.FALSE.equals(reportFlags.get(loadState))) {
                    reportFlags.remove(loadState);

                    reportImpression(context, loadState, bannerRequest.adUnit);
                }
                if (!createConfig().enabled || bannerRequest.hasNetworkExtras()) {
                    BannerEventForwarder bannerEventForwarder = listener;
                }
            }
        };

        // Any view already stored for this state and key is given listener2 so its events run
        // through this call's routing.
        AdView adView = (AdView) getAd(request.loadState, key);

        if (adView != null) {
            XorDecoder.decode(new byte[]{}, new byte[]{});
            adView.setAdListener(listener2);
        } else {
            XorDecoder.decode(new byte[]{}, new byte[]{});
        }
        // the cached view can be reused only when it is ready and not stale
        boolean hasView = adView != null && adView.getAdSize() != null && !TextUtils.isEmpty(adView.getAdUnitId())
                && getState(request.loadState, key) == 1 && !isStale(request);

        // New-load path: config disabled, network extras present, or no reusable view.
        if (!createConfig().enabled || request.hasNetworkExtras() || !hasView) {
            // A fresh request arms the one-time impression report with false; a cached request
            // clears it so a re-shown view is not reported again.
            if (!request.cached) {
                reportFlags.put(request.loadState, false);
            } else {
                reportFlags.remove(request.loadState);
            }

            synchronized (lock) {
                Objects.requireNonNull(request.loadState);
                // When a reload is flagged or the state is not 0, a new AdView is built and
                // loaded; state 0 means a load is already running, so listener2 is only stored
                // under the state and no request is made.
                if (request.reloading || getState(request.loadState, key) != 0) {
                    XorDecoder.decode(new byte[]{},
                            new byte[]{});
                    reloadAd(request, key, listener2);
                    return;
                }
                XorDecoder.decode(new byte[]{}, new byte[]{});
                LoadState loadState2 = request.loadState;
                synchronized (this) {
                    if (listeners != null) {
                        listeners.put(loadState2, listener2);
                    }
                }
            }
            return;
        }

        XorDecoder.decode(new byte[]{},
                new byte[]{});
        // Reuse path: the stored view is loaded and not stale; fresh requests still call preload.
        if (!request.cached) {
            preload(context, request.loadState, request.adUnit);
        }

        if (!request.reloading) {
            // An idle state replaces the view via reloadAd; a loaded state with a forwarder
            // instead hands the stored view to the forwarder at once, first starting loadAdAsync
            // when containsState is false.
            if (isIdle(request.loadState, key)) {
                XorDecoder.decode(new byte[]{},
                        new byte[]{});
                reloadAd(request, key, listener2);
            } else if (getListenerByKey(key) != null && getState(request.loadState, key) == 1) {
                XorDecoder.decode(new byte[]{}, new byte[]{});
                if (!containsState(request.loadState)) {
                    clearLoading(key);
                    loadAdAsync(contextRef.get(), request, (BannerEventForwarder) getListenerByKey(key));
                }
                ((BannerEventForwarder) getListenerByKey(key)).onLoaded(new AdViewHolder(adView));
            }
        } else {
            XorDecoder.decode(new byte[]{},
                    new byte[]{});
            reloadAd(request, key, listener2);
        }

        // The stored view is placed into the container whether it was delivered or replaced.
        if (request.getContainer() != null) {
            attachAdView(request.getContainer(), adView);
        }
    }

    /**
     * Activity entry point: a null activity fails at once, so forwarder must be non-null;
     * otherwise it builds an adaptive-size request around the given layout and calls loadBanner.
     */
    public void loadAdForActivity(Activity activity, ViewGroup wrlayout, LoadState loadState, String adUnit, BannerEventForwarder forwarder) {
        WeakReference<Activity> wractivity = new WeakReference<>(activity);
        if (wractivity.get() == null) {
            forwarder.onFailed(null);
            return;
        }
        Context context = wractivity.get();
        AdSize adSize = AdSizes.adaptiveSize;
        AdaptiveBannerRequest request = new AdaptiveBannerRequest(loadState, adUnit, wrlayout, adSize, wrlayout, null);
        loadBanner(context, request, forwarder);
    }

    /**
     * Always builds a new AdView: the container's context is used only for requests with network
     * extras whose container has one, otherwise the manager's context.
     */
    public final void reloadAd(AdaptiveBannerRequest request, String key, AdListener listener) {
        AdView adView;
        if (!request.hasNetworkExtras() || request.getContainer() == null || request.getContainer().getContext() == null) {
            adView = new AdView(AdManager.instance.getContext());
        } else {
            adView = new AdView(request.getContainer().getContext());
        }

        adView.setAdSize(request.adSize);
        adView.setAdUnitId(request.loadState.key);
        XorDecoder.decode(new byte[]{}, new byte[]{});
        String unitId = request.loadState.key;
        adView.setAdListener(listener);
        // Clearing both flags makes the next loadBanner for this request a fresh, non-reloading
        // load.
        request.reloading = false;
        request.cached = false;

        // Drops any listener stored under this state while a load was running, since the new view
        // carries its own listener.
        removeListener(request.loadState);

        setAd(request.loadState, key, adView);
        refreshAd(request, adView);
    }

    /**
     * Under the lock, restarts loading on the given view: stamps lastEventTime, re-registers the
     * request, clears timeout and loading markers, and sets state 0 before loadAd.
     */
    public final void refreshAd(AdaptiveBannerRequest request, AdView adView) {
        synchronized (lock) {
            long currentTime = System.currentTimeMillis();
            // lastEventTime is what resumeAd compares against the 30000 ms idle limit.
            request.loadState.lastEventTime = currentTime;
            String key = getRequestKey(request);
            putState(getRequestKey(request), request);
            cancelTimeout(request.loadState);
            clearLoading(key);
            setState(request.loadState, key, 0);
            request.reloading = false;
            putState(key, request);

            AdRequest adRequest = request.adRequest;
            if (adRequest == null) {
                AdRequest.Builder builder = new AdRequest.Builder();
                Objects.requireNonNull(createConfig());
                adRequest = builder.setHttpTimeoutMillis(60000).build();
            }
            XorDecoder.decode(new byte[]{},
                    new byte[]{});

            request.hasNetworkExtras();

            adView.loadAd(adRequest);
        }
    }

    /**
     * Places the view as the container's AdView, but only when caching is enabled in the config.
     */
    public final void attachAdView(ViewGroup view, AdView adView) {
        if (!createConfig().cacheEnabled) {
            return;
        }
        XorDecoder.decode(new byte[]{}, new byte[]{});
        synchronized (lock) {
            if (view != null && adView != null) {
                adView.resume();
                // Already the container's child: only the draw listener is re-attached.
                if (isViewAttached(view, adView)) {
                    XorDecoder.decode(new byte[]{}, new byte[]{});
                    attachDrawListener(view);
                    return;
                }
                // Other AdViews leave the container before the ready check, so when the tag's key
                // is ready the container is left with no AdView.
                removeAdViews(view);
                if (view.getTag() != null) {
                    String key = view.getTag().toString();
                    if (isReady(key)) {
                        return;
                    }
                }
                // Detaches the view from its previous parent first, because a view with a parent
                // cannot be added elsewhere; removeAdViews returns on a null parent.
                removeAdViews((ViewGroup) adView.getParent());
                view.addView(adView);
                view.setVisibility(View.VISIBLE);
                // The BannerManager placeholder for the container is removed once the real view is
                // shown.
                BannerManager.instance.remove(view);
                attachDrawListener(view);
            }
        }
    }

    /**
     * True only when the given view is the first AdView child of the container and its parent is
     * that container.
     */
    public final boolean isViewAttached(ViewGroup view, AdView adView) {
        return adView != null && findAdView(view) == adView && adView.getParent() != null && adView.getParent() == view;
    }

    /**
     * Returns the first direct child that is an AdView, or null for an empty container or one with
     * none; nested views are not searched.
     */
    public final AdView findAdView(ViewGroup target) {
        if (target.getChildCount() > 0) {
            int childCount = target.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = target.getChildAt(i);
                if (childAt instanceof AdView) {
                    return (AdView) childAt;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Removes AdView children found while scanning the target's direct children by index; returns
     * at once when caching is off or the target is null or empty.
     */
    public final void removeAdViews(ViewGroup target) {
        if (!createConfig().cacheEnabled) {
            return;
        }
        if (target == null || target.getChildCount() <= 0) {
            return;
        }

        int childCount = target.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = target.getChildAt(i);
            if (childAt instanceof AdView) {
                target.removeView(childAt);
            }
        }
    }

    /**
     * Tears down the banner bound to the container's tag; a container without a tag is ignored.
     */
    public void destroyAd(ViewGroup rlcontainer) {
        XorDecoder.decode(new byte[]{},
                new byte[]{});
        if (rlcontainer == null || rlcontainer.getTag() == null) {
            return;
        }
        String tag = rlcontainer.getTag().toString();

        setCount(tag, 3);

        AdaptiveBannerRequest remove;
        synchronized (this) {
            remove = (AdaptiveBannerRequest) loadedStates.remove(tag);
        }

        reportTag(rlcontainer);

        // With no loaded state for the tag, only the AdView found in the container is destroyed
        // and removed.
        if (remove == null) {
            AdView adView = findAdView(rlcontainer);
            if (adView != null) {
                adView.setAdListener(null);
                adView.destroy();
            }
            removeAdViews(rlcontainer);
            return;
        }
        clearLoading(tag);
        AdView adView2 = (AdView) getAd(remove.loadState, tag);

        // Disabled or extras: the view inside the container is destroyed and its state and stored
        // ad cleared.
        if (!createConfig().enabled || remove.hasNetworkExtras()) {
            removeListener(remove.loadState);
            AdView adView3 = findAdView(rlcontainer);
            if (adView3 != null) {
                adView3.pause();
                adView3.setAdListener(null);
                adView3.destroy();
            }

            clearState(remove.loadState, tag);
            removeAd(remove.loadState, tag);

        } else if (containsState(remove.loadState)) {
            XorDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Otherwise the stored view is destroyed, its listener, timeout, active listener,
            // state, ad and key link are all removed.
            if (adView2 != null) {
                adView2.pause();
                adView2.setAdListener(null);
                adView2.destroy();
            }
            removeListener(remove.loadState);
            cancelTimeout(remove.loadState);
            setListener(null);
            XorDecoder.decode(new byte[]{},
                    new byte[]{});
            clearState(remove.loadState, tag);

            removeAd(remove.loadState, tag);
            LoadState state = remove.loadState;
            synchronized (this) {
                keys.remove(state);
            }
        }

        // Shared cleanup: forgets the key's forwarder, empties the container and clears the tags
        // on the referenced views, so a later loadBanner on them counts the container as new.
        synchronized (this) {
            cache2.remove(tag);
        }
        removeAdViews(rlcontainer);
        if (remove.groupRef != null) {
            remove.groupRef.get().setTag(null);
            remove.groupRef = null;
        }
        if (remove.viewRef != null) {
            remove.viewRef.get().setTag(null);
            remove.viewRef = null;
        }
        synchronized (this) {
            counts.remove(tag);
        }

        // No banner is marked as shown after destroy.
        loadState = -1;
        BannerManager.instance.remove(rlcontainer);
    }

    /**
     * Pauses the banner for the container's tag and records count 2; a container without a tag or
     * state is left alone.
     */
    public void pauseAd(ViewGroup rlContainer) {
        XorDecoder.decode(new byte[]{},
                new byte[]{});
        if (rlContainer == null || rlContainer.getTag() == null) {
            return;
        }
        String tag = rlContainer.getTag().toString();

        setCount(tag, 2);
        AdaptiveBannerRequest bannerRequest = (AdaptiveBannerRequest) getStateByKey(tag);

        if (bannerRequest == null) {
            return;
        }
        AdView adView2 = (AdView) getAd(bannerRequest.loadState, tag);
        if (adView2 != null) {
            adView2.pause();
        }
        // Re-links the state to this tag so later callbacks resolve to this container's forwarder.
        setKey(bannerRequest.loadState, tag);
        // Disabled or extras: the view stays in the container but is hidden and paused; otherwise
        // AdViews leave the container and a still-pending impression flag is dropped, so no
        // impression is reported for the paused view.
        if (!createConfig().enabled || bannerRequest.hasNetworkExtras()) {
            AdView adView3 = findAdView(rlContainer);
            if (adView3 != null) {
                if (rlContainer.isShown()) {
                    rlContainer.setVisibility(View.GONE);
                }
                adView3.pause();
            }
        } else {
            removeAdViews(rlContainer);

            synchronized (lock) {
                if (reportFlags.get(bannerRequest.loadState) != null && Boolean.FALSE.equals(reportFlags.get(bannerRequest.loadState))) {
                    reportFlags.remove(bannerRequest.loadState);
                }
            }
        }
        this.loadState = -1;
    }

    /**
     * Resumes the container's banner, deciding between reattaching the stored view, refreshing it,
     * or calling loadBanner again.
     */
    public void resumeAd(ViewGroup rlcontainer) {
        XorDecoder.decode(new byte[]{},
                new byte[]{});
        AdManager manager = AdManager.instance;
        manager.isInitialized();
        if (rlcontainer == null || rlcontainer.getTag() == null) {
            XorDecoder.decode(new byte[]{},
                    new byte[]{});
            return;
        }
        String key = rlcontainer.getTag().toString();
        boolean needRefresh = true;

        setCount(key, 1);

        onDrawn(rlcontainer, key);

        AdaptiveBannerRequest bannerRequest = (AdaptiveBannerRequest) getStateByKey(key);
        if (bannerRequest == null) {
            XorDecoder.decode(new byte[]{},
                    new byte[]{});
            return;
        }

        // Stored as a weak reference; destroyAd clears this view's tag through it.
        bannerRequest.groupRef = new WeakReference<>(rlcontainer);

        AdView adView = (AdView) getAd(bannerRequest.loadState, key);

        if (adView != null) {
            adView.resume();
        }
        boolean isForceRefresh = false;
        // Disabled or extras: the view is kept in the container, and one posted to the container's
        // message queue is attached only if the container has none and the stored view is loaded.
        if (!createConfig().enabled || bannerRequest.hasNetworkExtras()) {
            XorDecoder.decode(new byte[]{},
                    new byte[]{});
            setKey(bannerRequest.loadState, key);
            AdView adView3 = findAdView(rlcontainer);
            if (adView3 == null) {
                if (!isViewAttached(rlcontainer, adView) && getState(bannerRequest.loadState, key) == 1) {
                    AdView pendingView = adView;
                    rlcontainer.post(() -> attachAdView(rlcontainer, pendingView));
                }
            } else {
                adView = adView3;
            }
            if (adView != null) {
                if (!rlcontainer.isShown()) {
                    rlcontainer.setVisibility(View.VISIBLE);
                }
                adView.resume();
                // With extras, refresh when idle, or when loaded and stale; without extras,
                // refresh only when loaded and stale. Example: state 1 and isStale true keeps
                // needRefresh true and refreshAd runs.
                if (bannerRequest.hasNetworkExtras()) {
                    if (!isIdle(bannerRequest.loadState, key)) {
                        Objects.requireNonNull(createConfig());
                        if (getState(bannerRequest.loadState, key) != 1 || !isStale(bannerRequest)) {
                            needRefresh = false;
                        }
                    }
                } else {
                    Objects.requireNonNull(createConfig());
                    if (getState(bannerRequest.loadState, key) != 1 || !isStale(bannerRequest)) {
                        needRefresh = false;
                    }
                }
                if (needRefresh) {
                    XorDecoder.decode(new byte[]{},
                            new byte[]{});
                    refreshAd(bannerRequest, adView);
                }
            }
            return;
        }
        XorDecoder.decode(new byte[]{},
                new byte[]{});

        Objects.requireNonNull(createConfig());
        long idleTime = System.currentTimeMillis() - bannerRequest.loadState.lastEventTime;
        Objects.requireNonNull(createConfig());
        // Forces a refresh when more than TIMEOUT_IDLE has passed since lastEventTime, or when the
        // view is loaded but stale.
        if (idleTime > TIMEOUT_IDLE || getState(bannerRequest.loadState, key) == 1 && isStale(bannerRequest)) {
            isForceRefresh = true;
        }
        String currentKey = getKey(bannerRequest.loadState);
        // Keeps the active listener in step with the forwarder stored for this key.
        if (getListener() != getListenerByKey(key)) {
            setListener((BannerEventForwarder) getListenerByKey(key));
        }
        // Same key as the state's current link: a running load (state 0) is left alone, and
        // without a forced refresh an attached view needs nothing more.
        if (key.equals(currentKey)) {
            if (getState(bannerRequest.loadState, key) == 0) {
                return;
            }
            if (!isForceRefresh) {
                if (isViewAttached(rlcontainer, adView)) {
                    return;
                }
                // Empty container with a loaded view: attachment is posted to the container's
                // queue, after first starting loadAdAsync when containsState is false.
                if (findAdView(rlcontainer) == null) {
                    if (getListenerByKey(key) != null && getState(bannerRequest.loadState, key) == 1) {
                        XorDecoder.decode(new byte[]{}, new byte[]{});
                        if (!containsState(bannerRequest.loadState)) {
                            clearLoading(key);
                            loadAdAsync(manager.getContext(), bannerRequest, (BannerEventForwarder) getListenerByKey(key));
                        }
                        rlcontainer.post(new BannerAttachTaskRunnable(this, key, adView, rlcontainer));
                    }
                    return;
                }
            }
        }
        // Reaching here (different key, forced refresh, or a foreign AdView in the container)
        // re-enters loadBanner with cached set, so startLoad and preload are skipped, and with
        // reloading equal to the force flag, so a forced refresh goes through reloadAd.
        setKey(bannerRequest.loadState, key);
        bannerRequest.reloading = isForceRefresh;
        bannerRequest.cached = true;
        loadBanner(rlcontainer.getContext(), bannerRequest, (BannerEventForwarder) getListenerByKey(key));
    }
}
