/*
 * Runnable that hands a loaded banner to the listener BannerAdManager holds under the unit id,
 * then attaches the view to the container.
 */
package app.ads.banner;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

public final class BannerAttachTask implements Runnable
{
    public final BannerAdManager adManager;
    public final String adUnitId;
    public final AdView adView;
    public final ViewGroup container;

    public BannerAttachTask(BannerAdManager banneradmanager, String adUnitId, AdView adview, ViewGroup container)
    {
        this.adManager = banneradmanager;
        this.adUnitId = adUnitId;
        this.adView = adview;
        this.container = container;
    }

    @Override
    public final void run()
    {
        ((BannerEventForwarder) this.adManager.getListenerByKey(this.adUnitId)).onFailed(new AdViewHolder(this.adView));
        // Attaching happens only after the listener call returns. If the listener is not a
        // BannerEventForwarder, the cast throws and the view is never attached.
        this.adManager.attachAdView(this.container, this.adView);
    }
}
