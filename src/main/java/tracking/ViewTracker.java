/*
 * A single shared registry that maps banner containers to their request listener and keeps a
 * separate pause flag for each container. Both maps have weak keys, so a container that is
 * garbage-collected drops out by itself, and refresh also prunes containers that are detached from
 * their window. Every access holds the instance monitor, including the static isPaused.
 */
package tracking;

import android.view.ViewGroup;

import app.adcore.AdListener2;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the banner containers on screen with the listener of their banner request; a paused
 * container keeps its entry until it is resumed.
 */
public final class ViewTracker {
    public static final ViewTracker INSTANCE = new ViewTracker();
    public static final ViewTracker instance = INSTANCE;

    private final WeakHashMap<ViewGroup, AdListener2> tracked = new WeakHashMap<>();
    private final WeakHashMap<ViewGroup, Boolean> paused = new WeakHashMap<>();

    private ViewTracker() {
    }

    public static boolean isPaused(ViewGroup group) {
        // Locks INSTANCE, the same monitor that the synchronized instance methods use; a container
        // with no entry reads as not paused.
        synchronized (INSTANCE) {
            return Boolean.TRUE.equals(INSTANCE.paused.get(group));
        }
    }

    public synchronized void track(ViewGroup group, AdListener2 listener) {
        tracked.put(group, listener);
        // Tracking a container again clears any earlier pause.
        paused.remove(group);
    }

    public void startTracking(ViewGroup group, AdListener2 listener) {
        track(group, listener);
    }

    public synchronized void untrack(ViewGroup group) {
        tracked.remove(group);
        paused.remove(group);
    }

    public void stopTracking(ViewGroup group) {
        untrack(group);
    }

    public synchronized void pauseTracking(ViewGroup group) {
        // Only tracked containers can be paused, so pausing an unknown container does nothing.
        if (tracked.containsKey(group)) {
            paused.put(group, Boolean.TRUE);
        }
    }

    public synchronized void resumeTracking(ViewGroup group) {
        paused.remove(group);
    }

    /** Drops the containers that are no longer attached to a window. */
    public synchronized void refresh() {
        Iterator<Map.Entry<ViewGroup, AdListener2>> it = tracked.entrySet().iterator();
        while (it.hasNext()) {
            ViewGroup group = it.next().getKey();
            // Removing through the iterator keeps the loop valid while the map shrinks; a null key
            // is skipped.
            if (group != null && !group.isAttachedToWindow()) {
                paused.remove(group);
                it.remove();
            }
        }
    }
}
