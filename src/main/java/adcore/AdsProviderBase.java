package adcore;

import adconfig.AdTracker;
import adevents.CallbackRegistry;

import app.media2.SdkBridge;
import app.media2.SdkConfig;
import app.model.BannerAdHandler;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import loading.AdLoaderBase;

import util.ViewUtils;

/**
 * An ads provider: it is set up once with the ad setup built at start, then hands out its ad
 * managers.
 */
public abstract class AdsProviderBase extends AdSettings implements AdsService {
    public abstract SdkConfig getSdkConfig();

    public abstract AdTracker getTracker();

    public abstract AdsService init(WeaponApplication application, AdConfigSource configSource, SdkBridge sdkBridge);

    public abstract AdsService loadAds(ViewUtils task);

    public abstract AdLoaderBase getAdLoader();

    public abstract int getAdType();

    public abstract BannerAdHandler getAdRegistry();

    public abstract CallbackRegistry getCallbackRegistry();
}
