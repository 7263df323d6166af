/*
 * Runnable that passes the loader's current config to onConfigLoaded. The config is read when run
 * executes, not when the task is created, and a null callback is skipped.
 */
package app.notice;

import java.util.Objects;

public final class DeliverConfigTask implements Runnable {
    public final NoticeLoader store;
    public final Callback callback;

    public DeliverConfigTask(NoticeLoader store, Callback callback) {
        this.store = store;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(store);
        if (callback != null) {
            callback.onConfigLoaded(store.config);
        }
    }
}
