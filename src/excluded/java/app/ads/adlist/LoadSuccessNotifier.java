/*
 * Main-thread delivery of the list that PrefsLoadTask read back from preferences. An empty list
 * gets onFailure and any other list gets onLoaded.
 */
package app.ads.adlist;

import java.util.List;

public final class LoadSuccessNotifier implements Runnable {
    public final BannerManager.LoadListener notifier;
    public final List list;

    public LoadSuccessNotifier(BannerManager.LoadListener notifier, List list) {
        this.notifier = notifier;
        this.list = list;
    }

    @Override
    public final void run() {
        BannerManager.LoadListener notifier = this.notifier;
        List list = this.list;
        if (notifier.callback != null) {
            if (list.isEmpty()) {
                ((BannerManager.ListCallback) notifier.callback).onFailure();
            } else {
                ((BannerManager.ListCallback) notifier.callback).onLoaded(list);
            }
            // Clearing the shared field makes the callback answer at most once across all
            // notifiers of this LoadListener.
            notifier.callback = null;
        }
    }
}
