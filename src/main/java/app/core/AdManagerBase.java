package app.core;

import adcore.AdCallback;
import adcore.AdRequestHolder;
import adcore.AdRequestParams;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.util.ArrayMap;

import app.ads.AdsProvider;
import app.adcore.AdHandler;
import app.ads.LoadedAd;
import app.hub.MultiTypeHolder;
import app.scheduling.Scheduler;

import java.util.HashMap;

/**
 * Base of the ad managers: the loaded ad per unit, the event log and the load entry points.
 */
public abstract class AdManagerBase implements AdHandler {
    public final String tag = getClass().getSimpleName();
    public final Object lock = new Object();
    /** The loaded ad of each unit. */
    public final HashMap loadedAds = new HashMap();
    /** Per unit: FALSE while a first load's "ShowedLoading" event is still to be logged. */
    public final ArrayMap loadingFlags = new ArrayMap();
    /** Per unit: FALSE after a first (not restored) banner load. */
    public final HashMap pendingFlags = new HashMap();

    public abstract Object getConfig();

    public abstract int getAdType();

    /** Delay before the next try of a failed load. */
    public abstract long computeBackoff(MultiTypeHolder holder);

    public abstract void logAdEvent(Context context, MultiTypeHolder holder, String name, String event);

    /** Starts the network load of one request. */
    public abstract void loadAd(Context context, AdRequestParams request, AdCallback callback);

    public AdRequestHolder createAdRequest(MultiTypeHolder holder, boolean force) {
        return new AdRequestHolder(holder, force);
    }

    /** Loads the unit unless a usable ad is cached. */
    public void load(Context context, MultiTypeHolder holder, AdCallback callback) {
        startLoad(context, createAdRequest(holder, false), callback);
    }

    public final void showBannerAd(Context context, AdRequestParams request, AdCallback callback) {
        loadAd(context, request, callback);
    }

    public final void startLoad(Context context, AdRequestHolder request, AdCallback callback) {
        loadAd(context, request, callback);
    }

    /** Loads the unit even when an ad is cached. */
    public final void startLoading(Context context, MultiTypeHolder holder, AdCallback callback) {
        startLoad(context, createAdRequest(holder, true), callback);
    }

    public final void preload(Context context, MultiTypeHolder holder, AdCallback callback) {
        load(context, holder, callback);
    }

    public final void fetchAd(Context context, MultiTypeHolder holder, AdCallback callback) {
        load(context, holder, callback);
    }

    /** After a failed load the same request is tried again once the back-off has passed. */
    public final void loadFallback(AdCallback callback, AdRequestHolder request, Context context, MultiTypeHolder holder) {
        Context appContext = context.getApplicationContext();
        Scheduler.getInstance().postDelayed(() -> startLoad(appContext, request, callback), computeBackoff(holder));
    }

    public Object getPolicy() {
        return AdsProvider.INSTANCE.getSettings().getConfig();
    }

    public int getMode() {
        return getAdType();
    }

    public Object getBannerConfig() {
        return getConfig();
    }

    public void clearAdTag(MultiTypeHolder holder) {
    }

    public final synchronized LoadedAd getLoaded(MultiTypeHolder holder) {
        return (LoadedAd) loadedAds.get(holder);
    }

    public final LoadedAd getLoadedAd(MultiTypeHolder holder) {
        return getLoaded(holder);
    }

    public final LoadedAd getAd(MultiTypeHolder holder) {
        return getLoaded(holder);
    }

    public final synchronized void putLoaded(MultiTypeHolder holder, LoadedAd ad) {
        loadedAds.put(holder, ad);
    }

    public final void putLoadedAd(MultiTypeHolder holder, LoadedAd ad) {
        putLoaded(holder, ad);
    }

    public final synchronized void removeEntry(MultiTypeHolder holder) {
        loadedAds.remove(holder);
    }

    public final void clearAd(MultiTypeHolder holder) {
        removeEntry(holder);
    }

    public final void prepareEntry(MultiTypeHolder holder) {
        removeEntry(holder);
    }

    /** Nothing besides the cached ad is kept per unit, so there is nothing more to reset. */
    public final void resetEntry(MultiTypeHolder holder) {
    }

    public final void prepareLoad(MultiTypeHolder holder) {
        resetEntry(holder);
    }

    /** A unit that is no longer in the loaded state keeps no cached ad. */
    public final void refreshState(MultiTypeHolder holder) {
        if (holder.getEntryState(1) != 1) {
            removeEntry(holder);
        }
    }

    /** A cached ad in the loaded state that has not expired. */
    public boolean isLoaded2(MultiTypeHolder holder) {
        return getLoadedAd(holder) != null && holder.getEntryState(1) == 1 && !holder.isEntryReady(1);
    }

    public final boolean hasValidAd(MultiTypeHolder holder) {
        return isLoaded2(holder);
    }

    /** True once the provider's minimum time between full-screen ads has passed since the last one closed. */
    public final boolean isIntervalElapsed(long now) {
        return now - app.ads2.AdManager.lastShownTime >= AdsProvider.INSTANCE.getAdConfig().getDefaultInterval();
    }

    public final void logLoad(Context context, MultiTypeHolder holder, String name) {
        logAdEvent(context, holder, name, "Load");
    }

    public final void logShow(Context context, MultiTypeHolder holder, String name) {
        logAdEvent(context, holder, name, "Show");
    }

    public final void logClick(Context context, MultiTypeHolder holder, String name) {
        logAdEvent(context, holder, name, "Click");
    }

    public final void trackClick(Context context, MultiTypeHolder holder, String name) {
        logClick(context, holder, name);
    }

    public final void trackShown(Context context, MultiTypeHolder holder, String name) {
        logShow(context, holder, name);
    }

    public final void trackShow(Context context, MultiTypeHolder holder, String name) {
        logShow(context, holder, name);
    }

    /** Records that a show of the unit for this placement was asked for. */
    public final void saveSlot(Context context, MultiTypeHolder holder, String name) {
        logAdEvent(context, holder, name, "Request");
    }

    public final void prepare(Context context, MultiTypeHolder holder, String name) {
        saveSlot(context, holder, name);
    }

    public static void addAdView(ViewGroup group, View view) {
        group.addView(view);
    }
}
