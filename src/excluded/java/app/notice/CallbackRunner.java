/*
 * Runnable that calls onReady on the held callback when run, and does nothing if the callback is
 * null.
 */
package app.notice;

public final class CallbackRunner implements Runnable {
    public final Callback callback;

    public CallbackRunner(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Callback cb = callback;
        if (cb != null) {
            cb.onReady();
        }
    }
}
