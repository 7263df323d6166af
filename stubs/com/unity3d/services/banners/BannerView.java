// Stand-in for Unity Ads (com.unity3d.services.banners.BannerView): a banner is a plain view serving a test ad.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

public class BannerView extends FrameLayout {
    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;
    private TextView content;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public String getPlacementId() {
        return placementId;
    }

    public UnityBannerSize getSize() {
        return size;
    }

    public IListener getListener() {
        return listener;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /** Completes on the main looper; fails while the test hook MobileAds.failLoadsForTest is set. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            IListener current = listener;
            if (MobileAds.failLoadsForTest) {
                if (current != null) {
                    current.onBannerFailedToLoad(this, new BannerErrorInfo("No fill"));
                }
                return;
            }
            if (content == null) {
                content = new TextView(getContext());
                content.setText("Test Ad");
                content.setTextColor(Color.BLACK);
                content.setBackgroundColor(Color.rgb(160, 210, 255));
                content.setGravity(Gravity.CENTER);
                content.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onBannerClick(this);
                    }
                });
                float density = getResources().getDisplayMetrics().density;
                // Only the dp height is scaled to pixels; the view fills the parent's width and
                // size.getWidth() is not used, unlike a real Unity banner, which is laid out at
                // the requested size.
                addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (size.getHeight() * density)));
            }
            if (current != null) {
                current.onBannerLoaded(this);
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
        content = null;
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);
    }
}
