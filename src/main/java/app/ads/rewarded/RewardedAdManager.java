/*
 * Loads rewarded ads through one shared manager, keyed by the holder carried in each load request.
 * loadAd checks the context and ad unit name and applies a timeout from config. Then, under the
 * manager's lock, it either returns a ready ad, parks the callback behind a load already under
 * way, or resets state and starts a new RewardedAd.load. Results come back through
 * RewardedLoadCallback, which delivers them to the per-holder callback registered here and to any
 * parked callback.
 */
package app.ads.rewarded;

import app.ads.AdsProvider;

import app.ads2.AdLoadCallbackImpl;
import app.ads2.RewardedAdController;

import app.hub.MultiTypeHolder;

import app.config.AdConfig;

import adcore.AdCallback;
import adcore.AdRequestParams;
import adcore.AdSettings;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import admodel.AdWrapper;
import admodel.LoadRequest;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.lang.ref.WeakReference;

public final class RewardedAdManager extends RewardedAdController {
    public static final RewardedAdManager INSTANCE;

    static {
        RewardedAdManager rewardedAdManager = new RewardedAdManager();
        INSTANCE = rewardedAdManager;
        // The map of shown ads is created here, after the instance exists; RewardedShowCallback
        // adds and removes entries while synchronizing on the map itself.
        rewardedAdManager.rewardedAds = new ArrayMap();
    }

    @Override
    public final int getAdType() {
        return 5;
    }

    @Override
    public final AdConfig getConfig() {
        return AdsProvider.INSTANCE.getConfig();
    }

    @Override
    public final void loadAd(Context context, AdRequestParams adRequestParams, AdCallback adCallback) {
        long i;
        LoadRequest loadRequest = (LoadRequest) adRequestParams;
        AdCallback adLoadResultCallback = adCallback;
        AdSettings adsProvider = AdsProvider.INSTANCE;
        adsProvider.initialize();
        // Without a context nothing can be loaded, so the callback, if any, gets a failure with no
        // error object.
        if (context == null) {
            if (adLoadResultCallback != null) {
                adLoadResultCallback.onAdFailed(null);
                return;
            }
            return;
        }
        // In test mode the holder's entry name is replaced before the empty-name check below, so
        // test loads always have a unit id.
        if (adsProvider.getSettings().isTestMode()) {
            ((MultiTypeHolder) loadRequest.holder).setEntryName(1, "ca-app-pub-3940256099942544/5224354917");
        }
        // Only the application context is kept, through a weak reference, so the load callbacks do
        // not hold the calling context.
        WeakReference lifecycleRef = new WeakReference(context.getApplicationContext());
        if (lifecycleRef.get() == null || TextUtils.isEmpty(((MultiTypeHolder) loadRequest.holder).getEntryName(1))) {
            if (adLoadResultCallback != null) {
                adLoadResultCallback.onAdFailed(null);
                return;
            }
            return;
        }
        MultiTypeHolder adKey = (MultiTypeHolder) loadRequest.holder;
        // Falls back to a fixed value when no config is available
        if (adsProvider.getConfig() == null) {
            i = 3000000L;
        } else {
            i = adsProvider.getConfig().timeout;
        }
        // The timeout, whether from config or the fallback, is stored as the holder's base time
        // for index 1.
        adKey.setBaseTime(1, i);
        Object object = this.lock;
        // Without a forced load, a ready ad is returned at once. State 0 is what a started load
        // sets, so a request arriving during that load is parked in pendingCallback. Only one
        // callback can be parked: a newer one replaces it, and the replaced one is told of a
        // failure. Any other case resets the state and
        // starts a new load.
        synchronized (object) {
            if (!loadRequest.loading) {
                if (isReady((MultiTypeHolder) loadRequest.holder)) {
                    if (adLoadResultCallback != null) {
                        adLoadResultCallback.onAdLoaded((AdWrapper) getLoadedAd((MultiTypeHolder) loadRequest.holder));
                        return;
                    }
                    return;
                } else if (((MultiTypeHolder) loadRequest.holder).getEntryState(1) == 0) {
                    if (this.pendingCallback != adLoadResultCallback) {
                        clearPendingCallback();
                    }
                    this.pendingCallback = adLoadResultCallback;
                    return;
                }
            }
            ((MultiTypeHolder) loadRequest.holder).setState(1, 0);
            loadRequest.loading = false;
        }
        this.loadingFlags.put((MultiTypeHolder) loadRequest.holder, Boolean.FALSE);
        prepareEntry((MultiTypeHolder) loadRequest.holder);
        prepareLoad((MultiTypeHolder) loadRequest.holder);
        // Each request uses a 60000 ms HTTP timeout, separate from the configured timeout stored
        // above.
        AdRequest adRequest = new AdRequest.Builder().setHttpTimeoutMillis(60000).build();
        ((MultiTypeHolder) loadRequest.holder).setLastUsed(1, System.currentTimeMillis());
        MultiTypeHolder holder = (MultiTypeHolder) loadRequest.holder;
        Context context2 = (Context) lifecycleRef.get();
        WeakReference lifecycleRef2 = new WeakReference(context2);
        // The per-holder callback is registered before RewardedAd.load is called, so
        // RewardedLoadCallback can find it whenever the result arrives.
        putLoadCallback(holder, new AdLoadCallbackImpl(this, loadRequest, lifecycleRef2, adLoadResultCallback));
        Context context3 = (Context) lifecycleRef.get();
        MultiTypeHolder adKey2 = (MultiTypeHolder) loadRequest.holder;
        RewardedAd.load(context3, adKey2.getEntryName(1), adRequest, new RewardedLoadCallback(this, loadRequest));
    }
}
