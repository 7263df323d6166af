package app.ads;

import adcore.AdCallback;
import adcore.ShowRequest;

import android.app.Activity;

import app.ads2.AdManager;
import app.ads2.FullScreenCallbackImpl;
import app.hub.MultiTypeHolder;
import app.result.ResultBase;

import fullscreen.FullScreenAdManager;
import fullscreen.InterstitialAdWrapper;

import java.lang.ref.WeakReference;

/**
 * Shows the interstitial ad at a named placement. The listener hears the show and always ends
 * with onAdFinished, so the caller goes on whether or not an ad was shown.
 */
public final class PermissionAction2 {
    public static volatile PermissionAction2 instance;

    public final int kind;

    public PermissionAction2(int kind) {
        this.kind = kind;
    }

    public void show(Activity activity, String placement, AdCallback listener) {
        showUnit(activity, FullScreenAdManager.getInstance().getUnitConfig().adUnit, placement, listener);
    }

    /** Without a loaded ad, or while another full-screen ad shows, a load starts for next time. */
    public void showUnit(Activity activity, MultiTypeHolder unit, String placement, AdCallback listener) {
        FullScreenAdManager manager = FullScreenAdManager.getInstance();
        AdCallback callback = listener != null ? listener : new AdCallback() {
            @Override
            public void onAdLoaded(LoadedAd ad) {
            }

            @Override
            public void onAdFailed(ResultBase error) {
            }
        };
        LoadedAd ad = unit != null ? manager.getLoadedAd(unit) : null;
        if (activity == null || AdManager.isShowing || !(ad instanceof InterstitialAdWrapper) || !manager.isAdReady(unit)) {
            if (activity != null && unit != null) {
                manager.loadUnit(activity, unit, null);
            }
            callback.onAdFinished(false);
            return;
        }
        manager.logShow(activity, unit, placement);
        ShowRequest request = new ShowRequest(unit, placement);
        com.google.android.gms.ads.interstitial.InterstitialAd interstitial = ((InterstitialAdWrapper) ad).ad;
        interstitial.setFullScreenContentCallback(new FullScreenCallbackImpl(manager, callback, request, new WeakReference<>(activity.getApplicationContext())));
        interstitial.show(activity);
    }
}
