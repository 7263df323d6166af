/*
 * Manages banner AdViews for containers, keyed by the container's tag text. requestAd serves a
 * single BaseBannerRequest through a listener. requestAdLoad registers the request, callback and
 * tag under the key, starts visibility tracking, and then reuses the holder's cached AdView,
 * builds and loads a new one through createAdView, or parks a listener for later. attach
 * reattaches or reloads, detach pauses and strips the views, and refresh tears the key down. The
 * per-key and per-holder maps inherited from AdViewManager are updated partly under lock and
 * partly under this.
 */
package ads.adapter;

import media.playback.MultiTask;

import app.ads.AdsProvider;

import app.hub.MultiTypeHolder;

import app.ads2.AdViewManager;
import app.ads2.QueuedCallback;

import app.model.BannerConfig;
import app.model.AdLoadCallback2;
import app.model.BannerAdHandler;
import app.model.BannerRequest;
import app.model.BaseBannerRequest;

import sizes.BannerSize;

import adcore.AdCallback;
import app.adcore.AdListener2;
import app.core.AdManagerBase;
import adcore.AdRequestParams;
import adcore.AdSettings;
import adcore.AdState;

import app.view.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import tracking.ViewTracker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

public final class BannerAdManager extends AdViewManager implements BannerAdHandler {
    public static final BannerAdManager INSTANCE;
    /**
     * Set to 3 when requestAd hands back a cached ad, and to -1 in the static initializer, after
     * detach and after refresh.
     */
    public int state;

    /**
     * Reports through a listener cast to QueuedCallback. It either reuses the holder's cached
     * AdView, or loads an existing or new view under lock.
     */
    @Override
    public final void requestAd(BaseBannerRequest request, AdListener2 listener) {
        AdSettings settings = AdsProvider.INSTANCE;
        settings.ensureInitialized();
        getConfig().getClass();
        if (request == null) {
            ((QueuedCallback) listener).onAdFailed(null);
            return;
        }
        BannerSize size = request.getAdSize();
        BannerLoadRequest loadRequest = new BannerLoadRequest(request.holder, size);
        // In test mode, entry 1 is overwritten with a fixed test unit id before the empty-name
        // check below, so test mode with a holder always gets past that check.
        if (settings.getSettings().isTestMode() && loadRequest.holder != null) {
            loadRequest.holder.setEntryName(1, "ca-app-pub-3940256099942544/6300978111");
        }
        MultiTypeHolder holder = loadRequest.holder;
        // A missing holder or an empty entry-1 name goes to the else branch, which writes
        // visibility code 2 and fails.
        if (holder != null && !TextUtils.isEmpty(holder.getEntryName(1))) {
            AdViewHolder cached = (AdViewHolder) resolveAd(loadRequest.holder, "");
            AdView view;
            if (cached == null) {
                view = null;
            } else {
                view = cached.adView;
            }
            // a loaded ad younger than the reuse window is handed out directly
            if (view != null && getVisibilityCode(loadRequest.holder, "") == 1) {
                // The reuse window is 3,000,000 ms, or 50 minutes. For example, if the ad was last
                // used 10 minutes ago, 600,000 < 3,000,000, so the cached ad is returned without a
                // new load.
                long elapsed = System.currentTimeMillis() - loadRequest.holder.getLastUsed(1);
                getConfig().getClass();
                if (elapsed < 3000000L) {
                    state = 3;
                    ((QueuedCallback) listener).onAdLoaded(cached);
                    return;
                }
            }
            // Filled with the wrapper before loading starts and handed to PreloadListener.
            AtomicReference reference = new AtomicReference();
            synchronized (lock) {
                // A load writes code 0 below, so a second call for the same holder that still
                // finds 0 fails instead of starting another load.
                if (getVisibilityCode(loadRequest.holder, "") == 0) {
                    ((QueuedCallback) listener).onAdFailed(null);
                } else {
                    loadRequest.holder.markLoading(1);
                    PreloadListener adListener = new PreloadListener(this, (QueuedCallback) listener, loadRequest, reference);
                    // A cached view keeps its AdView and only gets the new listener. Otherwise a
                    // fresh view is built from the application context, the request size and the
                    // entry-1 unit name.
                    if (view != null) {
                        view.setAdListener(adListener);
                    }
                    if (view == null) {
                        view = new AdView(settings.context.getApplicationContext());
                        view.setAdSize(ViewUtils.toAdSize(size));
                        view.setAdUnitId(loadRequest.holder.getEntryName(1));
                        view.setAdListener(adListener);
                        if (cached == null) {
                            cached = new AdViewHolder(view);
                        } else {
                            cached.adView = view;
                        }
                    }
                    reference.set(cached);
                    // Code 0 and a fresh last-used stamp restart the 50-minute reuse window.
                    // Pending work for the holder is cancelled before the load.
                    putVisibilityCode(loadRequest.holder, "", 0);
                    loadRequest.holder.setLastUsed(1, System.currentTimeMillis());
                    cancelPending(loadRequest.holder);
                    AdRequest.Builder builder = new AdRequest.Builder();
                    getConfig().getClass();
                    // The HTTP timeout is 60,000 ms, which is 60 seconds.
                    view.loadAd(builder.setHttpTimeoutMillis(60000).build());
                }
            }
        } else {
            MultiTypeHolder failedHolder = loadRequest.holder;
            if (failedHolder != null) {
                putVisibilityCode(failedHolder, "", 2);
            }
            ((QueuedCallback) listener).onAdFailed(null);
        }
    }

