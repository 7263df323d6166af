/*
 * Implements EventListener with callbacks that do nothing: onEvent only casts the ad to
 * AppOpenAdWrapper, so any other LoadedAd type throws ClassCastException, and onLog ignores its
 * argument.
 */
package app.weapon.coroutine;

import app.ads.LoadedAd;
import app.ads3.AppOpenAdWrapper;
import app.media2.EventListener;
import app.result.ResultBase;

public final class NoOpListener implements EventListener {

    @Override

    public final void onEvent(LoadedAd loadedAd) {

        AppOpenAdWrapper appOpenAdWrapper = (AppOpenAdWrapper) loadedAd;

    }

    @Override

    public final void onLog(ResultBase resultBase) {

    }

}
