/*
 * Background task that fetches the ad-list value named by the manager's settings tag, stores it
 * encrypted in preferences, parses it and posts a LoadResultNotifier with the pages to the main
 * thread. When AdManager has no config, the empty string is what gets encrypted, cached and
 * parsed.
 */
package app.ads.adlist;

import android.content.SharedPreferences;

import ads.consent.AdManager;
import ads.consent.XorDecoder;

import app.concurrent.ExecutorDelegate;

import common.util.CoroutineUtils;

import app.lifecycle.LifecycleApplication;

import java.util.List;
import java.util.Objects;

public final class PrefsSaveTask implements Runnable {
    public final BannerManager.LoadListener owner;

    public PrefsSaveTask(BannerManager.LoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BannerManager.LoadListener owner = this.owner;
        Objects.requireNonNull(owner);
        String remoteConfig;
        if (AdManager.instance.getConfig() == null) {
            remoteConfig = "";
        } else {
            i.g.d.i0.m_2 instance = i.g.d.i0.m_2.a();
            String str = owner.bannerManager.getSettings().tag;
            remoteConfig = instance.c(str);
        }
        String base64Encrypted = CoroutineUtils.AppUtils.crypt(remoteConfig, owner.context.getPackageName());
        LifecycleApplication instance2 = owner.context;
        // The preference key comes from the same XorDecoder call that PrefsLoadTask uses, so that
        // task reads back what is written here.
        String xorKey = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        // Cache the fetched value in preferences
        SharedPreferences.Editor editor = CoroutineUtils.AppUtils.getEditor(instance2);
        editor.putString(xorKey, base64Encrypted);
        // commit writes synchronously, so the value is stored before parsing and posting begin.
        editor.commit();
        // Parses the plain fetched value, not the encrypted copy.
        List parsedPages = owner.bannerManager.parsePages(remoteConfig, owner.context);
        ExecutorDelegate executorDelegate = ExecutorDelegate.getInstance();
        LoadResultNotifier notifier = new LoadResultNotifier(owner, parsedPages);
        executorDelegate.delegate.postToMainThread(notifier);
    }
}