    /**
     * Restores the banner of a tagged container. A null container or a null tag does nothing.
     * Otherwise the container ends in one of three ways: the ad already shown is kept, a reattach
     * is posted, or a reload is requested.
     */
    @Override
    public final void attach(ViewGroup container) {
        AdSettings settings = AdsProvider.INSTANCE;
        settings.ensureInitialized();
        if (container == null) return;
        Object tag = container.getTag();
        if (tag == null) return;
        ViewTracker tracker = ViewTracker.INSTANCE;
        // Undoes the pauseTracking that detach applies.
        if (ViewTracker.isPaused(container)) {
            tracker.resumeTracking(container);
        }

        handleDrawnGroup(container);

        String key = container.getTag().toString();
        setState(key, 1);

        processGroup(container, key);

        // Without a request registered by requestAdLoad under this key, nothing more happens.
        BannerRequest config = getAdHolder(key);

        if (config == null) {
            return;
        } else {
            // Held weakly, so the request does not keep the container alive.
            config.containerRef = new WeakReference<>(container);
        }

        AdViewHolder holder = (AdViewHolder) resolveAd((MultiTypeHolder) config.holder, key);

        AdView existing = (holder != null) ? (AdView) holder.adView : null;

        // This is the same usability test as canShow in requestAdLoad: a size, a unit id, and
        // isExpired false.
        if (existing != null && existing.getAdSize() != null && !TextUtils.isEmpty(existing.getAdUnitId()) && !this.isExpired(config)) {
            existing.resume();

            // The view is already this container's child, so the container only needs to be made
            // visible.
            if (findAdView(container) == existing) {
                if (existing.getParent() != null && existing.getParent() == container) {
                    if (!container.isShown()) {
                        container.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }

            // The container has no AdView. If no runnable is pending for the holder, retry and
            // request state are cleared and a fresh load starts, then a MultiTask carrying the
            // key, view and container is posted to the container's queue. If the container holds a
            // different AdView, flow continues to the reload check.
            if (findAdView(container) == null) {
                this.getConfig().getClass();

                if (this.pendingRunnables.get((MultiTypeHolder) config.holder) == null) {
                    this.clearRetry(key);
                    this.clearRequest(key);
                    Context ctx = settings.context.getApplicationContext();
                    AdLoadCallback2 callback = (AdLoadCallback2) this.getCallback(key);
                    this.loadAd(ctx, config, callback);
                }
                container.post(new MultiTask(this, key, existing, container, 3));
                return;
            }
        }


        // For example, with a cacheTimeMillis of 60,000 and an entry-1 timestamp 90 s old, 90,000
        // > 60,000 gives a reload.
        long cacheTime = getConfig().cacheTimeMillis;

        AdState lastState = ((MultiTypeHolder) config.holder).getEntry(1);
        // With no entry the age becomes the full epoch time, so any ordinary cache time is
        // exceeded.
        long lastTs = (lastState != null) ? lastState.timestamp : 0L;
        long now = System.currentTimeMillis();

        boolean shouldReload = (now - lastTs) > cacheTime
                || (getVisibilityCode((MultiTypeHolder) config.holder, key) == 1 && this.isExpired(config));

        // Read before putAdTag overwrites it, so the check at the end compares against the key
        // last recorded for this holder.
        String adTag = this.getAdTag((MultiTypeHolder) config.holder);


        AdListener2 existingCallback = null;

        // weakCallback is read under this.
        synchronized(this) {
            if (this.weakCallback != null) {
                existingCallback = (AdListener2)this.weakCallback.get();
            }
        }

        // Repoints the manager-wide callback at this key's callback.
        if (existingCallback != this.getCallback(key)) {
            this.setCallback((AdLoadCallback2)this.getCallback(key));
        }

        this.putAdTag((MultiTypeHolder) config.holder, key);

        if (key.equals(adTag) && shouldReload) {
            // Code 0 stops here, as it does in requestAd.
            if (getVisibilityCode((MultiTypeHolder) config.holder, key) == 0) {
                return;
            }

            if (!container.isShown()) {
                container.setVisibility(View.VISIBLE);
            }

            // restored makes requestAdLoad skip its logging and its pendingFlags entry. shown
            // sends it down the createAdView path.
            config.shown = true;
            config.restored = true;

            Context context = container.getContext();
            this.requestAdLoad(context, config, (AdLoadCallback2) this.getCallback(key));
        }
    }

    /**
     * Keeps the request and callback registered so a later attach can restore the ad. It only
     * pauses the view and strips the AdViews from the container.
     */
    @Override
    public final void detach(ViewGroup container) {
        if (container == null) return; // skip if container is null

        Object tag = container.getTag();
        if (tag == null) return; // skip if tag is missing

        String key = container.getTag().toString();
        setState(key, 2);

        BannerRequest config = getAdHolder(key);

        if (config == null) return;

        AdViewHolder holder = (AdViewHolder) resolveAd((MultiTypeHolder) config.holder, key);

        BaseAdView view = (BaseAdView) ((holder == null) ? null : holder.adView);
        if (view != null) {
            view.pause();
        }

        // Records this key for the holder, so an attach from the same container passes the
        // key.equals(adTag) check.
        this.putAdTag((MultiTypeHolder) config.holder, key);
        this.getConfig().getClass();
        removeAdViews(container);

        synchronized(this.lock) {
            // Only a FALSE flag is removed. requestAdLoad stores false for non-restored loads that
            // found no usable view.
            if (this.pendingFlags.get((MultiTypeHolder)config.holder) != null
                    && Boolean.FALSE.equals(this.pendingFlags.get((MultiTypeHolder)config.holder))) {
                this.pendingFlags.remove((MultiTypeHolder)config.holder);
            }
        }

        ViewTracker tracker = ViewTracker.INSTANCE;
        tracker.pauseTracking(container);

        // The container's tracking is paused rather than stopped, which lets attach resume it.
        state = -1;
    }

    /**
     * The WeakReference is read right after creation while the parameter still holds the activity,
     * so the failure branch runs only for a null activity.
     */
    @Override
    public final void loadAdInActivity(Activity activity, ViewGroup rootView, ConstraintLayout container, MultiTypeHolder holder, String key, AdLoadCallback2 callback) {
        Reference<Activity> weakActivity = new WeakReference(activity);
        if (weakActivity.get() == null) {
            callback.onAdFailed(null);
        } else {
            Context context = (Context)weakActivity.get();
            BannerSize size = BannerSize.ACTIVITY_BANNER;
            BannerRequest request = new BannerRequest(holder, key, rootView, size, container);
            requestAdLoad(context, request, callback);
        }
    }

    @Override
    public final void loadAdInFrame(BaseActivity activity, FrameLayout container, MultiTypeHolder holder, String key, AdLoadCallback2 callback) {
        BannerSize size = BannerSize.FRAME_BANNER;
        // The same FrameLayout fills both view positions of the request.
        BannerRequest request = new BannerRequest(holder, key, container, size, (ViewGroup)container);
        this.requestAdLoad((Context)activity, request, callback);
    }

    /**
     * Tears a container down: the request leaves adHolders, tracking stops and the AdViews are
     * removed. Holder-wide records are dropped only when containsAd is false for the holder.
     */
    @Override
    public final void refresh(ViewGroup container) {
        if (container == null) return; // skip if container is null

        Object tag = container.getTag();
        if (tag == null) return; // skip if tag is missing

        String key = container.getTag().toString();
        setState(key, 3);

        BannerRequest config;
        synchronized(this) {
            // Removed under this, not lock.
            config = (BannerRequest)this.adHolders.remove(key);
        }

        releaseGroup(container);
        ViewTracker tracker = ViewTracker.INSTANCE;
        tracker.stopTracking(container);

        // With no registered request, any AdView in the container is detached from its listener
        // and destroyed.
        if (config == null) {

            BaseAdView view = findAdView(container);
            if (view != null) {
                // Clearing the listener first leaves the destroyed view with no listener to call.
                view.setAdListener(null);
                view.destroy();
            }

            this.removeAdViews(container);
            return;
        }

        this.clearRetry(key);
        this.clearRequest(key);

        AdViewHolder holder = (AdViewHolder) resolveAd((MultiTypeHolder) config.holder, key);

        BaseAdView view = (BaseAdView) ((holder == null) ? null : holder.adView);

        this.getConfig().getClass();

        // Destroys the view and removes the listener, pending work, registration, visibility code
        // and ad tag, but only while containsAd reports no ad for the holder.
        if (!containsAd((MultiTypeHolder) config.holder)) {
            if (view != null) {
                view.pause();
                view.setAdListener(null);
                view.destroy();
            }

            removeListener((MultiTypeHolder) config.holder);
            cancelPending((MultiTypeHolder) config.holder);
            // This clears the manager-wide callback, not just this key's.
            setCallback(null);

            unregisterAd((MultiTypeHolder) config.holder, key);
            removeVisibilityCode((MultiTypeHolder) config.holder, key);
            removeAdTag((MultiTypeHolder) config.holder);
        }

        removeCallback(key);
        removeAdViews(container);

        // The request is released after the views are removed, and the key's state is dropped
        // last.
        config.release();
        removeState(key);

        state = -1;
    }

    /**
     * Builds an AdView from the application context, the request size and the entry-1 unit name,
     * then registers the request and starts loading under lock. The view is returned while its
     * load is still running.
     */
    public final AdView createAdView(BannerRequest request, ViewAdListener listener) {
        AdSettings settings = AdsProvider.INSTANCE;
        Context ctx = settings.context.getApplicationContext();
        AdView view = new AdView(ctx);
        view.setAdSize(ViewUtils.toAdSize(request.size));
        view.setAdUnitId(((MultiTypeHolder) request.holder).getEntryName(1));
        ((MultiTypeHolder) request.holder).getEntryName(1);
        view.setAdListener(listener);
        // After the reset, a later requestAdLoad on this request logs again and no longer forces
        // createAdView.
        request.shown = false;
        request.restored = false;
        // Drops any listener parked by requestAdLoad, since this view now carries it.
        removeListener((MultiTypeHolder) request.holder);
        synchronized (lock) {

            long oldMillis = System.currentTimeMillis();

            ((MultiTypeHolder) request.holder).setLastUsed(1, oldMillis);
            String key = ensureViewTag(request);
            this.putAdHolder(ensureViewTag(request), request);
            cancelPending((MultiTypeHolder) request.holder);
            clearRetry(key);
            clearRequest(key);
            // Code 0 makes requestAd fail and attach return early for this holder until the code
            // changes.
            putVisibilityCode((MultiTypeHolder) request.holder, key, 0);
            request.shown = false;
            this.putAdHolder(key, request);
            AdRequest.Builder builder = new AdRequest.Builder();

            this.getConfig().getClass();
            AdRequest adRequest = builder.setHttpTimeoutMillis(60000).build();
            view.loadAd(adRequest);
            return view;
        }
    }

    /**
     * A config or callback of any other type throws ClassCastException.
     */
    @Override
    public final void loadAd(Context context, AdRequestParams config, AdCallback callback) {
        requestAdLoad(context, (BannerRequest) config, (AdLoadCallback2) callback);
    }

    /**
     * The main load path. It registers the key's callback, request and tag, starts tracking, and
     * then reuses, creates or defers the AdView. It fails with code 2 when there is no context,
     * holder or unit name.
     */
    public final void requestAdLoad(Context context, BannerRequest adChannel, AdLoadCallback2 callback) {
        AdSettings settings = AdsProvider.INSTANCE;
        settings.ensureInitialized();
        // A null request or group fails the callback, if one was given.
        if (adChannel == null || adChannel.getGroup() == null) {
            if (callback != null) {
                callback.onAdFailed(null);
            }
            return;
        }

        Object maybeTag = adChannel.getGroup().getTag();
        // Checked before ensureViewTag, so state 1 is set only for a group that arrived untagged
        // or with an empty tag.
        boolean initialLoad = true;
        if (maybeTag != null) {
            String tagText = maybeTag.toString();
            if (!tagText.isEmpty()) {
                initialLoad = false;
            }
        }
        String key = ensureViewTag(adChannel);

        synchronized (lock) {

            // Returns silently, without calling the callback.
            if (isLoadedOrShowing(key)) {
                return;
            }

            if (initialLoad) {
                setState(key, 1);
            }

            getConfig().getClass();

            // The first callback stored for a key wins. Later callbacks for the same key are
            // ignored in favour of it.
            if (getCallback(key) == null) {
                putCallback(key, callback);
            }

            setCallback((AdLoadCallback2) getCallback(key));

            putAdHolder(key, adChannel);

            putAdTag((MultiTypeHolder) adChannel.holder, key);

            // Restored requests skip load logging.
            if (!adChannel.restored) {
                logLoad(context, (MultiTypeHolder) adChannel.holder, (String) adChannel.name);
            }
            handleDrawnGroup(adChannel.getGroup());
        }

        WeakReference<Context> weakContext = new WeakReference(context);

        // Test mode overwrites entry 1 with the fixed unit id, as in requestAd.
        if (settings.getSettings().isTestMode() && adChannel.holder != null) {
            ((MultiTypeHolder) adChannel.holder).setEntryName(1,
                    "ca-app-pub-3940256099942544/6300978111");
        }

        // Track ad visibility
        ViewTracker.INSTANCE.startTracking(
                adChannel.getGroup(),
                new MediationAdHandler(this, callback, adChannel, key, 0)
        );


        Context ctx = (Context)weakContext.get();
        if (ctx != null) {
            MultiTypeHolder holder = (MultiTypeHolder)adChannel.holder;
            // Without a holder or unit name, flow falls to the end: code 2 and failure.
            if (holder != null && !TextUtils.isEmpty(holder.getEntryName(1))) {
                AtomicReference wrapperRef = new AtomicReference((Object) null);
                // Read after the putAdTag above and passed to ViewAdListener.
                String adTag = getAdTag((MultiTypeHolder) adChannel.holder);

                ViewAdListener listener = new ViewAdListener(this, adChannel, adTag, callback, weakContext, wrapperRef, key);

                AdViewHolder wrapper = (AdViewHolder)resolveAd((MultiTypeHolder) adChannel.holder, key);
                AdView view = wrapper != null ? (AdView)wrapper.adView : null;
                if (view != null) {
                    view.setAdListener(listener);
                }

                // The same usability test that attach applies.
                boolean canShow = view != null && view.getAdSize() != null && !TextUtils.isEmpty(view.getAdUnitId()) && !this.isExpired(adChannel);
                getConfig().getClass();
                if (canShow) {
                    if (!adChannel.restored) {
                        logShow((Context) weakContext.get(), (MultiTypeHolder) adChannel.holder, (String) adChannel.name);
                    }

                    // When shown is false and the code is neither 2 nor -1, only code 1 acts. If
                    // no runnable is pending, it reloads through loadAd, then reports the cached
                    // wrapper as loaded. When shown is true or the code is 2 or -1, a new view is
                    // built and held weakly in wrapperRef, while the cached view is the one
                    // attached below.
                    if (!adChannel.shown && getVisibilityCode((MultiTypeHolder) adChannel.holder, key) != 2 && getVisibilityCode((MultiTypeHolder) adChannel.holder, key) != -1) {
                        if (getVisibilityCode((MultiTypeHolder) adChannel.holder, key) == 1) {
                            if (this.pendingRunnables.get((MultiTypeHolder) adChannel.holder) == null) {
                                clearRetry(key);
                                clearRequest(key);
                                this.loadAd((Context)weakContext.get(), adChannel, (AdLoadCallback2) getCallback(key));
                            }
                            if (getCallback(key) != null) {
                                ((AdLoadCallback2) getCallback(key)).onAdLoaded(wrapper);
                            }
                        }
                    } else {
                        wrapperRef.set(new WeakReference(createAdView(adChannel, listener)));
                    }

                    if (adChannel.getGroup() != null) {
                        attachViewToGroup(adChannel.getGroup(), view);
                    }
                    return;
                } else {
                    // Non-restored loads leave a false flag, which detach later clears. Restored
                    // loads drop any flag.
                    if (!adChannel.restored) {
                        pendingFlags.put((MultiTypeHolder) adChannel.holder, false);
                    } else {
                        pendingFlags.remove((MultiTypeHolder) adChannel.holder);
                    }

                    synchronized (lock) {
                        ((MultiTypeHolder) adChannel.holder).markLoading(1);

                        // A view is built now when shown is set or the code is not 0. Otherwise
                        // the listener is parked, and createAdView removes it later.
                        if (adChannel.shown || getVisibilityCode((MultiTypeHolder) adChannel.holder, key) != 0) {
                            wrapperRef.set(new WeakReference(createAdView(adChannel, listener)));
                        } else {
                            putListener((MultiTypeHolder) adChannel.holder, listener);
                        }
                    }
                    return;
                }
            }
        }

        // Reached when the context is gone, the holder is null, or the unit name is empty.
        putVisibilityCode((MultiTypeHolder) adChannel.holder, key, 2);
        if (callback != null) {
            callback.onAdFailed(null);
        }

    }

    /**
     * Under lock, stops tracking the group and resumes the view. A view already in the group just
     * gets handleDrawnGroup. Otherwise the group's AdViews are cleared and the view moves in,
     * unless the group's key is loaded or showing, in which case the group is left empty.
     */
    public final void attachViewToGroup(ViewGroup group, AdView adView) {
        if (!this.getConfig().viewsEnabled) return; // skip if view handling is disabled

        synchronized (this.lock) {
            if (group != null && adView != null) {
                ViewTracker tracker = ViewTracker.INSTANCE;
                tracker.stopTracking(group);

                // resume ad view
                adView.resume();

                boolean alreadyAttached = (findAdView(group) == adView
                        && adView.getParent() != null
                        && adView.getParent() == group);

                if (!alreadyAttached) {
                    // clear group
                    removeAdViews(group);

                    // skip ad view add if already showing
                    if (group.getTag() != null && isLoadedOrShowing(group.getTag().toString())) {
                        return;
                    }

                    // add ad view to group
                    removeAdViews((ViewGroup) adView.getParent());
                    AdManagerBase.addAdView(group, adView);
                    group.setVisibility(View.VISIBLE);

                    handleDrawnGroup(group);
                } else {
                    // already attached, just mark drawn
                    handleDrawnGroup(group);
                }
            }
        }
    }

    /**
     * Removes AdView children found by index among the group's direct children. Other views and
     * nested views stay.
     */
    public final void removeAdViews(ViewGroup group) {
        if (!this.getConfig().viewsEnabled) return; // skip if view handling is disabled

        if (group == null) return;
        if (group.getChildCount() <= 0) return;

        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof AdView) {
                group.removeView(child);
            }
        }
    }

    /**
     * Read fresh from AdsProvider settings on every call, so later settings changes apply.
     */
    @Override
    public final BannerConfig getConfig() {
        AdSettings manager = AdsProvider.INSTANCE;
        BannerConfig settings = manager.getSettings().getConfig();
        return settings;
    }

    @Override
    public final int getAdType() {
        throw null;
    }

    static {
        // Starts with state -1, the same value detach and refresh restore.
        BannerAdManager instance = new BannerAdManager();
        instance.state = -1;
        INSTANCE = instance;
    }

    /**
     * Returns the first direct AdView child, or null for a null or empty group. Callers compare
     * the result with a cached view to see what the container shows.
     */
    public static AdView findAdView(ViewGroup group) {
        AdView adView=null;
        if (group != null) {
            boolean hasChildren = group.getChildCount() > 0;
            if (hasChildren) {
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof AdView) {
                        adView = (AdView) child;
                        return adView;
                    }
                }
            }
        }
        return adView;
    }


}
