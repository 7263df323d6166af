/*
 * Most methods are one-line aliases that forward to AdViewManager under the names the Unity banner
 * code calls. The queue and viewInfos fields take the objects pendingQueue and adHolders hold when
 * this instance is built, so changes through either name reach the same collections. getConfig
 * hands back the subclass's BannerConfig, whose timeoutMillis sets the refresh delay. Only
 * putLoader and scheduleReload add logic of their own, and both lock on this instance.
 */
package app.bannerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import app.ads.LoadedAd;
import app.adcore.SettingsConfig;
import app.ads2.AdViewManager;
import app.ads2.FileDownloader;
import app.hub.MultiTypeHolder;
import app.listeners.ItemStore;
import app.model.BannerConfig;
import app.model.AdLoadCallback2;
import app.model.BannerRequest;
import app.model.BaseBannerRequest;
import app.scheduling.Scheduler;

/**
 * Base of the Unity banner manager. It keeps its banners the way AdViewManager keeps AdMob
 * banners; the names below are the ones the Unity manager uses for the same bookkeeping.
 */
public abstract class BannerViewManager extends AdViewManager {
    /**
     * Copied from the inherited fields at construction, so these alias those collections unless
     * the base class later replaces them.
     */
    public final ArrayList queue = pendingQueue;
    public final HashMap viewInfos = adHolders;

    @Override
    public abstract BannerConfig getBannerConfig();

    /**
     * scheduleReload casts this config to SettingsConfig, so a subclass's BannerConfig must be one
     * or the reload throws ClassCastException.
     */
    @Override
    public Object getConfig() {
        return getBannerConfig();
    }

    public final void putState(String tag, int state) {
        setState(tag, state);
    }

    public final void resetState(String tag) {
        clearRetry(tag);
    }

    public final boolean isReady(String tag) {
        return isLoadedOrShowing(tag);
    }

    public final BannerRequest getViewInfo(String tag) {
        return getAdHolder(tag);
    }

    public final void putViewInfo(String tag, BannerRequest request) {
        putAdHolder(tag, request);
    }

    public final LoadedAd findLoader(MultiTypeHolder holder, String tag) {
        return resolveAd(holder, tag);
    }

    /** Keeps the listener of a banner whose load is already running. */
    public final void putLoader(MultiTypeHolder holder, Object listener) {
        // Locks on this instance, the same monitor the synchronized scheduleReload holds, so a
        // stored listener and a scheduled reload never interleave.
        synchronized (this) {
            adListeners.put(holder, listener);
        }
    }

    public final void removeLoader(MultiTypeHolder holder) {
        removeListener(holder);
    }

    public final int getIndex(MultiTypeHolder holder, String tag) {
        return getVisibilityCode(holder, tag);
    }

    public final void putIndex(MultiTypeHolder holder, String tag, int code) {
        putVisibilityCode(holder, tag, code);
    }

    public final void removeIndex(MultiTypeHolder holder, String tag) {
        removeVisibilityCode(holder, tag);
    }

    public final String getPlacementId(MultiTypeHolder holder) {
        return getAdTag(holder);
    }

    public final void putPlacementId(MultiTypeHolder holder, String tag) {
        putAdTag(holder, tag);
    }

    public final void removePlacementId(MultiTypeHolder holder) {
        removeAdTag(holder);
    }

    public final void clearCallbacks(String tag) {
        clearRequest(tag);
    }

    public final void setListener(AdLoadCallback2 callback) {
        setCallback(callback);
    }

    /**
     * Loads the banner again after the refresh delay, as AdViewManager.loadAd does for AdMob, but as
     * a Unity refresh (kind 1): a Unity banner is made from its activity, not the application.
     */
    public final synchronized void scheduleReload(Context context, BannerRequest request, AdLoadCallback2 callback) {
        // The request's holder must be a MultiTypeHolder; any other kind fails this cast.
        MultiTypeHolder holder = (MultiTypeHolder) request.holder;
        // cancelPending runs before the new reload is stored under the same holder in
        // pendingRunnables, so the map keeps one reload per unit.
        cancelPending(holder);
        FileDownloader reload = new FileDownloader(this, holder, new WeakReference(context), callback, request, 1);
        pendingRunnables.put(holder, reload);
        // The reload runs after the config's timeoutMillis; for example, a timeoutMillis of 30000
        // reloads the banner 30 seconds after this call.
        Scheduler.getInstance().schedule(reload, ((SettingsConfig) getConfig()).timeoutMillis);
    }

    public final boolean hasViewFor(MultiTypeHolder holder) {
        return containsAd(holder);
    }

    public final void removeAd(MultiTypeHolder holder, String tag) {
        unregisterAd(holder, tag);
    }

    public final void notifyGroup(ViewGroup group) {
        releaseGroup(group);
    }

    public final void loadGroup(ViewGroup group) {
        handleDrawnGroup(group);
    }

    public final void showInGroup(ViewGroup group, String tag) {
        processGroup(group, tag);
    }

    public final boolean hasViewOfClass(View view, String className) {
        return containsClassName(view, className);
    }

    public final void checkWindows() {
        hideAllWindows();
    }

    public final void showThen(BaseBannerRequest request, Runnable runnable) {
        loadThen(request, runnable);
    }
}
