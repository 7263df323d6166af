/*
 * Receives platform back-invoked events for an ad bridge whose target must be an
 * AndroidSensorInput, and does anything only when that input has a back handler set.
 */
package app.media;

import android.window.OnBackInvokedCallback;

import app.pools.BackDispatcher;
import app.proxy.AdBridge;

public final class BackInvokeHandler implements OnBackInvokedCallback {

    public final AdBridge owner;

    public BackInvokeHandler(AdBridge e) {
        this.owner = e;
    }

    @Override
    public final void onBackInvoked() {
        AndroidSensorInput e = (AndroidSensorInput) this.owner.target;
        if (e.backHandler != null) {
            BackDispatcher.getInstance().getClass();
            throw new ClassCastException();
        }
    }
}
