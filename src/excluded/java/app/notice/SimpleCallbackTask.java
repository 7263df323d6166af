/*
 * Runnable that calls onReady on its callback when run, and skips a null callback.
 */
package app.notice;

public final class SimpleCallbackTask implements Runnable {
    public final Callback callback;

    public SimpleCallbackTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onReady();
        }
    }
}
