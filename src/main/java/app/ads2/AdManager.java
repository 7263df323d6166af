package app.ads2;

import app.ads.AdsProvider;
import app.hub.MultiTypeHolder;

import app.result.ResultBase;
import adcore.AdCallback;
import adcore.AdRequestHolder;
import adcore.AdState;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.android.gms.ads.AdLoadCallback;

import java.lang.ref.WeakReference;

/**
 * Decides, for the ad entry at slot 1 of a MultiTypeHolder, whether to start a new load, return an
 * ad already cached by the manager, or park the caller while the entry's state is 0. loadAd always
 * forces a new request, while requestAd and load first check the entry's status, staleness and
 * state and whether an ad is cached. A single pendingCallback is shared across all holders, and it
 * is failed and replaced whenever a different listener parks. Load callbacks are kept per holder
 * in a map, and isShowing and lastShownTime are static, so every manager shares them.
 */
public abstract class AdManager extends AdEventSink {
    public AdManager() {
        super(0);
    }

    /**
     * Holds load callbacks keyed by holder; every access in this class synchronizes on the map
     * itself.
     */
    public final ArrayMap<MultiTypeHolder, AdLoadCallback> callbacks = new ArrayMap<>();
    /**
     * Only one listener can wait at a time; when a different listener parks, the previous one is
     * failed first.
     */
    public AdCallback pendingCallback = null;
    public static boolean isShowing;
    /**
     * Wall-clock milliseconds of the last dismissal in modes 0 to 2, set by FullScreenCallbackImpl
     * and compared by TimedAdManager.hasExpired.
     */
    public static long lastShownTime;

    public final void loadAd(final Context context, MultiTypeHolder h, AdCallback aListener) {
        synchronized (lock) {
            WeakReference<Context> ar = new WeakReference<>(context);
            // A collected context, a null holder or an empty entry name fails at once with a null
            // result, and no load starts.
            if (ar.get() == null || h == null || TextUtils.isEmpty(h.getEntryName(1))) {
                if (aListener != null) {
                    aListener.onAdFailed(null);
                }
                return;
            }
            // Passes the application Context so the request does not pin the caller's Context, and
            // passes forceLoad true so every cache check is skipped.
            loadInternal(ar.get().getApplicationContext(), h, true, aListener);
        }
    }

    public abstract AdRequestHolder createAdRequest(MultiTypeHolder h, boolean forceLoad);

    /**
     * The waiting listener is failed with ResultBase(0) before it is dropped, so a displaced
     * caller is told instead of being left waiting.
     */
    public final void clearPendingCallback() {
        if (pendingCallback != null) {
            pendingCallback.onAdFailed(new ResultBase(0));
        }
        pendingCallback = null;
    }

    public final void requestAd(Context context, MultiTypeHolder h, AdCallback listener) {
        int b = 0;
        WeakReference<Context> ar = new WeakReference<>(context);
        if (ar.get() == null || h == null || TextUtils.isEmpty(h.getEntryName(1))) {
            if (listener != null) {
                listener.onAdFailed(null);
            }
            return;
        }
        AdState adState = h.getEntry(1);
        // An entry with status -1 or 2, or one that is stale, forces a fresh load through loadAd.
        if (adState != null && (adState.status == -1 || adState.status == 2 || adState.isStale())) {
            b = 1;
        }
        if (b != 0) {
            loadAd(ar.get(), h, listener);
        } else if (h.getEntryState(1) == 0 || getLoadedAd(h) != null) {
            if (h.getEntryState(1) == 0) {
                if (pendingCallback != listener) {
                    clearPendingCallback();
                }
                pendingCallback = listener;
            } else if (listener != null) {
                listener.onAdLoaded(getLoadedAd(h));
            }
        } else {
            loadAd(ar.get(), h, listener);
        }
    }

    public final boolean isReady(MultiTypeHolder h) {
        getLoadedAd(h);
        // Ready needs all four conditions: a named entry, a cached ad, state 1 and isEntryReady
        // returning false; if any one fails, the result is false.
        return !TextUtils.isEmpty(h.getEntryName(1))
                && getLoadedAd(h) != null
                && h.getEntryState(1) == 1
                && !h.isEntryReady(1);
    }
    
    public final AdLoadCallback getLoadCallback(final MultiTypeHolder h) {
        synchronized (callbacks) {
            return callbacks.get(h);
        }
    }

    public final AdLoadCallback removeLoadCallback(final MultiTypeHolder h) {
        synchronized (callbacks) {
            return callbacks.remove(h);
        }
    }

    public final void putLoadCallback(final MultiTypeHolder h, AdLoadCallbackImpl aAdListener) {
        synchronized (callbacks) {
            callbacks.put(h, aAdListener);
        }
    }

    /**
     * The same test as isReady, without the entry-name check.
     */
    public boolean isLoaded(MultiTypeHolder h) {
        return getLoadedAd(h) != null
                && h.getEntryState(1) == 1
                && !h.isEntryReady(1);
    }

    /**
     * Shared by loadAd (forced) and load (unforced); after the checks it either builds and starts
     * a request, or parks or answers the listener the same way requestAd does.
     */
    public final void loadInternal(Context context, MultiTypeHolder h, final boolean forceLoad, AdCallback listener) {
        boolean b = false;
        final AdsProvider provider = AdsProvider.INSTANCE;
        // Initialization runs before any decision, so even a request answered from the cache
        // triggers it.
        provider.ensureInitialized();
        if (forceLoad) {
            b = true;
        } else {
            if (h != null) {
                AdState adState = h.getEntry(1);
                if (adState != null && (adState.status == -1 || adState.status == 2 || adState.isStale())) {
                    b = true;
                }
            }
            // Without a cached ad and outside state 0 a new load is started.
            if (!b && h.getEntryState(1) != 0 && getLoadedAd(h) == null) {
                b = true;
            }
        }

        if (b) {
            // The request is built with the same forceLoad flag, and its outcome reaches the
            // listener through startLoad.
            AdRequestHolder adHolder = createAdRequest(h, forceLoad);
            startLoad(context, adHolder, listener);
            return;
        }
        // Example: with forceLoad false, status 1, not stale and state 0, no load starts and the
        // listener parks as pendingCallback.
        if (h.getEntryState(1) == 0) {
            if (pendingCallback != listener) {
                clearPendingCallback();
            }
            pendingCallback = listener;
        } else if (listener != null) {
            listener.onAdLoaded(getLoadedAd(h));
        }
    }

    @Override
    public final void load(Context aContext, final MultiTypeHolder aAsd, AdCallback aListener) {
        // The unforced path: a cached ad or a waiting state is reused before any new request is
        // made.
        loadInternal(aContext, aAsd, false, aListener);
    }
}
