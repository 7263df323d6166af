/*
 * Runnable that drops the loader's cached config and then calls onReady, so a later resume goes
 * back through the fetch path instead of reapplying the old config.
 */
package app.notice;

public final class ClearAndCallbackTask implements Runnable {
    public final NoticeLoader store;
    public final Callback callback;

    public ClearAndCallbackTask(NoticeLoader store, Callback callback) {
        this.store = store;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // 首先需要清空 config 字段
        store.config = null;

        if (callback != null) {
            callback.onReady();
        }
    }
}
