package app.ads.load;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import ads.consent.AdManager;
import ads.consent.LoadState;
import ads.consent.XorDecoder;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.UUID;

/**
 * Base for full-screen ad loaders. Loads ads per {@link LoadState} slot and builds
 * the SDK load and full-screen content callbacks.
 *
 * @param <A>   the loaded ad object type (e.g. {@code InterstitialAd})
 * @param <LC>  load context for a slot
 * @param <LCB> load callback type
 * @param <SCB> show callback type
 * @param <SC>  show context for a slot
 * @param <IC>  settings type
 */
public abstract class AdController<A, LC extends AdRequestState, LCB extends AdLoadCallback2<A>, SCB extends AdEventListener<A>, SC extends EnabledState, IC extends LoadStateBase>
extends AdLoader2<A, LC, LCB, IC>
{
    /** Callback waiting for a load that is in progress. */
    public LCB pendingCallback = null;

    /** Per-key load callbacks keyed by LoadState. */
    public ArrayMap<LoadState, AdLoadCallback<A>> loadCallbacks = new ArrayMap<>();

    /** Whether a full-screen ad is currently showing. */
    public static boolean showing = false;

    /** Time a shown ad was last dismissed or failed to show, for loader types 0 to 2. */
    public static long lastShownTime = 0L;

    /**
     * Loads an ad for the slot. Unless {@code resetState} is set, a slot that needs no
     * load keeps the callback while loading (state 0) or hands over the stored ad.
     *
     * @param activity   application context (not Activity)
     * @param ctx        per-slot cache state
     * @param resetState if true, a load is always started
     * @param callback   optional success/failure callback
     */
    public void loadAdInternal(Context activity, LoadState ctx,
                               boolean resetState, @Nullable LCB callback)
    {
        AdManager.Companion.isInitialized();

        // No load needed: wait for the running load or hand over the stored ad.
        if(!resetState && !needsLoad(ctx))
        {
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            if (ctx.state == 0) {
                // Only one callback waits; the one it replaces is told the load failed.
                if (pendingCallback != null && pendingCallback != callback) pendingCallback.onLoaded(null);
                pendingCallback = callback;
            } else if (callback != null) callback.onFailed(new ResultHolder<>(getLoadedAd(ctx)));
            return;
        }

        LC lc = buildLoadContext(ctx, resetState);
        performLoad(activity, lc, callback);
    }

    // =========================================================================
    // Public load API
    // =========================================================================

    /**
     * Loads a full-screen ad for the given cache slot context without a callback.
     *
     * @param activity application context (not Activity)
     * @param ctx      per-slot cache state
     */
    public void requestAd(Context activity, LoadState ctx)
    {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        requestAdWithCallback(activity, ctx, null);
    }

    /**
     * Loads a full-screen ad if the slot needs one; otherwise keeps the callback while
     * loading or hands over the stored ad. A missing context or key is reported as a failure.
     *
     * @param activity application context
     * @param ctx      per-slot cache state
     * @param callback optional success/failure callback
     */
    public void requestAdWithCallback(Context activity, LoadState ctx, @Nullable LCB callback)
    {
        WeakReference<Context> weakActivity = new WeakReference<>(activity);
        if (weakActivity.get() != null && ctx != null && !TextUtils.isEmpty(ctx.key))
        {
            if (needsLoad(ctx)) {
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                loadAdLocked(weakActivity.get(), ctx, callback);
            } else {
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                if (ctx.state == 0) {
                    if (pendingCallback != null && pendingCallback != callback) pendingCallback.onLoaded(null);
                    pendingCallback = callback;
                } else if (callback != null) {
                    callback.onFailed(new ResultHolder<A>(getLoadedAd(ctx)));
                }
            }
            return;
        }
        if(callback != null) callback.onLoaded(null);
    }

    /**
     * Returns true if the slot needs a new load: state -1 or 2, the ad has exceeded
     * its TTL, or no ad is stored while the slot is not loading.
     */
    public boolean needsLoad(LoadState ctx)
    {
        if (ctx != null && (ctx.state == -1 || ctx.state == 2 || ctx.isExpired()))
        {
            return true;
        }
        // Cache miss safety net
        if(ctx.state != 0 && getLoadedAd(ctx) == null)
        {
            return true;
        }
        return false;
    }

    /**
     * Builds the SDK load callback: it stores the ad or marks the slot failed,
     * retries a failed load when enabled, and notifies {@code callback}.
     *
     * @param applicationContext context for retries
     * @param lc                 load context for this cache slot
     * @param callback           the typed success/failure callback
     */
    public AdLoadCallback<A> createLoadCallback(final Context applicationContext,
                                                final LC lc,
                                                final LCB callback)
    {
        final WeakReference<Context> wActivity = new WeakReference<>(applicationContext);

        return new AdLoadCallback<A>() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error)
            {
                String s = tag;
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});

                // Drop the stored ad and mark the slot failed
                AdController.this.removeAd(lc.loadState);
                lc.loadState.setState(2);

                if (!TextUtils.isEmpty(lc.loadState.key)
                        && wActivity.get() != null
                        && createConfig().isRetryEnabled())
                {
                    scheduleLoad(wActivity.get(), lc, lc.loadState,
                            new AdLoadError(error),
                            null);
                }

                if (error != null) {
                    error.getCode();
                }
                Objects.requireNonNull(lc.loadState);

                if (callback != null) {
                    callback.onLoaded(error == null ? null : new AdLoadError(error));
                }
            }

            @Override
            public void onAdLoaded(@NonNull A ad)
            {
                String s = tag;
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});

                // Store the loaded ad for this slot
                AdController.this.putAd(lc.loadState, ad);
                lc.loadState.setState(1);

                if (lc.loadState.requestUuid.isEmpty()) {
                    lc.loadState.requestUuid = UUID.randomUUID().toString();
                }
                if (callback != null) {
                    callback.onFailed(new ResultHolder<A>(ad));
                }
            }
        };
    }

    // =========================================================================
    // createShowCallback
    // =========================================================================

    /**
     * Builds a {@link FullScreenContentCallback} that:
     * <ul>
     *   <li>Drops the ad, resets state and reloads (when enabled) on dismiss/failure.</li>
     *   <li>Forwards events to the typed {@code callback} if supplied.</li>
     * </ul>
     *
     * @param activityContext application context
     * @param showContext     show context for this cache slot
     * @param callback        optional typed show callback
     */
    public FullScreenContentCallback createShowCallback(final Context activityContext,
                                                        final SC showContext,
                                                        final SCB callback)
    {
        final WeakReference<Context> wActivity = new WeakReference<>(activityContext);

        return new FullScreenContentCallback()
        {
            @Override
            public void onAdClicked()
            {
                String s = tag;
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                if (callback != null) callback.onAdClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent()
            {
                String s = tag;
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});

                if (isAdReady(showContext.loadState))
                {
                    if ((getLoaderType() == 0 || getLoaderType() == 1 || getLoaderType() == 2)) {
                        lastShownTime = System.currentTimeMillis();
                    }
                }
                showing = false;

                // Drop the stored ad, reset state, and reload for next use
                removeAd(showContext.loadState);
                showContext.loadState.setState(-1);

                if (showContext.enabled && wActivity.get() != null)
                {
                    performLoad(wActivity.get().getApplicationContext(),
                            buildLoadContext(showContext.loadState, true),
                            null);
                }

                if (callback != null) callback.onAdClosed();

                if (callback != null) callback.onAdVisibilityChanged(true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError error)
            {
                String s = tag;
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});

                if (isAdReady(showContext.loadState))
                {
                    if ((getLoaderType() == 0 || getLoaderType() == 1 || getLoaderType() == 2)) {
                        lastShownTime = System.currentTimeMillis();
                    }
                }
                showing = false;
                showContext.loadState.setState(-1);
                removeAd(showContext.loadState);

                // Reload for next use
                if (showContext.enabled && wActivity.get() != null)
                {
                    performLoad(wActivity.get().getApplicationContext(),
                            buildLoadContext(showContext.loadState, true),
                            null);
                }

                if (callback != null) {
                    callback.onAdFailedToShow(error != null ? new AdLoadError(error) : null);
                }

                if (callback != null) callback.onAdVisibilityChanged(false);
            }

            @Override
            public void onAdImpression()
            {
                String s = tag;
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                if (callback != null) callback.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent()
            {
                String s = tag;
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});

                showing = true;
                if (callback != null) callback.onAdShowed();
            }
        };
    }

    // =========================================================================
    // Utility
    // =========================================================================

    /** Stores the load callback for this key. */
    public void putLoadCallback(LoadState key, AdLoadCallback<A> cb)
    {
        synchronized (loadCallbacks) {
            loadCallbacks.put(key, cb);
        }
    }

    public void onLoadFailed(@NonNull LoadAdError error)
    {
        if (pendingCallback != null) {
            pendingCallback.onLoaded(new LoadError(error.getCode(), error.getDomain(), error.getMessage()));
        }
        pendingCallback = null;
    }

    /** Returns the stored per-key callback, or null. */
    @Nullable
    public AdLoadCallback<A> getLoadCallback(LoadState key)
    {
        synchronized (loadCallbacks) {
            return loadCallbacks.get(key);
        }
    }

    /**
     * Returns true if the slot has a key and a stored ad that is ready (state 1) and not yet expired.
     */
    public boolean canShow(LoadState ctx)
    {
        if(getLoadedAd(ctx) == null)
        {
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        }
        return !TextUtils.isEmpty(ctx.key)
                && getLoadedAd(ctx) != null
                && ctx.state == 1
                && !ctx.isExpired();
    }

    /**
     * Removes and returns the stored per-key callback.
     */
    public AdLoadCallback<A> removeLoadCallback(LoadState key)
    {
        synchronized (loadCallbacks) {
            return loadCallbacks.remove(key);
        }
    }

    /**
     * Starts a new load for the given cache slot while holding the loader lock.
     *
     * @param activity application context (not Activity)
     * @param ctx      per-slot cache state
     * @param callback optional success/failure callback
     */
    public void loadAdLocked(Context activity,
                             LoadState ctx,
                             @Nullable LCB callback)
    {
        synchronized (lock) {
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            WeakReference<Context> weakActivity = new WeakReference<>(activity);
            if (weakActivity.get() == null || ctx == null || TextUtils.isEmpty(ctx.key)) {
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                if (callback != null) callback.onLoaded(null);
                return;
            }
            loadAdInternal(weakActivity.get().getApplicationContext(), ctx, true, callback);
        }
    }

    /** Returns true if the stored ad is ready to display and not expired. */
    public boolean isAdReady(LoadState ctx)
    {
        return getLoadedAd(ctx) != null
                && ctx.state == 1
                && !ctx.isExpired();
    }

    /**
     * Builds the load context for this ad type.
     *
     * @param ctx        cache slot state
     * @param resetState whether the load was forced
     * @return a {@link LC} instance
     */
    public abstract LC buildLoadContext(LoadState ctx, boolean resetState);
}
