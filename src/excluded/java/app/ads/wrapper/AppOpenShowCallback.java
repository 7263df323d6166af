/*
 * Forwards app open show events to an AdEventListener and drops each one when the listener is
 * null. Every event passes through unchanged except onAdFailed, whose app open ad is wrapped as an
 * AdResult tagged 2, so the listener sees the same AdHolder type as on the interstitial path.
 */
package app.ads.wrapper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.appopen.AppOpenListenerAdapter;
import app.ads.load.AdEventListener;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;

public class AppOpenShowCallback extends AppOpenListenerAdapter {
    public final AdEventListener listener;

    public AppOpenShowCallback(AdManager manager, AdEventListener listener) {
        this.listener = listener;
    }


    @Override
    public void onAdLoaded(LoadError result) {
        if (listener != null) {
            listener.onAdLoaded(result);
        }
    }

    @Override
    public void onAdFailed(@NonNull ResultHolder<AppOpenAd> result) {
        if (listener != null) {
            // Tag 2 matches the one AppOpenLoadCallback and AdManager use for app open ads.
            listener.onAdFailed(new AdResult(new AdHolder(2,result.value)));
        }
    }

    @Override
    public void onAdVisibilityChanged(boolean isShown) {
        if (listener != null) {
            listener.onAdVisibilityChanged(isShown);
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdShowed() {
        if (listener != null) {
            listener.onAdShowed();
        }
    }

};
