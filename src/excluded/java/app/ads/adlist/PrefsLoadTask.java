/*
 * Background task that reads the ad list cached in preferences, decrypts it with the package name
 * and posts a LoadSuccessNotifier with the parsed pages to the main thread. If nothing usable is
 * stored, it calls onFailure on the LoadListener's callback directly on this thread and then
 * clears the callback.
 */
package app.ads.adlist;

import android.text.TextUtils;

import ads.consent.XorDecoder;

import app.concurrent.ExecutorDelegate;

import common.util.CoroutineUtils;

import java.util.List;

public final class PrefsLoadTask implements Runnable {
    public final BannerManager.LoadListener owner;

    public PrefsLoadTask(BannerManager.LoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BannerManager.LoadListener owner = this.owner;
        // Read the cached list from preferences
        String decoded = CoroutineUtils.AppUtils.crypt(CoroutineUtils.AppUtils.getString(owner.context, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), ""), owner.context.getPackageName());
        // TextUtils.isEmpty treats both null and an empty string as nothing cached.
        if (TextUtils.isEmpty(decoded)) {
            BannerManager.LoadCallback callback = owner.callback;
            if (callback != null) {
                ((BannerManager.ListCallback) callback).onFailure();
            }
            // Cleared even when it was already null, so the callback is not answered twice.
            owner.callback = null;
            return;
        }
        List parsedPages = owner.bannerManager.parsePages(decoded, owner.context);
        ExecutorDelegate executorDelegate = ExecutorDelegate.getInstance();
        LoadSuccessNotifier notifier = new LoadSuccessNotifier(owner, parsedPages);
        executorDelegate.delegate.postToMainThread(notifier);
    }
}
