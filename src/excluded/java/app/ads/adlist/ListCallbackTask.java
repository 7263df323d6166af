/*
 * Main-thread step after the cached list has been parsed. It hands a non-empty list to the
 * callback's onLoaded and then registers the LoadListener with the application's whenTaskComplete.
 */
package app.ads.adlist;

import app.lifecycle.LifecycleApplication;

import java.util.List;

public final class ListCallbackTask implements Runnable {
    public final BannerManager.LoadCallback callback;
    public final List list;
    public final LifecycleApplication activity;
    public final BannerManager.LoadListener notifier;

    public ListCallbackTask(BannerManager.LoadCallback callback, List list, LifecycleApplication activity, BannerManager.LoadListener notifier) {
        this.callback = callback;
        this.list = list;
        this.activity = activity;
        this.notifier = notifier;
    }

    @Override
    public final void run() {
        BannerManager.LoadCallback callback = this.callback;
        List list = this.list;
        LifecycleApplication activity = this.activity;
        BannerManager.LoadListener notifier = this.notifier;
        if (callback != null) {
            // An empty cached list produces no call here. The callback is still held by the
            // LoadListener, whose notifiers answer it later.
            if (!list.isEmpty()) {
                ((BannerManager.ListCallback) callback).onLoaded(list);
            }
        }
        // Registered in every case, including with a null callback or an empty list.
        activity.whenTaskComplete(notifier);
    }
}
