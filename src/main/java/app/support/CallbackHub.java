package app.support;

import app.ads3.AppOpenAdManager;

/**
 * Controls the app-open manager's loading dialog. shared hands out the clock the show intervals
 * are measured with.
 */
public final class CallbackHub {
    public static final CallbackHub shared = new CallbackHub(null, 0);

    public final Object owner;
    public final int kind;

    public CallbackHub(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public Clock getClock() {
        return System::currentTimeMillis;
    }

    /** Dismisses the loading dialog if it is up. */
    public void dismiss() {
        AppOpenAdManager manager = (AppOpenAdManager) owner;
        if (manager.loadingDialog != null && manager.loadingDialog.isShowing()) {
            manager.loadingDialog.dismiss();
        }
    }

    public interface Clock {
        long now();
    }
}
