/*
 * Tracks activity lifecycle for a NoticeDialog. Five of the callbacks only forward to
 * LifecycleDispatcher, while onActivityResumed records the resumed activity and starts the notice
 * flow. On resume it picks a ConfigLoader path: a config already cached in NoticeLoader is applied
 * at once, a missing foreground application or a null m_2.a() leads straight to onReady, and
 * otherwise a ConfigFetcher is submitted to the foreground application to load it with the session
 * key. The manager's showing flag, activityRef, listener and settings are shared with the dialog
 * listeners and tasks in this package.
 */
package app.notice;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ads.consent.XorDecoder;

import app.lifecycle.ForegroundApplication;
import app.lifecycle.LifecycleDispatcher;
import app.lifecycle.LifecycleListener;

import i.g.d.i0.m_2;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class ActivityTracker implements LifecycleListener {
    public final NoticeDialog manager;

    public ActivityTracker(NoticeDialog manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LifecycleDispatcher.dispatchCreated(this, activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LifecycleDispatcher.dispatchDestroyed(this, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LifecycleDispatcher.dispatchPaused(this, activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Stored before the showing check so the later show task targets the most recently resumed
        // activity. It is held weakly so a destroyed activity can still be collected.
        manager.activityRef = new WeakReference<>(activity);
        //验证当前页面是否已书展示此Notice
        if (manager.showing.get()) {
            return;
        }

        if (manager.getListener() != null) {
            Objects.requireNonNull(manager.getListener());
        }

        Objects.requireNonNull(manager);
        NoticeLoader store = NoticeLoader.getInstance();
        ForegroundApplication foreground = ForegroundApplication.instance;
        SessionOptions sessionOptions = manager.listener;
        // The session's own key wins when a listener exists and its key is non-empty; otherwise a
        // decoded fallback string is used.
        String key = sessionOptions != null && !TextUtils.isEmpty(sessionOptions.options.key)
                ? manager.listener.options.key
                : XorDecoder.xorDecode(new byte[]{},
                new byte[]{});
        ConfigLoader controller = new ConfigLoader(manager);
        // The order of checks matters: a cached config skips any fetch, and onReady is the
        // fallback whenever a fetch cannot be submitted.
        ConfigResponse config = store.config;
        if (config != null) {
            controller.onConfigLoaded(config);
        } else if (foreground == null) {
            controller.onReady();
        } else if (m_2.a() == null) {
            controller.onReady();
        } else {
            foreground.submit(new ConfigFetcher(store, key, controller));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LifecycleDispatcher.dispatchSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LifecycleDispatcher.dispatchStarted(this, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LifecycleDispatcher.dispatchStopped(this, activity);
    }
}
