/*
 * Remote-config listener made by ConfigTask variant 1. adId holds the config key and adType its
 * "_Random" key. On success it runs a MultiTask with code 2, the application and both keys in the
 * background. On failure it only reads the provider's tag.
 */
package app.ads;

import media.playback.MultiTask;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import appbase.RemoteConfigListener;
import threading.TaskExecutor;

public final class RequestAdTask implements RemoteConfigListener {
    public final AdsProvider adManager;
    public final WeaponApplication application;
    public final String adId;
    public final String adType;

    public RequestAdTask(AdsProvider adsProvider, WeaponApplication weaponApplication, String adId, String adType) {
        this.adManager = adsProvider;
        this.application = weaponApplication;
        this.adId = adId;
        this.adType = adType;
    }

    @Override
    public final void onSuccess() {
        TaskExecutor.getInstance().runInBackground(new MultiTask(this, this.application, this.adId, this.adType, 2));
    }

    @Override
    public final void onFailure() {
        String tag = this.adManager.tag;
    }
}
