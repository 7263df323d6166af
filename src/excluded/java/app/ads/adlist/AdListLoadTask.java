/*
 * Background task that reads the banner manager's cached page list from preferences, decrypts it
 * with the package name and parses it into pages. It then posts a ListCallbackTask to the main
 * thread, carrying the caller's callback and a fresh LoadListener. When no application context is
 * given, it sets the load state to 2 and reports failure to the callback instead.
 */
package app.ads.adlist;

import ads.consent.XorDecoder;

import app.concurrent.ExecutorDelegate;

import common.util.CoroutineUtils;

import app.lifecycle.LifecycleApplication;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdListLoadTask implements Runnable {
    public final BannerManager adLoader;
    public final LifecycleApplication activity;
    public final BannerManager.LoadCallback callback;

    public AdListLoadTask(BannerManager adLoader, LifecycleApplication activity, BannerManager.LoadCallback callback) {
        this.adLoader = adLoader;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BannerManager adLoader = this.adLoader;
        LifecycleApplication activity = this.activity;
        BannerManager.LoadCallback callback = this.callback;
        Objects.requireNonNull(adLoader);
        AtomicInteger atomicInteger = adLoader.loadState;
        String xorKey = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        if (activity == null) {
            // Only this no-context branch sets loadState here, and it returns before any
            // preference read.
            atomicInteger.set(2);
            if (callback != null) {
                ((BannerManager.ListCallback) callback).onFailure();
                return;
            }
            return;
        }
        // The empty default means a missing key is passed to crypt and parsePages as an empty
        // input.
        String raw = CoroutineUtils.AppUtils.getString(activity, adLoader.keyName, "");
        String decoded = CoroutineUtils.AppUtils.crypt(raw, activity.getPackageName());
        List parsedPages = adLoader.parsePages(decoded, activity);
        // Inner-class instance tied to this manager. It is carried to the main-thread task, which
        // passes it to whenTaskComplete.
        BannerManager.LoadListener innerListener = adLoader.new LoadListener(activity, callback);
        ExecutorDelegate executorDelegate = ExecutorDelegate.getInstance();
        ListCallbackTask notifier = new ListCallbackTask(callback, parsedPages, activity, innerListener);
        // Results reach the callback on the main thread, not on the thread running this task.
        executorDelegate.delegate.postToMainThread(notifier);
    }
}
