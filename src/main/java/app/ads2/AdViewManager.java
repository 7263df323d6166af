/*
 * Keeps the records for each banner-style ad unit and decides whether each unit's container is
 * shown. String keys, taken from view tags, map to the request, the load state and the callback.
 * Holder keys map to the listener, the tag, the visibility code and a scheduled load. loadAd
 * cancels the holder's earlier load before scheduling a FileDownloader. handleDrawnGroup attaches
 * a DrawListener, whose draw callbacks call processGroup; it hides or shows the container
 * according to the configured displayMode. The maps are guarded by the instance monitor, and
 * visibility passes are serialised on the lock field together with the busy flag.
 */
package app.ads2;

import app.ads.AdsProvider;
import app.adcore.AdListener2;
import app.ads.LoadedAd;
import app.adcore.SettingsConfig;
import app.adcore.SettingsEntry;
import app.hub.MultiTypeHolder;
import app.listeners.ViewGroupLifecycle;
import app.model.AdLoadCallback2;
import app.model.BannerRequest;
import app.model.BaseBannerRequest;
import app.prefs.IntervalProvider;
import app.scheduling.Scheduler;
import app.text.StringChecker;
import app.toast.Strings;
import app.tracking.DrawTracker;
import app.util.CoroutineUtils;
import ads.adapter.AdViewHolder;
import ads.adapter.ViewAdListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public abstract class AdViewManager extends AdEventSink implements ViewGroupLifecycle {

    /**
     * Maps a holder to its scheduled FileDownloader. loadAd replaces the entry and cancelPending
     * cancels and removes it, so each holder has at most one load waiting in the Scheduler.
     */
    public final HashMap pendingRunnables = new HashMap();
    /**
     * Working copy of the configured request list. runQueue clears it, refills it and then loads
     * its head.
     */
    public final ArrayList pendingQueue = new ArrayList();
    /**
     * Keys whose containers a visibility pass set to GONE. processGroup still checks a listed key
     * even when its container is not shown, so a hidden container can be made visible again.
     */
    public final ArrayList hiddenTags = new ArrayList();
    /**
     * Held weakly, so setting a callback here does not keep it alive.
     */
    public WeakReference weakCallback = null;

    /**
     * Holder to visibility code. getVisibilityCode reports a missing entry as -1.
     */
    public final ArrayMap visibilityCodes = new ArrayMap();
    /**
     * Keyed by the ad view's tag string. containsAd scans the values and matches them by holder
     * identity.
     */
    public final HashMap adHolders;
    public final HashMap adListeners;
    public final ArrayMap callbacks;
    public final ArrayMap adTags;
    /**
     * Load state per key. getState treats a missing key as 0. processGroup acts only on 1, and
     * isLoadedOrShowing accepts 2 or 3.
     */
    public final ArrayMap adStates;
    /**
     * Set inside the lock for the length of a processGroup pass, so a nested or concurrent pass
     * returns at once instead of running twice.
     */
    public boolean busy;

    public AdViewManager() {
        super(0);
        new ArrayMap();
        adHolders = new HashMap();
        adListeners = new HashMap();
        callbacks = new ArrayMap();
        new ArrayMap();
        adTags = new ArrayMap();
        adStates = new ArrayMap();
        busy = false;
    }

    public abstract void requestAd(BaseBannerRequest request, AdListener2 adLoadListener);

    /**
     * The string argument is not consulted. The getConfig().getClass() call throws
     * NullPointerException when there is no config.
     */
    public final synchronized int getVisibilityCode(MultiTypeHolder multiTypeHolder, String str) {
        ((SettingsConfig) getConfig()).getClass();
        if (visibilityCodes.get(multiTypeHolder) == null) {
            return -1;
        }
        return (Integer) visibilityCodes.get(multiTypeHolder);
    }

    public final synchronized BannerRequest getAdHolder(String str) {
        BannerRequest callbackHolder;
        callbackHolder = (BannerRequest) adHolders.get(str);
        return callbackHolder;
    }

    /**
     * Depth-first search in child order, with the root tested first. It returns the first
     * DrawerLayout found, and null for a null view or a leaf that is not a drawer.
     */
    public final DrawerLayout findDrawerLayout(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DrawerLayout findDrawerLayout = findDrawerLayout(((ViewGroup) view).getChildAt(i));
                if (findDrawerLayout != null) {
                    return findDrawerLayout;
                }
            }
            return null;
        }
        return null;
    }

    public final synchronized String getAdTag(MultiTypeHolder multiTypeHolder) {
        String str;
        str = (String) adTags.get(multiTypeHolder);
        return str;
    }

    /**
     * Gives the ad view a random UUID tag when its tag is null or empty, so every ad view ends up
     * with a non-empty string tag. It returns "" only when the request has no ad view.
     */
    public final String ensureViewTag(BannerRequest admRequest) {
        if (admRequest.getAdView() == null) {
            return "";
        }
        Object tag = admRequest.getAdView().getTag();
        if (tag == null || tag.equals("")) {
            admRequest.getAdView().setTag(UUID.randomUUID().toString());
        }
        return admRequest.getAdView().getTag().toString();
    }

    public final synchronized void putListener(MultiTypeHolder multiTypeHolder, ViewAdListener admobAdListener) {
        HashMap<MultiTypeHolder, ViewAdListener> hashMap = adListeners;
        if (hashMap != null) {
            hashMap.put(multiTypeHolder, admobAdListener);
        }
    }

    public final synchronized void putVisibilityCode(MultiTypeHolder multiTypeHolder, String str, int i) {
        ((SettingsConfig) getConfig()).getClass();
        visibilityCodes.put(multiTypeHolder, i);
    }

    /**
     * Stores the ad through the inherited putLoaded, where resolveAd's getLoaded lookup finds it.
     */
    public final synchronized void registerAd(MultiTypeHolder multiTypeHolder, String str, AdViewHolder admRef) {
        ((SettingsConfig) getConfig()).getClass();
        putLoaded(multiTypeHolder, admRef);
    }

    /**
     * requestAd is the subclass hook, and the runnable travels inside a QueuedCallback.
     */
    public final void loadThen(BaseBannerRequest admLoadRequest, Runnable runnable) {
        requestAd(admLoadRequest, new QueuedCallback(this, runnable, 0));
    }

    public final synchronized void setCallback(AdLoadCallback2 adLoadCallback2) {
        weakCallback = new WeakReference(adLoadCallback2);
    }

    /**
     * Used for drawer checks. If the decor view holds a DrawerLayout that contains this view and
     * either side drawer is open, the view stays visible only when it lies inside the first child
     * reporting a side gravity, that is inside the drawer panel itself. Content under an open
     * drawer is hidden and its key added to hiddenTags. In every other case the key is removed and
     * the view made visible.
     */
    public final void updateViewVisibility(Activity activity, View view, String str) {
        DrawerLayout findDrawerLayout = findDrawerLayout(activity.getWindow().getDecorView());
        if (findDrawerLayout != null && isAncestor(findDrawerLayout, view) && (findDrawerLayout.isDrawerOpen(Gravity.START) || findDrawerLayout.isDrawerOpen(Gravity.END))) {
            boolean z;
            search: {
                try {
                    // decodes the name of the reflected method
                    byte[] bs = {};
                    byte[] bs1 = {};
                    int i = 0;
                    int i1 = 0;
                    while (i1 < bs.length) {
                        if (i >= 8) {
                            i = 0;
                        }
                        bs[i1] ^= bs1[i];
                        i1++;
                        i++;
                    }
                    Charset charset = StandardCharsets.UTF_8;
                    // Looks up a DrawerLayout method that takes a View and returns an Integer
                    // gravity. setAccessible lets it be invoked even if it is not public.
                    Method declaredMethod = DrawerLayout.class.getDeclaredMethod(new String(bs, charset), View.class);
                    declaredMethod.setAccessible(true);
                    for (int i2 = 0; i2 < findDrawerLayout.getChildCount(); i2++) {
                        View childAt = findDrawerLayout.getChildAt(i2);
                        int intValue = ((Integer) declaredMethod.invoke(findDrawerLayout, childAt)).intValue();
                        // Only side gravities mark a drawer child. A child reporting any other
                        // gravity is skipped and the loop moves on.
                        if (intValue == Gravity.LEFT || intValue == Gravity.START || intValue == Gravity.RIGHT || intValue == Gravity.END) {
                            z = isAncestor(childAt, view);
                            break search;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when no child reports a side gravity or the reflection throws. The view
                // is then treated as covered and hidden.
                z = false;
            }
            if (!z) {
                if (!hiddenTags.contains(str)) {
                    hiddenTags.add(str);
                }
                view.setVisibility(View.GONE);
                return;
            }
        }
        hiddenTags.remove(str);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when displayMode is 0 or the group has no non-empty tag. It detaches any
     * tracker entry for the tag before attaching a new DrawListener in mode 0.
     */
    public final void handleDrawnGroup(ViewGroup viewGroup) {
        AdsProvider.INSTANCE.ensureLoaded();
        if (((SettingsConfig) getConfig()).displayMode != 0 && viewGroup != null && viewGroup.getTag() != null) {
            String obj = viewGroup.getTag().toString();
            if (obj.isEmpty()) {
                return;
            }
            releaseGroup(viewGroup);
            DrawListener drawListener = new DrawListener(this, obj, viewGroup, 0);
            Activity activity = CoroutineUtils.getActivity();
            if (!obj.isEmpty()) {
                DrawTracker tracker = CoroutineUtils.tracker;
                if (tracker != null) {
                    try {
                        tracker.attach(activity, obj, drawListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Runs one visibility pass for a key. The holder must exist and its state must be 1. When the
     * holder has no container yet, the group is adopted and held weakly. A container that is not
     * shown is skipped unless this class hid it.
     */
    public final void processGroup(ViewGroup viewGroup, String str) {
        if (((SettingsConfig) getConfig()).displayMode == 0) {
            return;
        }
        if (CoroutineUtils.getActivity() != null && viewGroup != null) {
            BannerRequest adHolder = getAdHolder(str);
            if (adHolder == null) {
                return;
            }
            if (adHolder.getContainerView() == null) {
                adHolder.containerRef = new WeakReference(viewGroup);
            }
            if (getState(str) != 1) {
                return;
            }
            if (!hiddenTags.contains(str) && !adHolder.getContainerView().isShown()) {
                return;
            }
            synchronized (this.lock) {
                if (this.busy) {
                    return;
                }
                this.busy = true;
                // Mode 1 checks overlapping windows when any are found and falls back to the
                // drawer check otherwise. Mode 2 checks only the drawer and mode 3 only windows.
                // Any other non-zero mode leaves visibility unchanged.
                int i = ((SettingsConfig) getConfig()).displayMode;
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            HashMap windowViews = CoroutineUtils.getWindowViews(CoroutineUtils.getActivity());
                            if (!windowViews.isEmpty()) {
                                hideIfOverlapped(windowViews, adHolder.getContainerView(), str);
                            }
                            windowViews.clear();
                        }
                    } else {
                        updateViewVisibility(CoroutineUtils.getActivity(), adHolder.getContainerView(), str);
                    }
                } else {
                    HashMap windowViews2 = CoroutineUtils.getWindowViews(CoroutineUtils.getActivity());
                    if (!windowViews2.isEmpty()) {
                        hideIfOverlapped(windowViews2, adHolder.getContainerView(), str);
                    } else {
                        updateViewVisibility(CoroutineUtils.getActivity(), adHolder.getContainerView(), str);
                    }
                    windowViews2.clear();
                }
                this.busy = false;
            }
        }
    }

    /**
     * With no configured requests, the runnable runs at once. Otherwise only the first queued
     * request is loaded here, with the runnable handed on as its completion.
     */
    public final void runQueue(Runnable runnable) {
        // decodes a string that is not used
        byte[] bs = {};
        byte[] bs1 = {};
        int i = 0;
        int i1 = 0;
        while (i < bs.length) {
            if (i1 >= 8) {
                i1 = 0;
            }
            bs[i] ^= bs1[i1];
            i++;
            i1++;
        }
        Charset charset = StandardCharsets.UTF_8;
        new String(bs, charset);
        this.pendingQueue.clear();
        if (((SettingsConfig) getConfig()).requests.isEmpty()) {
            runnable.run();
            return;
        }
        this.pendingQueue.addAll(((SettingsConfig) getConfig()).requests);
        loadThen((BaseBannerRequest) this.pendingQueue.remove(0), runnable);
    }

    public final synchronized void setState(String str, int i) {
        adStates.put(str, Integer.valueOf(i));
    }

    public final synchronized void putAdHolder(String str, BannerRequest admRequest) {
        adHolders.put(str, admRequest);
    }

    public final synchronized void putCallback(String str, AdLoadCallback2 adLoadCallback2) {
        ArrayMap arrayMap = callbacks;
        if (arrayMap != null) {
            arrayMap.put(str, adLoadCallback2);
        }
    }

    /**
     * Entries map window LayoutParams to their views, and the first decisive entry in the map's
     * order wins. A panel window (type 1000 is TYPE_APPLICATION_PANEL) whose visible rectangle
     * intersects the view's ends the loop and hides the view. For example, a panel at
     * (0,0,100,100) against an ad at (0,50,100,150) intersects. A window of another type that
     * contains the view shows it and returns. If no entry decides, including a panel that does not
     * intersect, the view is hidden.
     */
    public final void hideIfOverlapped(HashMap hashMap, View view, String str) {
        if (!hashMap.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                if (((WindowManager.LayoutParams) entry.getKey()).type == 1000) {
                    Rect rect = new Rect();
                    ((View) entry.getValue()).getGlobalVisibleRect(rect);
                    Rect rect2 = new Rect();
                    view.getGlobalVisibleRect(rect2);
                    if (Rect.intersects(rect, rect2)) {
                        break;
                    }
                } else if (isAncestor((View) entry.getValue(), view)) {
                    hiddenTags.remove(str);
                    view.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        if (!hiddenTags.contains(str)) {
            hiddenTags.add(str);
        }
        view.setVisibility(View.GONE);
    }

    /**
     * True when both are the same view or the second lies anywhere in the first's subtree. The
     * indexOfChild test catches a direct child before the recursion.
     */
    public final boolean isAncestor(View view, View view2) {
        if (view == view2) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.indexOfChild(view2) >= 0) {
                return true;
            }
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (isAncestor(viewGroup.getChildAt(i), view2)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Compares the fully qualified class name of the view and of every descendant, depth-first,
     * stopping at the first match.
     */
    public final boolean containsClassName(View view, String str) {
        if (!view.getClass().getName().equals(str)) {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    if (containsClassName(((ViewGroup) view).getChildAt(i), str)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Cancels the holder's pending load first, so a new call replaces the old one instead of
     * adding to it. A null context reports onAdFailed(null) when a callback is given and schedules
     * nothing.
     */
    public final synchronized void loadAd(Context context, BannerRequest admRequest, AdLoadCallback2 adLoadCallback2) {
        MultiTypeHolder multiTypeHolder = (MultiTypeHolder) admRequest.holder;
        cancelPending(multiTypeHolder);
        AdsProvider.INSTANCE.ensureLoaded();
        // decodes a string that is not used
        byte[] bs = {};
        byte[] bs1 = {};
        int i = 0;
        int i1 = 0;
        while (i < bs.length) {
            if (i1 >= 8) {
                i1 = 0;
            }
            bs[i] ^= bs1[i1];
            i++;
            i1++;
        }
        Charset charset = StandardCharsets.UTF_8;
        new String(bs, charset);
        WeakReference weakReference = new WeakReference(context);
        if (context == null || weakReference.get() == null) {
            if (adLoadCallback2 != null) {
                adLoadCallback2.onAdFailed(null);
                return;
            }
            return;
        }
        FileDownloader fileDownloader = new FileDownloader(this, multiTypeHolder, weakReference, adLoadCallback2, admRequest, 0);
        pendingRunnables.remove(multiTypeHolder);
        pendingRunnables.put(multiTypeHolder, fileDownloader);
        Scheduler scheduler = Scheduler.getInstance();
        // A valid entry name replaces the config's timeoutMillis with that name's interval. The
        // value is written back into the config, so it stays in effect for later loads that have
        // no entry.
        SettingsEntry entry = AdsProvider.INSTANCE.getEntry();
        if (entry != null) {
            String name = entry.getName();
            if (StringChecker.isValid(name)) {
                long interval = IntervalProvider.instance().getInterval(name);
                ((SettingsConfig) getConfig()).timeoutMillis = interval;
            }
        }
        scheduler.schedule(fileDownloader, ((SettingsConfig) getConfig()).timeoutMillis);
    }

    /**
     * Hides each visible view in the activity's view list whose simple class name contains one
     * string and whose subtree holds a view of another class name. The list is checked once before
     * taking the lock and again inside it.
     */
    public final void hideMatchingViews() {
        if (((SettingsConfig) getConfig()).displayMode == 0) {
            return;
        }
        if (CoroutineUtils.getActivity() == null) {
            return;
        }
        if (CoroutineUtils.getViewList(CoroutineUtils.getActivity()).isEmpty()) {
            return;
        }
        synchronized (this.lock) {
            ArrayList<View> viewList = CoroutineUtils.getViewList(CoroutineUtils.getActivity());
            if (viewList.isEmpty()) {
                return;
            }
            Iterator<View> it = viewList.iterator();
            while (it.hasNext()) {
                View next = it.next();
                if (next.getClass().getSimpleName().contains(Strings.fromBytes(new byte[]{}, new byte[]{})) && containsClassName(next, Strings.fromBytes(new byte[]{}, new byte[]{})) && next.getVisibility() == View.VISIBLE) {
                    next.setVisibility(View.GONE);
                }
            }
        }
    }

    public final synchronized void removeVisibilityCode(MultiTypeHolder multiTypeHolder, String str) {
        this.getConfig().getClass();
        visibilityCodes.remove(multiTypeHolder);
    }

    /**
     * Returns the cached ad when there is one. Otherwise it scans loadedAds for the same holder
     * instance with a non-null value, caches that value through putLoaded and returns it. A null
     * holder yields null.
     */
    public final LoadedAd resolveAd(MultiTypeHolder multiTypeHolder, String str) {
        if (multiTypeHolder == null) {
            return null;
        }
        ((SettingsConfig) getConfig()).getClass();
        if (getLoaded(multiTypeHolder) != null) {
            return getLoaded(multiTypeHolder);
        }
        for (Map.Entry entry : (Set<Map.Entry>) loadedAds.entrySet()) {
            if (multiTypeHolder == entry.getKey() && entry.getValue() != null) {
                putLoaded(multiTypeHolder, (LoadedAd) entry.getValue());
                return (LoadedAd) entry.getValue();
            }
        }
        return null;
    }

    public final synchronized AdListener2 getCallback(String str) {
        AdListener2 adListener2;
        adListener2 = (AdListener2) callbacks.get(str);
        return adListener2;
    }

    public final synchronized AdListener getAdListener(MultiTypeHolder multiTypeHolder) {
        AdListener admobListenerWrapper;
        admobListenerWrapper = (AdListener) adListeners.get(multiTypeHolder);
        return admobListenerWrapper;
    }

    public final void releaseGroup(ViewGroup viewGroup) {
        if (viewGroup != null && viewGroup.getTag() != null) {
            String obj = viewGroup.getTag().toString();
            Activity activity = CoroutineUtils.getActivity();
            if (obj != null && !obj.isEmpty()) {
                DrawTracker tracker = CoroutineUtils.tracker;
                if (tracker != null) {
                    try {
                        tracker.detach(activity, obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final synchronized int getState(String str) {
        return adStates.get(str) == null ? 0 : ((Integer) adStates.get(str)).intValue();
    }

    /**
     * A null request or holder counts as expired. Otherwise the request expires once 3,000,000 ms
     * (50 minutes) have passed since the holder's start time for index 1.
     */
    public final boolean isExpired(BannerRequest admRequest) {
        if (admRequest == null) {
            return true;
        }
        if ((MultiTypeHolder) admRequest.holder == null) {
            return true;
        }
        long elapsed = System.currentTimeMillis() - ((MultiTypeHolder) admRequest.holder).getStartTime(1);
        ((SettingsConfig) getConfig()).getClass();
        return elapsed >= 3000000L;
    }

    /**
     * Runs hideMatchingViews once for every window entry that is not a panel, so several such
     * windows repeat the same pass.
     */
    public final void hideAllWindows() {
        HashMap windowViews = CoroutineUtils.getWindowViews(CoroutineUtils.getActivity());
        if (!windowViews.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) windowViews.entrySet()) {
                if (((WindowManager.LayoutParams) entry.getKey()).type != 1000) {
                    hideMatchingViews();
                }
            }
        }
    }

    public final synchronized void unregisterAd(MultiTypeHolder multiTypeHolder, String str) {
        this.getConfig().getClass();
        removeEntry(multiTypeHolder);
    }

    /**
     * Treats the keyboard as shown when the decor view is more than 200 px taller than the visible
     * display frame. For example, a height of 2000 with a frame from top 0 to bottom 1200 gives
     * 800, which leads to a hide.
     */
    public final void hideIfKeyboardShown() {
        if (CoroutineUtils.getActivity() != null && CoroutineUtils.getActivity().getWindow() != null) {
            View decorView = CoroutineUtils.getActivity().getWindow().getDecorView();
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            if (decorView.getHeight() - (rect.bottom - rect.top) > 200) {
                hideMatchingViews();
            }
        }
    }

    public final synchronized void removeAdTag(MultiTypeHolder multiTypeHolder) {
        adTags.remove(multiTypeHolder);
    }

    public final synchronized void putAdTag(MultiTypeHolder multiTypeHolder, String str) {
        adTags.put(multiTypeHolder, str);
    }

    /**
     * Linear scan by holder identity over every stored request.
     */
    public final synchronized boolean containsAd(MultiTypeHolder multiTypeHolder) {
        for (Map.Entry entry : (Set<Map.Entry>) adHolders.entrySet()) {
            if ((MultiTypeHolder) ((BannerRequest) entry.getValue()).holder == multiTypeHolder) {
                return true;
            }
        }
        return false;
    }

    public final synchronized void removeCallback(String str) {
        callbacks.remove(str);
    }

    public final synchronized void removeListener(MultiTypeHolder multiTypeHolder) {
        adListeners.remove(multiTypeHolder);
    }

    public final synchronized void removeState(String str) {
        adStates.remove(str);
    }

    public final synchronized boolean isLoadedOrShowing(String str) {
        return getState(str) == 2 || getState(str) == 3;
    }

    public final void hideIfDrawerOpen() {
        DrawerLayout findDrawerLayout = findDrawerLayout(CoroutineUtils.getActivity().getWindow().getDecorView());
        if (findDrawerLayout != null && (findDrawerLayout.isDrawerOpen(Gravity.START) || findDrawerLayout.isDrawerOpen(Gravity.END))) {
            hideMatchingViews();
        }
    }

    /**
     * Cancels the scheduled runnable in the Scheduler and drops it from the map. A holder with
     * nothing pending is left untouched.
     */
    public final synchronized void cancelPending(MultiTypeHolder multiTypeHolder) {
        if (pendingRunnables.get(multiTypeHolder) != null) {
            // decodes a string that is not used
            byte[] bs = {};
            byte[] bs1 = {};
            int length = bs.length;
            int length1 = bs1.length;
            int i = 0;
            int i1 = 0;
            while (i < length) {
                if (i1 >= length1) {
                    i1 = 0;
                }
                bs[i] ^= bs1[i1];
                i++;
                i1++;
            }
            Charset charset = StandardCharsets.UTF_8;
            new String(bs, charset);
            Scheduler.getInstance().cancel((Runnable) pendingRunnables.get(multiTypeHolder));
            pendingRunnables.remove(multiTypeHolder);
        }
    }

    @Override
    public final void clearAdTag(MultiTypeHolder multiTypeHolder) {
        synchronized (this) {
            adTags.remove(multiTypeHolder);
        }
    }

    /** Makes the key's container visible again on its next check. */
    public final synchronized void clearHidden(String str) {
        hiddenTags.remove(str);
    }

    public final void clearRetry(String str) {
        clearHidden(str);
    }

    /** Cancels the refresh scheduled for the key's unit. */
    public final void clearPending(String str) {
        // An unknown key is ignored.
        BannerRequest admRequest = getAdHolder(str);
        if (admRequest != null) {
            cancelPending((MultiTypeHolder) admRequest.holder);
        }
    }

    public final void clearRequest(String str) {
        clearPending(str);
    }

    /** Counts a failed load, which lengthens the next retry's back-off. */
    public final void markRetrying(MultiTypeHolder multiTypeHolder) {
        multiTypeHolder.markFailed(1);
    }
}
