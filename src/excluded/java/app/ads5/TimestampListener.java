/*
 * A stateless lifecycle listener that the Unity loader and its load listener hand to onLoaded
 * callbacks.
 */
package app.ads5;

import app.adapter.AdLifecycleListener;

public final class TimestampListener implements AdLifecycleListener {
    @Override
    public final void onTick() {
        System.currentTimeMillis();
    }
}
