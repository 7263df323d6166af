package appbase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.lifecycle.ForegroundListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Application base the ads code relies on: the started-activity count, startup tasks, lifecycle
 * listeners, whether ads may run and the remote config fetch.
 */
public abstract class BaseApplication extends Application {
    /** Activities between onStart and onStop. */
    public int activityCount;
    public final ArrayList startupTasks = new ArrayList();
    /** ForegroundListeners told when the app comes to the front (resumed) and leaves it (stopped). */
    public final ArrayList lifecycleListeners = new ArrayList();
    /** True from the app's start and while no activity of the app is started. */
    private boolean stopped = true;
    /** The activity last resumed, until it is destroyed. */
    private static WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    public static Activity getResumedActivity() {
        return resumedActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                if (activityCount == 0) {
                    stopped = true;
                    for (Object listener : new ArrayList(lifecycleListeners)) {
                        ((ForegroundListener) listener).onAppStopped();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = new WeakReference<>(activity);
                if (stopped) {
                    stopped = false;
                    for (Object listener : new ArrayList(lifecycleListeners)) {
                        ((ForegroundListener) listener).onAppResumed();
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumedActivity.get() == activity) {
                    resumedActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /** Ads run unless the app has been paid for; billing answers unpaid. */
    public boolean checkAdsAllowed() {
        return true;
    }

    /** There is no remote config server, so every fetch reports failure and defaults stay. */
    public void fetchRemoteConfig(RemoteConfigListener listener) {
        listener.onFailure();
    }
}
