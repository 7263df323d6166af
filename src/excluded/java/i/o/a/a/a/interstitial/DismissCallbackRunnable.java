/*
 * Delayed task that closes the request's dialog and then passes the stored visibility flag to the
 * callback, if there is one. showWithPolicy posts it in mode 2, so the dialog stays up for the
 * request's timeoutMs before the caller hears the result.
 */
package i.o.a.a.a.interstitial;

import app.ads.load.AdEventListener;
import app.ads.load.DialogAdState;

public final class DismissCallbackRunnable implements Runnable {

    public final ShowRequest request;
    public final InterstitialCallbackAdapter callback;
    public final boolean visible;

    public DismissCallbackRunnable(ShowRequest request, InterstitialCallbackAdapter callback, boolean visible) {
        this.request = request;
        this.callback = callback;
        this.visible = visible;
    }

    @Override
    public final void run() {
        final DialogAdState request = this.request;
        final AdEventListener listener = callback;
        boolean visible = this.visible;
        // showWithPolicy posts this task only after checking that request.dialog is non-null.
        request.dialog.dismiss();
        if (listener != null) {
            listener.onAdVisibilityChanged(visible);
        }
    }
}
