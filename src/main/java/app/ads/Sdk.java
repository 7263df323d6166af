/*
 * Singleton AdsProviderBase whose getters hand out the secondary ad loader, the banner manager and
 * the full-screen manager, with the app-open manager as the SDK config and the rewarded manager as
 * the tracker. init only stores the application and the config source, and loadAds returns at once
 * without loading anything, so each call made through this provider goes straight to those shared
 * managers.
 */
package app.ads;

import adcore.AdConfigSource;
import adcore.AdsProviderBase;
import adcore.AdsService;

import adconfig.AdTracker;
import adevents.CallbackRegistry;

import adparams.AdConfigBuilder;

import app.ads.rewarded.RewardedAdManager;
import app.ads3.AppOpenAdManager;
import app.media2.SdkBridge;
import app.media2.SdkConfig;
import app.model.BannerAdHandler;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import loading.AdLoaderBase;

import secondarybanner.SecondaryBannerManager;
import secondaryfullscreen.SecondaryFullScreenAdManager;
import secondaryloader.SecondaryAdLoader;

import util.ViewUtils;

/**
 * The secondary ads provider, chosen on devices of the expected brand.
 */
public final class Sdk extends AdsProviderBase {
    public static final Sdk INSTANCE = new Sdk();

    public String appId = "";

    @Override
    public SdkConfig getSdkConfig() {
        return AppOpenAdManager.instance;
    }

    @Override
    public AdTracker getTracker() {
        return RewardedAdManager.INSTANCE;
    }

    /**
     * A config source that is not an AdConfigBuilder leaves configBuilder as it was; the provider
     * itself is returned as the AdsService, so a caller's chain continues on the same object.
     */
    @Override
    public AdsService init(WeaponApplication application, AdConfigSource configSource, SdkBridge sdkBridge) {
        this.application = application;
        if (configSource instanceof AdConfigBuilder) {
            this.configBuilder = (AdConfigBuilder) configSource;
        }
        return this;
    }

    /**
     * Returns this provider without running the task passed in.
     */
    @Override
    public AdsService loadAds(ViewUtils task) {
        return this;
    }

    @Override
    public AdLoaderBase getAdLoader() {
        return SecondaryAdLoader.getInstance();
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public adparams.AdSettings createParams() {
        // A new AdSettings is built on each call, not cached.
        return new adparams.AdSettings(1);
    }

    @Override
    public BannerAdHandler getAdRegistry() {
        return SecondaryBannerManager.INSTANCE;
    }

    @Override
    public CallbackRegistry getCallbackRegistry() {
        return SecondaryFullScreenAdManager.getInstance();
    }
}
