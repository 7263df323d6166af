/*
 * Receives the AdMob load result for one request and passes it on in two steps. First it goes to
 * the load callback stored for the entry by loadAd, which is then removed. Then it goes to the
 * manager's pendingCallback, the latest caller that arrived while the load ran. On success
 * pendingCallback gets the same wrapper and is set to null; on failure clearPendingCallback is
 * called instead.
 */
package app.ads3;

import app.hub.MultiTypeHolder;

import app.media2.AdRequestHolderImpl;

import app.ads2.AdManager;

import adcore.AdCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * 广告加载事件回调 Ad load callback
 */
public final class AppOpenLoadCallback
        extends com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdManager manager;

    public final MultiTypeHolder request;

    public AppOpenLoadCallback(
            AppOpenAdManager manager,
            AdRequestHolderImpl adHolder) {
        super();
        this.manager = manager;
        // Only the entry is kept; the stored load callback is looked up and removed by it.
        this.request =
                (MultiTypeHolder)
                        adHolder.entry;
    }

    /**
     * 当广告加载失败时，提供一个错误代码 Ad will provid an error code when fail.
     *
     * @param loadAdError LoadAdError in AdMob.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {

        AdManager
                adManager =
                this.manager;
        // 通知请求端加载失败 Notify caller
        if (adManager
                .getLoadCallback(
                        this.request)
                != null) {
            adManager.getLoadCallback(
                            this.request)
                    .onAdFailedToLoad(loadAdError);
        }
        // 移除请求端回调 Remove the call back
        adManager.removeLoadCallback(
                this.request);

        loadAdError.getCode();

        // Runs after the stored callback is removed, so the waiting caller is handled last.
        adManager.clearPendingCallback();
    }

    /**
     * 当广告加载成功时提供一个广告实例 Ad will provide an instance when load successfully
     *
     * @param appOpenAd AppOpenAd in Admob
     */
    @Override
    public final void onAdLoaded(
            AppOpenAd appOpenAd) {

        AppOpenAdWrapper appOpenAdWrapper =
                new AppOpenAdWrapper(
                        appOpenAd);
        AdManager
                adManager =
                this.manager;

        // 通知广告加载成功 Notify caller
        if (adManager.getLoadCallback(this.request) != null) {

            adManager.getLoadCallback(this.request)
                    .onAdLoaded(appOpenAdWrapper);
        }
        adManager.removeLoadCallback(
                this.request);

        // Read and then set to null, so a waiting caller is told of this load once.
        AdCallback clb = adManager.pendingCallback;
        if (clb != null) {
            clb.onAdLoaded(appOpenAdWrapper);
        }
        adManager.pendingCallback =
                null;
    }

}
