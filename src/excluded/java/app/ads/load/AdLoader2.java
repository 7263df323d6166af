/*
 * Base for ad loaders that keep loaded ads per LoadState, schedule delayed load attempts keyed by
 * a caller-supplied key, and send load events to Firebase Analytics. scheduleLoad posts a runnable
 * on the shared executor after getRetryDelay; when it runs, it either hands off to the subclass's
 * performLoad or reposts itself with a fresh delay. pendingTasks links each key to its posted
 * runnable so cancelScheduled can pull it back off the executor. Scheduling methods lock the
 * loader instance, while the cache is guarded by its own monitor.
 */
package app.ads.load;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import ads.consent.LoadState;
import ads.consent.SingletonHolder;
import ads.consent.XorDecoder;
import ads.consent.AdConfig;
import ads.consent.AdManager;
import app.concurrent.ExecutorDelegate;
import common.util.CoroutineUtils;
import i.g.d.i0.m_2;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class AdLoader2<A, LC extends AdStateBase,
        LCB extends AdLoadListener<A>, IC extends RemoteFlagConfig> {
    public final String tag = getClass().getSimpleName();
    public final Object lock = new Object();
    /**
     * Ads keyed by LoadState; always reach it through getCached, putCached and removeCached, which
     * lock it because ArrayMap is not thread-safe.
     */
    public final ArrayMap<LoadState, A> cache = new ArrayMap<>();
    /**
     * The runnable posted for each schedule key; stays mapped while the runnable keeps reposting
     * itself, until cancelScheduled drops it.
     */
    public final HashMap<Object, Runnable> pendingTasks = new HashMap<>();
    public final HashMap<LoadState, Boolean> loadingStates = new HashMap<>();

    public abstract int getLoaderType();

    public abstract IC createConfig();

    /**
     * Each of these log methods forwards to logAnalytics with a fourth value taken from
     * XorDecoder; logAnalytics drops the event if that value is empty.
     */
    public void logEvent(Context context, LoadState unit, String event) {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        logAnalytics(context, unit, event, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }

    public void logRequestEvent(Context context, LoadState unit, String event) {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        logAnalytics(context, unit, event, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }

    public void logFailureEvent(Context context, LoadState unit, String event) {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        logAnalytics(context, unit, event, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }

    public void logSuccessEvent(Context context, LoadState unit, String event) {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        logAnalytics(context, unit, event, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }

    public void logCancelEvent(Context context, LoadState unit, String event) {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        logAnalytics(context, unit, event, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Drops the event when ads may not be requested or any input is null or empty, then sends one
     * analytics event with three parameters built from the event, the shortened unit key and the
     * value.
     */
    public final void logAnalytics(Context context, LoadState unit, String event, String value) {
        if (!AdManager.canRequestAds.get()
                || context == null || unit == null || TextUtils.isEmpty(event)
                || TextUtils.isEmpty(unit.key) || TextUtils.isEmpty(value)) {
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), event);
        // only the last five characters of the unit key are reported
        final String key = unit.key.length() > 5
                ? unit.key.substring(unit.key.length() - 5)
                : unit.key;
        params.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), key);
        params.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), value);
        // Creates the shared SingletonHolder under the class lock, so concurrent callers end up
        // with one instance.
        synchronized (SingletonHolder.class) {
            if (SingletonHolder.instance == null) {
                SingletonHolder.instance = new SingletonHolder();
            }
        }
        final String eventName = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        // With no event name there is nothing to log under, so the parameters are discarded.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // Any failure while building or sending the bundle is printed and swallowed, so logging
        // never throws into the caller.
        try {
            // copy the parameters into a bundle by value type
            Bundle bundle = new Bundle();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String name = entry.getKey();
                Object param = entry.getValue();
                if (param instanceof Byte) {
                    bundle.putByte(name, (Byte) param);
                } else if (param instanceof String) {
                    bundle.putString(name, (String) param);
                } else if (param instanceof Character) {
                    bundle.putChar(name, (Character) param);
                } else if (param instanceof Short) {
                    bundle.putShort(name, (Short) param);
                } else if (param instanceof Float) {
                    bundle.putFloat(name, (Float) param);
                } else if (param instanceof CharSequence) {
                    bundle.putCharSequence(name, (CharSequence) param);
                } else if (param instanceof Parcelable) {
                    bundle.putParcelable(name, (Parcelable) param);
                } else if (param instanceof Parcelable[]) {
                    bundle.putParcelableArray(name, (Parcelable[]) param);
                } else if (param instanceof ArrayList) {
                    bundle.putParcelableArrayList(name, (ArrayList) param);
                } else if (param instanceof SparseArray) {
                    bundle.putSparseParcelableArray(name, (SparseArray) param);
                } else if (param instanceof Serializable) {
                    bundle.putSerializable(name, (Serializable) param);
                }
            }
            FirebaseAnalytics.getInstance(context).b.zza(eventName, bundle);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Replaces any pending load for the same key, so at most one runnable per key waits on the
     * executor.
     */
    public synchronized void scheduleLoad(final Context context, final LC adState, final Object key,
                                          final LoadError startError, final LCB listener) {
        cancelScheduled(key);
        AdManager.isInitialized();
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        // The weak reference keeps the pending task from holding the context alive; once it has
        // been collected, the listener gets onLoaded(null) and no load happens.
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        final Runnable loadRunnable = new Runnable() {
            @Override
            public void run() {
                final Context appContext = contextRef.get();
                if (appContext == null) {
                    if (listener != null) {
                        listener.onLoaded(null);
                    }
                    return;
                }
                // with an activity present, states 4 and 5 postpone the load
                boolean postponed = false;
                if (AdManager.activity != null) {
                    int state = LifecycleTracker.instance.current.state;
                    postponed = state == 4 || state == 5;
                }
                // Loads only when not postponed and the app is in the foreground, clearing the
                // loading flag and the key mapping first and passing the application context to
                // performLoad; otherwise the same runnable is reposted after a recomputed delay.
                if (!postponed && CoroutineUtils.AppUtils.isAppForeground(appContext)) {
                    XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    adState.loading = false;
                    cancelScheduled(key);
                    performLoad(appContext.getApplicationContext(), adState, listener);
                    return;
                }
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                ExecutorDelegate.getInstance().executor.post(this, getRetryDelay(adState.adUnit));
            }
        };
        // A null key or an empty string key schedules nothing at all, and the listener is then
        // never called.
        pendingTasks.remove(key);
        if (key != null
                && !(key instanceof String && TextUtils.isEmpty(key.toString()))) {
            pendingTasks.put(key, loadRunnable);
            ExecutorDelegate.getInstance().executor.post(loadRunnable, getRetryDelay(adState.adUnit));
        }
    }

    /**
     * Does nothing if the key has no pending runnable; otherwise removes it from the executor and
     * from the map.
     */
    public synchronized void cancelScheduled(Object key) {
        if (pendingTasks.get(key) != null) {
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            ExecutorDelegate.getInstance().executor.remove(pendingTasks.get(key));
            pendingTasks.remove(key);
        }
    }

    @Nullable
    public A getCached(LoadState adState) {
        synchronized (cache) {
            return cache.get(adState);
        }
    }

    public void putCached(LoadState adState, A ad) {
        synchronized (cache) {
            cache.put(adState, ad);
        }
    }

    public A removeCached(LoadState adState) {
        synchronized (cache) {
            return cache.remove(adState);
        }
    }

    public AdConfig getConfig() {
        return AdManager.getConfig();
    }

    /**
     * Exponential backoff: refreshMillis times maxRetries raised to failureCount. With
     * refreshMillis 1000, maxRetries 2 and failureCount 3 the delay is 1000 × 8 = 8000 ms; with
     * failureCount 0 it is 1000 ms.
     */
    public long getRetryDelay(LoadState adState) {
        AdConfig config = AdManager.getConfig();
        // When the config has a valid tokenKey, refreshMillis is first overwritten with the value
        // looked up for that key, so later delays use it too.
        if (config != null && CoroutineUtils.AppUtils.isValid(config.tokenKey)) {
            long configMillis = m_2.a().b(config.tokenKey);
            getConfig().refreshMillis = configMillis;
        }
        return getConfig().refreshMillis * (long) Math.pow(getConfig().maxRetries, adState.failureCount);
    }

    /**
     * Performs the load request.
     */
    public abstract void performLoad(Context context, LC adState, @Nullable LCB listener);
}
