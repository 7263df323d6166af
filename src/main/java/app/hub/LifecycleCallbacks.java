package app.hub;

import app.ads3.AppOpenAdManager;
import app.lifecycle.ForegroundListener;
import app.scheduling.Scheduler;

/**
 * The app-open manager's entry in the application's lifecycle listeners. While the app is in the
 * background the manager's loading flag is set and its refresh check runs; when the app comes back
 * to the front the flag is cleared and the show step (dismissTask) shows the app-open ad over the
 * current screen. A cold start has no background before it, so it shows nothing here.
 */
public final class LifecycleCallbacks extends ForegroundListener {
    public final AppOpenAdManager manager;
    public final int kind;

    public LifecycleCallbacks(AppOpenAdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onAppResumed() {
        Scheduler scheduler = Scheduler.getInstance();
        scheduler.cancel(manager.preloadTask);
        if (!manager.loading.getAndSet(false)) {
            return;
        }
        scheduler.cancel(manager.refreshTask);
        scheduler.cancel(manager.dismissTask);
        if (manager.showing) {
            return;
        }
        scheduler.postDelayed(manager.dismissTask, 100L);
    }

    @Override
    public void onAppStopped() {
        manager.loading.set(true);
        Scheduler scheduler = Scheduler.getInstance();
        scheduler.cancel(manager.dismissTask);
        scheduler.cancel(manager.refreshTask);
        scheduler.postDelayed(manager.refreshTask, 200L);
    }
}
