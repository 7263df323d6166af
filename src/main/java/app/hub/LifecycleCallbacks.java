package app.hub;

import app.ads3.AppOpenAdManager;

/**
 * The app-open manager's entry in the application's lifecycle listeners.
 */
public final class LifecycleCallbacks {
    public final AppOpenAdManager manager;
    public final int kind;

    public LifecycleCallbacks(AppOpenAdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }
}
