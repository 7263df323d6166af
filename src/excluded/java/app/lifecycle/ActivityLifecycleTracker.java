/*
 * Forwards every activity lifecycle callback to the app's registered LifecycleListeners, then
 * keeps per-app counts of created, started and resumed activities to turn per-activity events into
 * app-wide ones sent to the ForegroundListeners. Each counter change is checked against a flag on
 * the LifecycleApplication, so an app-wide event fires only after its opposite has been reported:
 * created needs inactive, started needs pendingStart, resumed needs coldStart. The app-wide pause
 * is not sent here but deferred to the stopCheck task posted on pause. Stop and destroy are
 * decided by the application's onAppForeground and onAppBackground helpers.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.consent.XorDecoder;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 当页面生命周期变化时通知自身工具类和外界，仅监听Activity
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared state: the counters, flags, listener lists, handler and stopCheck all live on this
     * application object, which BackgroundCheckTask also changes.
     */
    public final LifecycleApplication app;

    public ActivityLifecycleTracker(LifecycleApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Forces the lazily created AppInstanceHolder singleton into existence.
        Objects.requireNonNull(AppInstanceHolder.getInstance());
        new WeakReference<>(activity);
        // Listeners are called before the counters change, so appState still holds the value from
        // before this activity's event while they run.
        for (LifecycleListener listener : app.activityCallbacks) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
        LifecycleApplication p = app;
        // Only the step from zero to one created activity counts, and only while inactive; e.g. a
        // second activity raising the count to 2 sends nothing, and inactive stays false until
        // onAppBackground sets it back when the count returns to 0.
        if (++p.createdCount == 1 && p.inactive) {
            p.inactive = false;
            XorDecoder.xorDecode(new byte[]{},
                    new byte[]{});
            for (ForegroundListener b : p.stateListeners) {
                if (b != null) {
                    b.onAppCreated();
                }
            }
            LifecycleApplication.appState = 0;
        }

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            listener.onActivityStarted(activity);
        }
        LifecycleApplication p = app;
        // Same pattern for started activities: pendingStart is true at first and becomes true
        // again only after onAppForeground has reported a stop, so onAppStarted fires once per
        // return from the stopped state.
        if (++p.startedCount == 1 && p.pendingStart) {
            p.pendingStart = false;
            Objects.requireNonNull(p);
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            // call listeners
            for (ForegroundListener l : p.stateListeners) {
                if (l != null) {
                    l.onAppStarted();
                }
            }
            LifecycleApplication.appState = 1;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Objects.requireNonNull(AppInstanceHolder.getInstance());
        new WeakReference<>(activity);
        for (LifecycleListener listener : app.activityCallbacks) {
            listener.onActivityResumed(activity);
        }
        LifecycleApplication p = app;
        // A step from 0 to 1 is either a resume at launch or after a reported pause (coldStart
        // true), or a switch between activities while the pause check is still pending, which is
        // then cancelled. Example: A pauses, the count drops to 0 and stopCheck is posted for 700
        // ms; B resumes 100 ms later, the count returns to 1, coldStart is still false, so the
        // check is removed and neither pause nor resume is reported.
        if (++p.resumedCount == 1) {
            if (p.coldStart) {
                p.coldStart = false;
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                // call listeners
                for (ForegroundListener l : p.stateListeners) {
                    if (l != null) {
                        l.onAppResumed();
                    }
                }
                LifecycleApplication.appState = 2;
            } else {
                p.handler.removeCallbacks(p.stopCheck);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            listener.onActivityPaused(activity);
        }
        LifecycleApplication p = app;
        // coldStart is set back to true only by BackgroundCheckTask, not here, so a quick switch
        // never reaches the listeners.
        if (--p.resumedCount == 0) {
            // the pause only counts if no activity resumes within the delay
            p.handler.postDelayed(p.stopCheck, 700L);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            listener.onActivityStopped(activity);
        }
        // Decremented before calling onAppForeground, which reports a stop only at a count of 0
        // and only once the delayed pause check has run; if the check has not run yet, the check
        // task calls onAppForeground again itself.
        app.startedCount--;
        app.onAppForeground();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        for (LifecycleListener listener : app.activityCallbacks) {
            listener.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            listener.onActivityDestroyed(activity);
        }
        LifecycleApplication p = app;
        // Likewise onAppBackground reports destruction only at a count of 0 after a stop has been
        // reported, and it cancels any pending pause check.
        p.createdCount--;
        p.onAppBackground();
    }

    /**
     * Pre and post callbacks are plain pass-throughs with no counting; the per-listener SDK check
     * keeps these interface methods, which exist from API 29, from being called on older
     * platforms.
     */
    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPreCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPostCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityPreStarted(@NonNull Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPreStarted(activity);
            }
        }
    }

    @Override
    public void onActivityPostStarted(@NonNull Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPostStarted(activity);
            }
        }
    }

    @Override
    public void onActivityPreResumed(@NonNull Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPreResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPostResumed(@NonNull Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPostResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPrePaused(@NonNull Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPrePaused(activity);
            }
        }
    }

    @Override
    public void onActivityPostPaused(@NonNull Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPostPaused(activity);
            }
        }
    }

    @Override
    public void onActivityPreStopped(@NonNull Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPreStopped(activity);
            }
        }
    }

    @Override
    public void onActivityPostStopped(@NonNull Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPostStopped(activity);
            }
        }
    }

    @Override
    public void onActivityPreSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPreSaveInstanceState(activity, outState);
            }
        }
    }

    @Override
    public void onActivityPostSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPostSaveInstanceState(activity, outState);
            }
        }
    }

    @Override
    public void onActivityPreDestroyed(@NonNull Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPreDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPostDestroyed(@NonNull Activity activity) {
        for (LifecycleListener listener : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listener.onActivityPostDestroyed(activity);
            }
        }
    }
}
