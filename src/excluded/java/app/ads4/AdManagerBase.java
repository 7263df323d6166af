/*
 * Tracks banner ad placements by holder and by view-tag id, and decides whether each banner's
 * content view stays visible. Request data, per-id state codes, callbacks, loaders and sequence
 * numbers sit in maps reached through synchronized accessors, so they all share the instance
 * monitor. loadAd keeps one pending scheduled runnable per holder by cancelling the previous one
 * first, and showQueue copies the configured requests into queue and shows the first one with a
 * completion callback. showInGroup picks a visibility check by the config mode: a scan of the
 * window map (applyVisibility), a drawer check (updateVisibility), or the window scan with the
 * drawer check as fallback. Ids whose views were set GONE are kept in hiddenViews so a later pass
 * can show them again.
 */
package app.ads4;

import app.core.Cue;

import app.hub.MultiTypeHolder;

import app.model.AdLoadCallback2;
import app.model.BannerRequest;
import app.model.BaseBannerRequest;

import app.ads2.AdEventSink;
import app.ads2.FileDownloader;
import app.ads2.GroupCallback;
import app.ads2.QueuedCallback;

import app.banner.AdLoader;
import app.banner.BannerAdManager;

import app.listeners.ViewGroupLifecycle;

import app.toast.Strings;

import app.tracking.TrackingUtils;

import app.scheduler.Scheduler;

import app.analytics.Tracker;

import app.adcore.SettingsConfig;
import app.adcore.LoadedAd;
import app.adcore.AdCallback;
import app.adcore.AdListener2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The instance is cast to BannerAdManager in loadGroup and loadAd, so those paths need the
 * concrete object to be one.
 */
public abstract class AdManagerBase extends AdEventSink implements ViewGroupLifecycle {

    /**
     * Holds at most one scheduled runnable per holder. loadAd puts one here, and cancelPending
     * cancels it with the Scheduler and drops it.
     */
    public final HashMap pendingRunnables = new HashMap();
    /**
     * Working copy of the configured requests. showQueue clears it, refills it and takes the first
     * element off.
     */
    public final ArrayList queue = new ArrayList();
    /**
     * Ids whose content view a visibility check set to GONE. The contains checks keep each id in
     * it once. showInGroup uses it to recheck views that isShown would report as not shown.
     */
    public final ArrayList hiddenViews = new ArrayList();
    /**
     * Held weakly, so storing a listener here does not keep it alive.
     */
    public WeakReference listenerRef = null;
    /**
     * Keyed by holder only. The id parameters of getIndex, putIndex and removeIndex are not used.
     */
    public final ArrayMap sequenceNumbers = new ArrayMap();
    /**
     * Request data keyed by the view-tag id, as produced by ensureViewTag.
     */
    public final HashMap viewInfos;
    public final HashMap loaders;
    public final ArrayMap namedCallbacks;
    public final ArrayMap placementIds;
    /**
     * Integer state per id, read as 0 when absent. showInGroup only acts on state 1, and isReady
     * accepts 2 or 3.
     */
    public final ArrayMap states;

    /**
     * Set and cleared inside the lock in showInGroup, so a pass that finds it set skips its check
     * instead of running two checks at once.
     */
    public boolean busy;

    public AdManagerBase() {
        super(1);
        new ArrayMap();
        viewInfos = new HashMap();
        loaders = new HashMap();
        namedCallbacks = new ArrayMap();
        new ArrayMap();
        placementIds = new ArrayMap();
        states = new ArrayMap();
        busy = false;
    }

    public abstract void showRequest(BaseBannerRequest request, AdListener2 listener2);

    public final synchronized String getPlacementId(MultiTypeHolder holder) {
        return (String) placementIds.get(holder);
    }

    /**
     * Returns -1 when no number is stored for the holder, so callers can tell "unset" apart from a
     * stored 0.
     */
    public final synchronized int getIndex(MultiTypeHolder holder, String id) {
        if(sequenceNumbers.get(holder) == null) {
            return -1;
        }
        return (Integer) sequenceNumbers.get(holder);
    }

    public final synchronized BannerRequest getViewInfo(String id) {
        return (BannerRequest) viewInfos.get(id);
    }

