/*
 * Loads interstitial ads through the Google Mobile Ads SDK for the unit that getUnitConfig names,
 * using the lock, per-unit load callbacks and parked callback kept by TimedAdManager. Callers go
 * through load, loadUnit or preload. loadAd then does one of three things: it hands back a cached
 * ad, parks the callback behind a running load, or starts a new load whose result
 * InterstitialLoadCallback delivers. Subclasses change the unit only by overriding getUnitConfig,
 * as InterstitialAdManager does.
 */
package fullscreen;

import adcore.AdCallback;
import adcore.AdRequestHolder;
import adcore.AdRequestParams;

import adevents.CallbackRegistry;

import android.content.Context;
import android.text.TextUtils;

import app.ads.AdsProvider;
import app.ads2.AdLoadCallbackImpl;
import app.ads2.TimedAdManager;
import app.config.AdConfig;
import app.hub.MultiTypeHolder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.ref.WeakReference;

/**
 * Loads the full-screen (interstitial) ad of the provider's full-screen unit.
 */
public class FullScreenAdManager extends TimedAdManager implements CallbackRegistry {
    private static final FullScreenAdManager INSTANCE = new FullScreenAdManager();

    public static FullScreenAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * The unit and its timeout come from here alone; getConfig, isAdReady, load, preload and
     * loadAd all read it.
     */
    public AdConfig getUnitConfig() {
        return AdsProvider.INSTANCE.getFullScreenConfig();
    }

    @Override
    public AdConfig getConfig() {
        return getUnitConfig();
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public AdRequestHolder createAdRequest(MultiTypeHolder holder, boolean force) {
        return new AdRequestHolder(holder, force);
    }

    /** A loaded, unexpired ad of the unit; null stands for the configured unit. */
    public boolean isAdReady(MultiTypeHolder unit) {
        MultiTypeHolder holder = unit != null ? unit : getUnitConfig().adUnit;
        return holder != null && isLoaded2(holder);
    }

    public void load(Context context, AdCallback callback) {
        loadUnit(context, getUnitConfig().adUnit, callback);
    }

    public void loadUnit(Context context, MultiTypeHolder unit, AdCallback callback) {
        // A missing unit fails the callback at once with a null error and never reaches loadAd.
        if (unit == null) {
            if (callback != null) {
                callback.onAdFailed(null);
            }
            return;
        }
        loadAd(context, unit, callback);
    }

    /** Loads the configured unit, then runs done whether the load worked or not. */
    public void preload(Runnable done) {
        Context context = AdsProvider.INSTANCE.context;
        // Without a context or a configured unit nothing can load, so done runs straight away
        // instead of waiting on a callback.
        if (context == null || getUnitConfig().adUnit == null) {
            done.run();
            return;
        }
        load(context, new AdCallback() {
            @Override
            public void onAdLoaded(app.ads.LoadedAd ad) {
                done.run();
            }

            @Override
            public void onAdFailed(app.result.ResultBase error) {
                done.run();
            }
        });
    }

    @Override
    public void loadAd(Context context, AdRequestParams params, AdCallback callback) {
        AdRequestHolder request = (AdRequestHolder) params;
        MultiTypeHolder unit = request.holder;
        // Slot 1 holds the AdMob unit id, so an empty id fails the callback with a null error
        // before any lock is taken.
        if (context == null || TextUtils.isEmpty(unit.getEntryName(1))) {
            if (callback != null) {
                callback.onAdFailed(null);
            }
            return;
        }
        // A cached ad is handed out unless the request forces a load; a load in flight parks the
        // callback until it ends.
        synchronized (lock) {
            if (!request.loading) {
                if (isLoaded2(unit)) {
                    if (callback != null) {
                        callback.onAdLoaded(getLoadedAd(unit));
                    }
                    return;
                }
                // State 0 of slot 1 is what the load below sets, so seeing it means another load
                // is still running. An earlier parked callback other than this one is cleared
                // first, so at most one callback waits.
                if (unit.getEntryState(1) == 0) {
                    if (pendingCallback != callback) {
                        clearPendingCallback();
                    }
                    pendingCallback = callback;
                    return;
                }
            }
            // Puts slot 1 into the loading state that later calls park behind, and resets the
            // request's flag before the SDK is called.
            unit.setState(1, 0);
            request.loading = false;
        }
        unit.setBaseTime(1, getUnitConfig().timeout);
        unit.setLastUsed(1, System.currentTimeMillis());
        // Using the application context keeps the load from holding the activity, and the load
        // callback holds even that only through a WeakReference.
        Context appContext = context.getApplicationContext();
        putLoadCallback(unit, new AdLoadCallbackImpl(this, request, new WeakReference<>(appContext), callback));
        // 60000 ms lets the HTTP request run for up to one minute.
        AdRequest adRequest = new AdRequest.Builder().setHttpTimeoutMillis(60000).build();
        InterstitialAd.load(appContext, unit.getEntryName(1), adRequest, new InterstitialLoadCallback(this, unit));
    }
}
