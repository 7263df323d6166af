/*
 * Decides, for each MultiTypeHolder, whether an ad must be loaded, can be handed back at once, or
 * must wait for a load already running. It also keeps the show state shared by all managers.
 * requestLoad and fetch both run the same check on slot 4 of the holder. When a load is needed
 * they reach loadInternal, which calls the inherited load with a request built by the subclass's
 * createRequest. Load listeners are kept per holder in a map guarded by its own monitor, and at
 * most one pendingCallback waits at a time.
 */
package app.ads4;

import app.ads.Sdk;

import app.ads2.AdEventSink;

import app.hub.MultiTypeHolder;

import adcore.AdCallback;
import adcore.AdRequestHolder;
import adcore.AdState;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.unity3d.ads.IUnityAdsLoadListener;

import java.lang.ref.WeakReference;

public abstract class AbstractAdsManager extends AdEventSink {
    /**
     * Static, so it spans every manager: AdShowListener sets it when a show starts and clears it
     * on failure or completion, and AdShowBase.show fails any show while it is true.
     */
    public static boolean adShowing;
    /**
     * Wall-clock milliseconds of the last completed show, written by AdShowListener only for
     * manager types 0, 1 and 2.
     */
    public static long lastShownTime;
    public final ArrayMap listeners = new ArrayMap();
    /**
     * The caller waiting on a load still in flight (slot-4 state 0); a different new waiter makes
     * this one fail with onFailure(null).
     */
    public AdCallback pendingCallback = null;

    public AbstractAdsManager() {
        super(1);
    }

    public abstract AdRequestHolder createRequest(MultiTypeHolder multiTypeHolder, boolean force);

    public final IUnityAdsLoadListener getLoadListener(MultiTypeHolder multiTypeHolder) {
        IUnityAdsLoadListener iUnityAdsLoadListener;
        synchronized (this.listeners) {
            iUnityAdsLoadListener = (IUnityAdsLoadListener) this.listeners.get(multiTypeHolder);
        }
        return iUnityAdsLoadListener;
    }

    public final void putLoadListener(MultiTypeHolder multiTypeHolder, AdLoadListener adLoadListener) {
        synchronized (this.listeners) {
            this.listeners.put(multiTypeHolder, adLoadListener);
        }
    }

    public final void startLoad(Context context, MultiTypeHolder multiTypeHolder, AdCallback adCallback) {
        // Runs under the inherited lock and passes force as true, so loadInternal skips its reuse
        // checks and starts a fresh request.
        synchronized (this.lock) {
            WeakReference weakReference = new WeakReference(context);
            // A cleared context, a null holder or an empty slot-4 entry name fails the callback
            // with null instead of loading.
            if (weakReference.get() == null || multiTypeHolder == null || TextUtils.isEmpty(multiTypeHolder.getEntryName(4))) {
                if (adCallback != null) {
                    adCallback.onFailure(null);
                }
            } else {
                loadInternal(((Context) weakReference.get()).getApplicationContext(), multiTypeHolder, true, adCallback);
            }
        }
    }

    public final void requestLoad(Context context, MultiTypeHolder multiTypeHolder, AdCallback adCallback) {
        WeakReference weakReference = new WeakReference(context);
        if (weakReference.get() == null || multiTypeHolder == null || TextUtils.isEmpty(multiTypeHolder.getEntryName(4))) {
            if (adCallback != null) {
                adCallback.onFailure(null);
            }
        } else {
            AdState entry = multiTypeHolder.getEntry(4);
            // A new load is needed when the slot-4 entry has code -1 or 2 or is live, or when its
            // state is not 0 but no loaded ad is found; e.g. entry code 0, not live, state 1 with
            // an ad present falls through to onSuccess with that ad.
            if ((entry != null && (entry.code == -1 || entry.code == 2 || entry.isLive())) || (multiTypeHolder.getEntryState(4) != 0 && findLoadedAd(multiTypeHolder) == null)) {
                startLoad((Context) weakReference.get(), multiTypeHolder, adCallback);
            } else if (multiTypeHolder.getEntryState(4) == 0) {
                // State 0 means a load is running: only the newest caller is kept, and the
                // previous one is failed unless it is the same callback.
                if (this.pendingCallback != null && this.pendingCallback != adCallback) this.pendingCallback.onFailure(null);
                this.pendingCallback = adCallback;
            } else if (adCallback != null) {
                adCallback.onSuccess(findLoadedAd(multiTypeHolder));
            }
        }
    }

    public final boolean canShow(MultiTypeHolder multiTypeHolder) {
        findLoadedAd(multiTypeHolder);
        // True only when the entry name is set, a loaded ad exists, slot-4 state is 1 (set by
        // AdLoadListener on success) and isEntryReady returns false.
        return (TextUtils.isEmpty(multiTypeHolder.getEntryName(4)) || findLoadedAd(multiTypeHolder) == null || multiTypeHolder.getEntryState(4) != 1 || multiTypeHolder.isEntryReady(4)) ? false : true;
    }

    public final IUnityAdsLoadListener removeLoadListener(MultiTypeHolder multiTypeHolder) {
        IUnityAdsLoadListener iUnityAdsLoadListener;
        synchronized (this.listeners) {
            iUnityAdsLoadListener = (IUnityAdsLoadListener) this.listeners.remove(multiTypeHolder);
        }
        return iUnityAdsLoadListener;
    }

    public boolean isReady(MultiTypeHolder multiTypeHolder) {
        // Same test as canShow, without the entry-name check.
        if ((findLoadedAd(multiTypeHolder) == null || multiTypeHolder.getEntryState(4) != 1 || multiTypeHolder.isEntryReady(4)) ? false : true) {
            return true;
        }
        return false;
    }

    public final void loadInternal(Context context, MultiTypeHolder multiTypeHolder, boolean force, AdCallback adCallback) {
        AdState entry;
        // The SDK is made ready before any branch, including the early returns below.
        Sdk.current.ensureInitialized();
        // Forced calls (from startLoad) go straight to load; unforced ones (from fetch) repeat
        // requestLoad's reuse decision first.
        if (!force) {
            boolean needsLoad;
            if (multiTypeHolder != null && (entry = multiTypeHolder.getEntry(4)) != null && (entry.code == -1 || entry.code == 2 || entry.isLive())) {
                needsLoad = true;
            } else {
                needsLoad = multiTypeHolder.getEntryState(4) != 0 && findLoadedAd(multiTypeHolder) == null;
            }
            if (!needsLoad) {
                if (multiTypeHolder.getEntryState(4) == 0) {
                    if (this.pendingCallback != null && this.pendingCallback != adCallback) this.pendingCallback.onFailure(null);
                    this.pendingCallback = adCallback;
                } else if (adCallback != null) {
                    adCallback.onSuccess(findLoadedAd(multiTypeHolder));
                }
                return;
            }
        }
        // The subclass decides the request type, and the force flag is passed through into it.
        load(context, createRequest(multiTypeHolder, force), adCallback);
    }

    @Override
    public final void fetch(Context context, MultiTypeHolder multiTypeHolder, AdCallback adCallback) {
        loadInternal(context, multiTypeHolder, false, adCallback);
    }
}