    /**
     * Depth-first, pre-order search. The root itself is returned if it is a DrawerLayout,
     * otherwise the first match among its descendants.
     */
    public final DrawerLayout findDrawerLayout(View view) {
        if(view == null) {
            return null;
        }
        if(view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if(view instanceof ViewGroup) {
            for(int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                DrawerLayout child = findDrawerLayout(((ViewGroup) view).getChildAt(index));
                if(child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * A missing or empty-string tag is replaced with a random UUID, so every view gets a stable id
     * key once tagged. Returns an empty string when the request has no view.
     */
    public final String ensureViewTag(BannerRequest request) {
        if(request.getView() == null) {
            return "";
        }
        Object tag = request.getView().getTag();
        if(tag == null || tag.equals("")) {
            request.getView().setTag(UUID.randomUUID().toString());
        }
        return request.getView().getTag().toString();
    }

    public final synchronized void putLoader(MultiTypeHolder holder, AdLoader loader) {
        if(loaders != null) {
            loaders.put(holder, loader);
        }
    }

    public final synchronized void putIndex(MultiTypeHolder holder, String id, int value) {
        sequenceNumbers.put(holder, value);
    }

    /**
     * The callback is wrapped in a QueuedCallback and passed as the listener to the subclass's
     * showRequest.
     */
    public final void showThen(BaseBannerRequest request, Runnable callback) {
        showRequest(request, new QueuedCallback(this, callback, 1));
    }

    /**
     * Only acts when a drawer is open and its tree holds the view. The view stays visible only if
     * it lies inside the drawer's first child whose gravity is left, start, right or end. In every
     * other case it is shown and its id leaves hiddenViews.
     */
    public final void updateVisibility(Activity activity, View view, String id) {
        DrawerLayout drawer = findDrawerLayout(activity.getWindow().getDecorView());
        // 8388611 and 8388613 are Gravity.START and Gravity.END
        if(drawer != null && containsView(drawer, view)
                && (drawer.isDrawerOpen(8388611) || drawer.isDrawerOpen(8388613))) {
            // Stays false if the reflective lookup or call throws, and then the view is hidden.
            boolean inDrawer = false;
            try {
                byte[] data = {};
                byte[] key = {};
                for(int index = 0, keyIndex = 0; index < 28; index++, keyIndex++) {
                    if(keyIndex >= 8) {
                        keyIndex = 0;
                    }
                    data[index] ^= key[keyIndex];
                }
                // Resolves a DrawerLayout method by its decoded name to read each child's gravity
                Method method = DrawerLayout.class.getDeclaredMethod(new String(data, StandardCharsets.UTF_8), View.class);
                method.setAccessible(true);
                for(int index = 0; index < drawer.getChildCount(); index++) {
                    View child = drawer.getChildAt(index);
                    int gravity = (Integer) method.invoke(drawer, child);
                    // 3 and 5 are Gravity.LEFT and Gravity.RIGHT. Only the first side-gravity
                    // child is tested, because of the break.
                    if(gravity == 3 || gravity == 8388611 || gravity == 5 || gravity == 8388613) {
                        inDrawer = containsView(child, view);
                        break;
                    }
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
            if(!inDrawer) {
                if (!hiddenViews.contains(id)) {
                    hiddenViews.add(id);
                }
                view.setVisibility(View.GONE);
                return;
            }
        }
        if(hiddenViews.contains(id)) {
            hiddenViews.remove(id);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Mode 0 turns this off. The group's tag is the id, and any tracking already running for that
     * id is stopped through notifyGroup before new tracking starts with a GroupCallback.
     */
    public final void loadGroup(ViewGroup group) {
        Cue.camera.ensureInitialized();
        BannerAdManager manager = (BannerAdManager) this;
        if(manager.getBannerConfig().mode == 0) {
            return;
        }
        if (group != null && group.getTag() != null) {
            String id = group.getTag().toString();
            if(id.isEmpty()) {
                return;
            }
            notifyGroup(group);
            GroupCallback groupCallback = new GroupCallback(manager, id, group, 1);
            Activity activity = TrackingUtils.getCurrentActivity();
            if(!id.isEmpty()) {
                Tracker tracker = TrackingUtils.tracker;
                if(tracker != null) {
                    try {
                        tracker.startTracking(activity, id, groupCallback);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Expired when the request or holder is null, or when 3,000,000 ms (50 minutes) have passed
     * since getStartTime(4). For example, 2,999,999 ms gives false and 3,000,000 ms gives true.
     */
    public final boolean isExpired(BannerRequest request) {
        if(request == null || ((MultiTypeHolder) request.holder) == null) {
            return true;
        }
        if((System.currentTimeMillis() - ((MultiTypeHolder) request.holder).getStartTime(4)) < 3000000L) {
            return false;
        }
        return true;
    }

    /**
     * When the content view does not exist yet, the group is only stored in a weak reference and
     * nothing is checked. The later checks need state 1 and either a view hidden by an earlier
     * pass or one currently shown, because a GONE view never reports isShown.
     */
    public final void showInGroup(ViewGroup group, String id) {
        if(((SettingsConfig) getBannerConfig()).mode == 0) {
            return;
        }
        if(TrackingUtils.getCurrentActivity() == null || group == null) {
            return;
        }
        BannerRequest viewInfo = getViewInfo(id);
        if(viewInfo == null) {
            return;
        }
        if(viewInfo.getContentView() == null) {
            viewInfo.groupRef = new WeakReference(group);
            return;
        }
        if(getState(id) != 1) {
            return;
        }
        if(hiddenViews.contains(id) || viewInfo.getContentView().isShown()) {
            synchronized(lock) {
                if (!busy) {
                    busy = true;
                    // Mode 1 runs the window scan and falls back to the drawer check when the
                    // window map is empty. Mode 2 runs only the drawer check. Mode 3 runs only the
                    // scan, and does nothing when the map is empty. Other modes change nothing.
                    int mode = ((SettingsConfig) getBannerConfig()).mode;
                    if (mode != 1) {
                        if (mode != 2) {
                            if (mode == 3) {
                                HashMap windows = TrackingUtils.getWindowMap(TrackingUtils.getCurrentActivity());
                                if (!windows.isEmpty()) {
                                    applyVisibility(windows, viewInfo.getContentView(), id);
                                }
                                windows.clear();
                            }
                        } else {
                            updateVisibility(TrackingUtils.getCurrentActivity(), viewInfo.getContentView(), id);
                        }
                    } else {
                        HashMap windows = TrackingUtils.getWindowMap(TrackingUtils.getCurrentActivity());
                        if (!windows.isEmpty()) {
                            applyVisibility(windows, viewInfo.getContentView(), id);
                        } else {
                            updateVisibility(TrackingUtils.getCurrentActivity(), viewInfo.getContentView(), id);
                        }
                        windows.clear();
                    }
                    busy = false;
                }
            }
        }
    }

    /**
     * With no configured requests, the callback runs at once. Otherwise the first request is shown
     * and the callback goes with it, while the rest stay in queue.
     */
    public final void showQueue(Runnable callback) {
        byte[] data = {};
        byte[] key = {};
        for(int index = 0, keyIndex = 0; index < 15; index++, keyIndex++) {
            if(keyIndex >= 8) {
                keyIndex = 0;
            }
            data[index] ^= key[keyIndex];
        }
        new String(data, StandardCharsets.UTF_8);
        queue.clear();
        if(((SettingsConfig) getBannerConfig()).requests.isEmpty()) {
            callback.run();
            return;
        }
        queue.addAll(((SettingsConfig) getBannerConfig()).requests);
        BaseBannerRequest request = (BaseBannerRequest) queue.remove(0);
        showThen(request, callback);
    }

    /**
     * Type 1000 is WindowManager.LayoutParams.TYPE_APPLICATION_PANEL. A panel whose on-screen rect
     * meets the view's rect breaks out of the loop and hides the view. A non-panel window whose
     * tree holds the view shows it. Which comes first depends on HashMap iteration order, and when
     * no window holds the view it is hidden.
     */
    public final void applyVisibility(HashMap windows, View view, String id) {
        if(!windows.isEmpty()) {
            for(Map.Entry entry : (Set<Map.Entry>) windows.entrySet()) {
                if(((WindowManager.LayoutParams) entry.getKey()).type == 1000) {
                    // An overlapping panel window hides the view
                    View value = (View) entry.getValue();
                    Rect rect = new Rect();
                    value.getGlobalVisibleRect(rect);
                    Rect rect2 = new Rect();
                    view.getGlobalVisibleRect(rect2);
                    if(Rect.intersects(rect, rect2)) {
                        break;
                    }
                } else if(containsView((View) entry.getValue(), view)) {
                    if(hiddenViews.contains(id)) {
                        hiddenViews.remove(id);
                    }
                    view.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        if(!hiddenViews.contains(id)) {
            hiddenViews.add(id);
        }
        view.setVisibility(View.GONE);
    }

    /**
     * True when both are the same view or the second is any descendant of the first. Direct
     * children are checked with indexOfChild before the recursive descent.
     */
    public final boolean containsView(View view, View view2) {
        boolean satisfies = false;
        if(view == view2) {
            return true;
        }
        if(view instanceof ViewGroup) {
            if(((ViewGroup) view).indexOfChild(view2) >= 0) {
                satisfies = true;
            } else {
                for(int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                    satisfies = containsView(((ViewGroup) view).getChildAt(index), view2);
                    if(satisfies) {
                        break;
                    }
                }
            }
        }
        return satisfies;
    }

    /**
     * Compares fully qualified class names, so a subclass of the target class does not match.
     */
    public final boolean hasViewOfClass(View view, String className) {
        if(view.getClass().getName().equals(className)) {
            return true;
        }
        if(view instanceof ViewGroup) {
            boolean satisfies = false;
            for(int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                satisfies = hasViewOfClass(((ViewGroup) view).getChildAt(index), className);
                if(satisfies) {
                    return true;
                }
            }
        }
        return false;
    }

    public final synchronized void setListener(AdLoadCallback2 listener) {
        this.listenerRef = new WeakReference(listener);
    }

    public final synchronized void putCallback(String id, AdLoadCallback2 callback) {
        if(namedCallbacks != null) {
            namedCallbacks.put(id, callback);
        }
    }

    /**
     * Any runnable still pending for this holder is cancelled first. A null context fails the
     * callback with null. Otherwise a FileDownloader that gets only a weak reference to the
     * context is stored per holder and scheduled with the config timeout.
     */
    public final synchronized void loadAd(Context context,
                    BannerRequest request, AdLoadCallback2 callback) {
        MultiTypeHolder holder = ((MultiTypeHolder) request.holder);
        cancelPending(holder);
        Cue.camera.ensureInitialized();
        byte[] data = {};
        byte[] key = {};
        for(int index = 0, keyIndex = 0; index < 26; index++, keyIndex++) {
            if(keyIndex >= 8) {
                keyIndex = 0;
            }
            data[index] ^= key[keyIndex];
        }
        new String(data, StandardCharsets.UTF_8);
        WeakReference ctxRef = new WeakReference(context);
        if(context == null || ctxRef.get() == null) {
            if(callback != null) {
                callback.onLoadFailed(null);
            }
            return;
        }
        BannerAdManager base = (BannerAdManager) this;
        Runnable runnable = new FileDownloader(base, holder, ctxRef, callback, request, 1);
        pendingRunnables.remove(holder);
        pendingRunnables.put(holder, runnable);
        Scheduler.getInstance().schedule(runnable, ((SettingsConfig) getBannerConfig()).timeout);
    }

    /**
     * Compares holders by identity across all stored requests and stops at the first match.
     */
    public final synchronized boolean hasViewFor(MultiTypeHolder holder) {
        boolean satisfies = false;
        for(Map.Entry entry : (Set<Map.Entry>) viewInfos.entrySet()) {
            satisfies = (MultiTypeHolder) ((BannerRequest) entry.getValue()).holder == holder;
            if(satisfies) {
                break;
            }
        }
        return satisfies;
    }

    /**
     * Does nothing in mode 0, without an activity, or when its view list is empty. A listed view
     * is set GONE when its simple class name contains one decoded name and its tree holds a view
     * of a second decoded class. These views are not put in hiddenViews, so nothing in this class
     * shows them again.
     */
    public final void hideSpecialViews() {
        if(((SettingsConfig) getBannerConfig()).mode == 0) {
            return;
        }
        if(TrackingUtils.getCurrentActivity() == null) {
            return;
        }
        if(TrackingUtils.getViewList(TrackingUtils.getCurrentActivity()).isEmpty()) {
            return;
        }
        synchronized (lock) {
            ArrayList viewList = TrackingUtils.getViewList(TrackingUtils.getCurrentActivity());
            if (!viewList.isEmpty()) {
                Iterator iterator = viewList.iterator();
                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    if (view.getClass().getSimpleName().contains(Strings.decode(new byte[]{}, new byte[]{})) && hasViewOfClass(view, Strings.decode(new byte[]{}, new byte[]{}))) {
                        if (view.getVisibility() == View.VISIBLE) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * hideSpecialViews runs once for each non-panel window in the map, so with several such
     * windows it runs several times.
     */
    public final void checkWindows() {
        HashMap windows = TrackingUtils.getWindowMap(TrackingUtils.getCurrentActivity());
        if(windows.isEmpty()) {
            return;
        }
        for(Map.Entry entry : (Set<Map.Entry>) windows.entrySet()) {
            if(((WindowManager.LayoutParams) entry.getKey()).type == 1000) {
                continue;
            }
            hideSpecialViews();
        }
    }

    public final synchronized void removePlacementId(MultiTypeHolder holder) {
        placementIds.remove(holder);
    }

    public final synchronized void removeIndex(MultiTypeHolder holder, String id) {
        sequenceNumbers.remove(holder);
    }

    /**
     * Ready means state 2 or 3. An absent id reads as 0 and is not ready.
     */
    public final synchronized boolean isReady(String id) {
        return getState(id) == 2 || getState(id) == 3 ? true : false;
    }

    /**
     * Returns the cached loaded ad when there is one. Otherwise it scans loadedAds for an
     * identical holder key and caches the first non-null match through putLoaded. The id is not
     * used.
     */
    public final LoadedAd findLoader(MultiTypeHolder holder, String id) {
        if(holder == null) {
            return null;
        }
        if(getLoaded(holder) != null) {
            return getLoaded(holder);
        }
        Iterator iterator = this.loadedAds.entrySet().iterator();
        Map.Entry entry = null;
        while(iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            if(holder != entry.getKey()) {
                continue;
            }
            if(((LoadedAd) entry.getValue()) != null) {
                putLoaded(holder, (LoadedAd) entry.getValue());
                return (LoadedAd) entry.getValue();
            }
        }
        return null;
    }

    public final synchronized AdCallback getCallback(String id) {
        return (AdCallback) namedCallbacks.get(id);
    }

    public final void notifyGroup(ViewGroup group) {
        if (group == null || group.getTag() == null) {
            return;
        }
        String id = group.getTag().toString();
        Activity activity = TrackingUtils.getCurrentActivity();
        if(id == null || id.isEmpty()) {
            return;
        }
        Tracker tracker = TrackingUtils.tracker;
        if(tracker != null) {
            try {
                tracker.stopTracking(activity, id);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    /**
     * An absent id reads as state 0.
     */
    public final synchronized int getState(String id) {
        return states.get(id) == null ? 0 : (Integer) states.get(id);
    }

    public final synchronized void removeLoader(MultiTypeHolder holder) {
        loaders.remove(holder);
    }

    /**
     * Only clears the holder's loaded ad, and the id is not used.
     */
    public final synchronized void removeAd(MultiTypeHolder holder, String id) {
        clearLoaded(holder);
    }

    /**
     * Same effect as removePlacementId, but inside a synchronized block instead of a synchronized
     * method.
     */
    @Override
    public final void removePlacement(MultiTypeHolder holder) {
        synchronized (this) {
            placementIds.remove(holder);
        }
    }

    /**
     * Hides the matching views while either the start or the end drawer is open.
     */
    public final void hideIfDrawerOpen() {
        DrawerLayout drawer = findDrawerLayout(TrackingUtils.getCurrentActivity().getWindow().getDecorView());
        if(drawer != null) {
            if(drawer.isDrawerOpen(8388611) || drawer.isDrawerOpen(8388613)) {
                hideSpecialViews();
            }
        }
    }

    /**
     * With a 2000 px decor and a visible frame from 0 to 1200, the difference is 800, which is
     * over 200, so the matching views are hidden. A difference of 200 or less leaves them alone.
     */
    public final void hideIfKeyboardShown() {
        if(TrackingUtils.getCurrentActivity() == null || TrackingUtils.getCurrentActivity().getWindow() == null) {
            return;
        }
        View decor = TrackingUtils.getCurrentActivity().getWindow().getDecorView();
        Rect visibleFrame = new Rect();
        decor.getWindowVisibleDisplayFrame(visibleFrame);
        // A large gap between the decor height and the visible frame means the soft keyboard is open
        int heightDiff = decor.getHeight() - (visibleFrame.bottom - visibleFrame.top);
        if(heightDiff > 200) {
            hideSpecialViews();
        }
    }

    /**
     * Cancels the holder's runnable with the Scheduler and removes its entry, so loadAd can
     * schedule a new one.
     */
    public final synchronized void cancelPending(MultiTypeHolder holder) {
        if(pendingRunnables.get(holder) != null) {
            byte[] data = {};
            byte[] key = {};
            int length = data.length;
            int keyLength = key.length;
            for(int index = 0, keyIndex = 0; index < length; index++, keyIndex++) {
                if(keyIndex >= keyLength) {
                    keyIndex = 0;
                }
                data[index] ^= key[keyIndex];
            }
            new String(data, StandardCharsets.UTF_8);
            Scheduler.getInstance().cancel((Runnable) pendingRunnables.get(holder));
            pendingRunnables.remove(holder);
        }
    }

    public final synchronized void putPlacementId(MultiTypeHolder holder, String id) {
        placementIds.put(holder, id);
    }

    public final synchronized void removeCallback(String id) {
        namedCallbacks.remove(id);
    }

    public final synchronized void removeState(String id) {
        states.remove(id);
    }

    public final synchronized void putState(String id, int state) {
        states.put(id, state);
    }

    public final synchronized void putViewInfo(String id, BannerRequest request) {
        viewInfos.put(id, request);
    }
}
