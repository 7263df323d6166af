/*
 * Static helpers that each take a listener and an activity for one lifecycle phase; every body is
 * empty, so calling any of them has no effect and the listener is not invoked.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public final class LifecycleDispatcher {

    public static void dispatchCreated(LifecycleListener listener, Activity activity, Bundle savedInstanceState) {

    }

    public static void dispatchStarted(LifecycleListener listener, Activity activity) {

    }

    public static void dispatchStopped(LifecycleListener listener, Activity activity) {

    }

    public static void dispatchSaveInstanceState(LifecycleListener listener, Activity activity, Bundle outState) {

    }

    public static void dispatchDestroyed(LifecycleListener listener, Activity activity) {

    }

    public static void dispatchPaused(LifecycleListener listener, Activity activity) {

    }
}
