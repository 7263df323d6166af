/*
 * Caches ads and per-slot load state for views, keyed either by LoadState or by a view-tag string
 * depending on the config's fetchEnabled flag, which the state and ad accessors test in matching
 * pairs. loadAll copies the configured holders into the queue and loads them one by one through
 * AdCacheCallback. loadAdAsync schedules a retry task for each LoadState that tries a load every
 * 30 seconds until key, stored state, network and screen allow one. Draw listeners registered by
 * view tag call onDrawn, which hides the ad view while an open drawer covers it. Accessors
 * synchronize on the instance, while the retry task and onDrawn also take the inherited lock.
 */
package app.ads.load;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;

import ads.consent.AdManager;
import ads.consent.LoadState;
import ads.consent.XorDecoder;

import app.ads.banner.BannerAdManager;
import app.concurrent.ExecutorDelegate;
import app.lifecycle.LifecycleApplication;
import app.lifecycle.tracking.DrawListenerRegistry;
import app.lifecycle.tracking.DrawTracker;
import app.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public abstract class AdCacheManager<Ad, Holder extends AdRequestHolder,
    State extends AdViewState, Listener extends AdPreloadListener<Ad>,
    Queue extends AdRequestQueue> extends
    AdLoader2<Ad, State, Listener, Queue> {
  /**
   * Held weakly so the manager never keeps the listener alive; getListener yields null when unset
   * or collected.
   */
  public WeakReference<Listener> listenerRef = null;
  /**
   * Load state per LoadState, used only when fetchEnabled is true; a missing entry reads as -1.
   */
  public ArrayMap<LoadState, Integer> loadCounts = new ArrayMap();
  /**
   * Load state per string key, used only when fetchEnabled is false.
   */
  public ArrayMap<String, Integer> stringCounts = new ArrayMap();
  /**
   * View states by string key, read by the retry task, onDrawn and containsState.
   */
  public HashMap<String, State> loadedStates = new HashMap();
  public HashMap<LoadState, AdListener> listeners = new HashMap();
  public ArrayMap<String, Listener> cache2 = new ArrayMap();
  public ArrayMap<String, Ad> results = new ArrayMap();
  /**
   * At most one pending retry runnable per LoadState, kept so cancelTimeout can pull it from the
   * scheduler.
   */
  public final HashMap<LoadState, Runnable> pendingTimeouts = new HashMap();
  public ArrayMap<LoadState, String> keys = new ArrayMap();
  /**
   * Per-key counters: a missing key reads as 0, isReady accepts 2 or 3, and onDrawn acts only on
   * 1.
   */
  public ArrayMap<String, Integer> counts = new ArrayMap();
  /**
   * Shared with AdCacheCallback, which pops index 0 after each load result.
   */
  public final ArrayList<Holder> queue = new ArrayList<>();
  /**
   * Keys whose view was set to GONE by updateDrawerVisibility; onDrawn rechecks these even while
   * not shown.
   */
  public final ArrayList<String> hiddenKeys = new ArrayList<>();
  /**
   * While set, onDrawn skips updateDrawerVisibility instead of running it again.
   */
  public boolean busy = false;

  public synchronized void setListener(Listener adPreloadListener) {
    this.listenerRef = new WeakReference(adPreloadListener);
  }

  public synchronized void setCount(String str, int i) {
    this.counts.put(str, i);
  }

  public synchronized void putState(String str, State state) {
    this.loadedStates.put(str, state);
  }

  /**
   * Depth-first search: true when view2 is view itself, a direct child or any deeper descendant; a
   * non-group view matches only by identity.
   */
  public final boolean containsView(View view, View view2) {
    boolean found = false;
    if (view == view2) {
      return true;
    }
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      if (viewGroup.indexOfChild(view2) >= 0) {
        return true;
      }
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        if (containsView(viewGroup.getChildAt(i), view2)) {
          found = true;
          break;
        }
      }
    }
    return found;
  }

  public synchronized Listener getListener() {
    WeakReference<Listener> weakReference = this.listenerRef;
    if (weakReference == null) {
      return null;
    }
    return weakReference.get();
  }

  @Nullable
  public synchronized Listener getListenerByKey(String str) {
    return this.cache2.get(str);
  }

  /**
   * In fetch mode, prefers the cached ad, else copies the first non-null entry of the inherited
   * cache whose key is this same LoadState instance into the ad cache. Otherwise reads results by
   * string key.
   */
  public Ad getAd(LoadState loadState, String str) {
    if (loadState == null) {
      return null;
    }
    if (createConfig().fetchEnabled) {
      if (getCachedAd(loadState) != null) {
        return getCachedAd(loadState);
      }
      for (Map.Entry entry : cache.entrySet()) {
        if (loadState == entry.getKey() && entry.getValue() != null) {
          putCachedAd(loadState, (Ad) entry.getValue());
          return (Ad) entry.getValue();
        }
      }
      return null;
    }
    return this.results.get(str);
  }

  /**
   * Unregisters the draw listener stored under the view's tag for the current activity; registry
   * errors are printed and ignored.
   */
  public void reportTag(ViewGroup viewGroup) {
    if (viewGroup.getTag() != null) {
      String viewTag = viewGroup.getTag().toString();
      Activity activity = DrawTracker.currentActivity();
      if (viewTag != null && !viewTag.isEmpty()) {
        DrawListenerRegistry registry = DrawTracker.registry;
        if (registry != null) {
          try {
            registry.unregister(activity, viewTag);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  public synchronized int getCount(String str) {
    return this.counts.get(str) == null ? 0 : this.counts.get(str).intValue();
  }

  public boolean isIdle(LoadState loadState, String str) {
    // -1 means no state was ever recorded for the key, so a slot that was never loaded also counts
    // as idle.
    return getState(loadState, str) == 2 || getState(loadState, str) == -1;
  }

  public boolean isStale(State state) {
    // A state with no LoadState is stale. Otherwise the age since stateChangedAt is compared with
    // the config timeout: with a 60000 ms timeout, a change 61000 ms ago is stale, one 59000 ms
    // ago is not.
    return state.adUnit == null || System.currentTimeMillis() - state.adUnit.stateChangedAt >= createConfig().getTimeoutMillis();
  }

  public synchronized String getKey(LoadState loadState) {
    return this.keys.get(loadState);
  }

  /**
   * Drops the recorded load state only, not the ad, so getState returns -1 afterwards.
   */
  public synchronized void removeAd(LoadState loadState, String str) {
    if (((BannerAdManager) this).createConfig().fetchEnabled) {
      this.loadCounts.remove(loadState);
    } else {
      this.stringCounts.remove(str);
    }
  }

  public synchronized boolean isReady(String str) {
    return getCount(str) == 2 || getCount(str) == 3;
  }

  @Nullable
  public synchronized AdListener getAdListener(LoadState loadState) {
    return this.listeners.get(loadState);
  }

  /**
   * Removes while returning, so in string mode a second call returns null until setAd stores
   * another ad.
   */
  @Nullable
  public synchronized Ad takeAd(LoadState loadState, String str) {
    if (((BannerAdManager) this).createConfig().fetchEnabled) {
      return removeCachedAd(loadState);
    }
    return this.results.remove(str);
  }

  public synchronized void setKey(LoadState loadState, String str) {
    this.keys.put(loadState, str);
  }

  /**
   * Compares each stored state's adUnit by identity, not equals.
   */
  public synchronized boolean containsState(LoadState loadState) {
    boolean found = false;
    Iterator<Map.Entry<String, State>> it = this.loadedStates.entrySet().iterator();
    while (true) {
      if (!it.hasNext()) {
        break;
      } else if (it.next().getValue().adUnit == loadState) {
        found = true;
        break;
      }
    }
    return found;
  }

  public boolean isTimedOut(LoadState loadState) {
    return System.currentTimeMillis() - loadState.stateChangedAt >= createConfig().getTimeoutMillis();
  }

  public synchronized void removeListener(LoadState loadState) {
    this.listeners.remove(loadState);
  }

  /**
   * Removing the runnable from both the scheduler and the map leaves no retry pending; nothing
   * happens when none is registered.
   */
  public synchronized void cancelTimeout(LoadState loadState) {
    if (this.pendingTimeouts.get(loadState) != null) {
      XorDecoder.xorDecode(new byte[]{}, new byte[]{});
      ExecutorDelegate.getInstance().scheduler.removeCallbacks(this.pendingTimeouts.get(loadState));
      this.pendingTimeouts.remove(loadState);
    }
  }

  public synchronized int getState(LoadState loadState, String str) {
    if (createConfig().fetchEnabled) {
      if (this.loadCounts.get(loadState) == null) {
        return -1;
      }
      return this.loadCounts.get(loadState).intValue();
    } else if (this.stringCounts.get(str) == null) {
      return -1;
    } else {
      return this.stringCounts.get(str).intValue();
    }
  }

  @Nullable
  public synchronized State getStateByKey(String str) {
    return this.loadedStates.get(str);
  }

  /**
   * An untagged parent, or one tagged with an empty string, gets a random UUID tag, so repeated
   * calls return one stable key. A collected parent yields "".
   */
  public String getTag2(State state) {
    if (state.getParentView() == null) {
      return "";
    }
    Object tag = state.getParentView().getTag();
    if (tag == null || tag.equals("")) {
      state.getParentView().setTag(UUID.randomUUID().toString());
    }
    return state.getParentView().getTag().toString();
  }

  /**
   * When the listener is an AdCacheCallback, its onLoaded or onFailed continues the queue chain,
   * so implementations must call one of them for every load.
   */
  public abstract void loadAd(Holder holder, @Nullable AdPreloadListener<Ad> adPreloadListener);

  public final void loadWithCallback(Holder holder, Runnable runnable) {
    loadAd(holder, new AdCacheCallback(this, runnable));
  }

  /**
   * Clearing first makes a restart discard holders still pending. For items A, B and C, A loads
   * now and B and C wait in the queue.
   */
  public void loadAll(Runnable runnable) {
    XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    this.queue.clear();
    if (createConfig().items.isEmpty()) {
      runnable.run();
      return;
    }
    this.queue.addAll(createConfig().items);
    loadWithCallback(this.queue.remove(0), runnable);
  }

  /**
   * Depth-first; returns the first DrawerLayout found, the view itself included.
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
        View childAt = ((ViewGroup) view).getChildAt(i);
        DrawerLayout findDrawerLayout = findDrawerLayout(childAt);
        if (findDrawerLayout != null) {
          return findDrawerLayout;
        }
      }
    }
    return null;
  }

  // Hides the ad view while an open drawer covers it, shows it otherwise.
  public final void updateDrawerVisibility(Activity activity, View view, String str) {
    DrawerLayout drawerLayout = findDrawerLayout(activity.getWindow().getDecorView());
    // Hiding is considered only when a drawer holds the view and its start or end drawer is open;
    // otherwise the key is cleared and the view shown.
    if (drawerLayout != null && containsView(drawerLayout, view) && (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END))) {
      boolean inDrawer = false;
      try {
        // Looks up by reflection a DrawerLayout method that takes a View and returns its gravity.
        // If the lookup or call throws, inDrawer stays false and the view is hidden.
        Method method = DrawerLayout.class.getDeclaredMethod(
            XorDecoder.xorDecode(
                new byte[]{},
                new byte[]{}
            ), View.class
        );
        method.setAccessible(true);
        for (int i2 = 0; i2 < drawerLayout.getChildCount(); i2++) {
          View child = drawerLayout.getChildAt(i2);
          int gravity = (Integer) method.invoke(drawerLayout, child);
          // These values equal Gravity LEFT, START, RIGHT and END. The first child with one is the
          // drawer panel, and the view stays visible only if it sits inside that panel.
          if (gravity == 3 || gravity == 8388611 || gravity == 5 || gravity == 8388613) {
            inDrawer = containsView(child, view);
            break;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (!inDrawer) {
        // The guard keeps one entry per key, so the single ArrayList.remove below clears it fully.
        if (!this.hiddenKeys.contains(str)) {
          this.hiddenKeys.add(str);
        }
        view.setVisibility(View.GONE);
        return;
      }
    }
    this.hiddenKeys.remove(str);
    view.setVisibility(View.VISIBLE);
  }

  /**
   * Cancels any earlier retry for this LoadState so one stays pending. A null or collected context
   * reports onLoaded(null) at once and schedules nothing.
   */
  public synchronized void loadAdAsync(Context context, final State state,
      final Listener listener) {
    final LoadState unit = state.adUnit;
    cancelTimeout(unit);
    AdManager.instance.isInitialized();
    XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    final WeakReference<Context> weakReference = new WeakReference(context);
    if (context == null || weakReference.get() == null) {
      if (listener != null) {
        listener.onLoaded(null);
      }
      return;
    }
    // First runs 30 seconds after scheduling. It reschedules itself while no key is known, or
    // while blocked, offline or already ready. It stops if no state is stored under the key or
    // once a load starts.
    Runnable retryTask = new Runnable() {
      @Override
      public void run() {
        if (weakReference.get() == null) {
          if (listener != null) {
            listener.onLoaded(null);
          }
          return;
        }
        synchronized (AdCacheManager.this.lock) {
          String key = getKey(state.adUnit);
          if (TextUtils.isEmpty(key)) {
            String tag = AdCacheManager.this.tag;
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            // The map still holds this same runnable, so cancelTimeout can also cancel the
            // rescheduled run.
            ExecutorDelegate.getInstance().scheduler.postDelayed(this, 30000L);
            return;
          }
          State stateByKey = getStateByKey(key);
          if (stateByKey == null) {
            return;
          }
          boolean blockedByScreen = false;
          // Screen status 4 or 5 blocks loading only while the ad manager holds an activity.
          if (AdManager.instance.activity != null) {
            int screenStatus = LifecycleApplication.pubScreenStatus;
            blockedByScreen = screenStatus == 4 || screenStatus == 5;
          }
          if (!blockedByScreen && AppUtils.instance.isOnline(weakReference.get())) {
            String viewTag = stateByKey.getParentView() != null && stateByKey.getParentView().getTag() != null
                ? stateByKey.getParentView().getTag().toString() : "";
            // Loads only when the parent tag's counter is neither 2 nor 3, marking the state
            // loading and shown and dropping the pending entry first.
            if (!isReady(viewTag)) {
              String tag = AdCacheManager.this.tag;
              XorDecoder.xorDecode(new byte[]{}, new byte[]{});
              stateByKey.loading = true;
              stateByKey.shown = true;
              AdCacheManager.this.cancelTimeout(unit);
              AdCacheManager.this.performLoad(weakReference.get().getApplicationContext(), stateByKey, listener);
              return;
            }
          }
          String tag = AdCacheManager.this.tag;
          XorDecoder.xorDecode(new byte[]{}, new byte[]{});
          ExecutorDelegate.getInstance().scheduler.postDelayed(this, 30000L);
        }
      }
    };
    // Replaces any earlier entry so cancelTimeout always finds the latest task.
    this.pendingTimeouts.remove(unit);
    this.pendingTimeouts.put(unit, retryTask);
    ExecutorDelegate.getInstance().scheduler.postDelayed(retryTask, 30000L);
  }

  /**
   * Needs a non-empty view tag. Any listener registered earlier under that tag is removed before a
   * new one is registered for the current activity, and each draw then calls onDrawn with the tag.
   */
  public void attachDrawListener(ViewGroup viewGroup) {
    AdManager.instance.isInitialized();
    if (viewGroup != null && viewGroup.getTag() != null) {
      String viewTag = viewGroup.getTag().toString();
      if (viewTag.isEmpty()) {
        return;
      }
      reportTag(viewGroup);
      ViewTreeObserver.OnDrawListener drawListener = new ViewTreeObserver.OnDrawListener() {
        @Override
        public void onDraw() {
          onDrawn(viewGroup, viewTag);
        }
      };
      Activity activity = DrawTracker.currentActivity();
      if (!viewTag.isEmpty()) {
        DrawListenerRegistry registry = DrawTracker.registry;
        if (registry != null) {
          try {
            registry.register(activity, viewTag, drawListener);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Acts only with a current activity, a state stored under the key and a counter of 1. The view
   * is recorded weakly on first draw. A key already hidden is rechecked even while GONE, because
   * isShown is false for a GONE view and skipping it would keep the view hidden after the drawer
   * closes.
   */
  public void onDrawn(ViewGroup viewGroup, String str) {
    boolean isShown;
    if (DrawTracker.currentActivity() == null || viewGroup == null) {
      return;
    }
    State stateByKey = getStateByKey(str);
    if (stateByKey == null) {
      return;
    }
    if (stateByKey.getView() == null) {
      stateByKey.view = new WeakReference(viewGroup);
    }
    if (getCount(str) == 1) {
      if (!this.hiddenKeys.contains(str)) {
        if (stateByKey.getView().isShown()) {
          isShown = true;
        } else {
          isShown = false;
        }
        if (!isShown) {
          return;
        }
      }
      synchronized (this.lock) {
        if (!this.busy) {
          this.busy = true;
          updateDrawerVisibility(DrawTracker.currentActivity(), stateByKey.getView(), str);
          this.busy = false;
        }
      }
    }
  }

  /**
   * The key mode must match the one getState and isIdle read, or stored values are not found.
   */
  public synchronized void setState(LoadState loadState, String str, int i) {
    if (createConfig().fetchEnabled) {
      this.loadCounts.put(loadState, Integer.valueOf(i));
    } else {
      this.stringCounts.put(str, i);
    }
  }

  /**
   * In fetch mode the ad goes to the inherited cache by LoadState, otherwise to results by string
   * key.
   */
  public synchronized void setAd(LoadState loadState, String str, Ad ad) {
    if (createConfig().fetchEnabled) {
      putCachedAd(loadState, ad);
    } else {
      this.results.put(str, ad);
    }
  }
}
