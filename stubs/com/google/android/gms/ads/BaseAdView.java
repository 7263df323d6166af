// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.BaseAdView): a banner is a plain view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private TextView content;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** Completes on the main looper: a "Test Ad" label is shown and onAdLoaded runs, or the load fails. */
    public void loadAd(AdRequest request) {
        // The request is ignored and no network call is made. The SDK fetches a real ad instead,
        // whereas here a local label stands in for it.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (MobileAds.failLoadsForTest) {
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(3, "No fill.", MobileAds.ERROR_DOMAIN));
                }
                return;
            }
            if (content == null) {
                content = new TextView(getContext());
                content.setText("Test Ad");
                content.setTextColor(Color.BLACK);
                content.setBackgroundColor(Color.rgb(255, 214, 102));
                content.setGravity(Gravity.CENTER);
                content.setOnClickListener(v -> {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                });
                float density = getResources().getDisplayMetrics().density;
                int height = adSize == null ? LayoutParams.WRAP_CONTENT : (int) (adSize.getHeight() * density);
                addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            if (listener != null) {
                // The impression is reported at once here, whereas the SDK reports it only once
                // the ad is counted as seen.
                listener.onAdLoaded();
                listener.onAdImpression();
            }
        });
    }

    /**
     * This does nothing here, whereas the SDK pauses the ad view's extra processing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
        content = null;
    }
}
