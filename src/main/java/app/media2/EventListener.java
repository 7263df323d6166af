package app.media2;

import adcore.AdCallback;

import app.ads.LoadedAd;
import app.result.ResultBase;

/**
 * An ad callback that hears the loaded ad as an event and a failure as a log entry.
 */
public interface EventListener extends AdCallback {
    void onEvent(LoadedAd ad);

    void onLog(ResultBase result);

    @Override
    default void onAdLoaded(LoadedAd ad) {
        onEvent(ad);
    }

    @Override
    default void onAdFailed(ResultBase error) {
        onLog(error);
    }
}
