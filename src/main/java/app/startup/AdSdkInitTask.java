/*
 * Configures and starts the ad stack as one coroutine body. It chooses an AdSettings
 * implementation by device brand and installs it on AdManager.INSTANCE. It then fills the
 * AdRequestBuilder returned by buildConfig with proxy, activity-filter, banner, retry, timeout,
 * percentage and cache settings, and turns it into load parameters whose class depends on the
 * builder's kind. Those parameters go to the chosen settings' load, and a ConsentStarter follows
 * only when the choice was AdsProvider. No step here suspends, so the whole body finishes inside
 * one invokeSuspend call.
 */
package app.startup;

import sizes.BannerSize;

import cache.AdCacheConfig;

import com.google.android.gms.ads.AdActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashActivity;

import kotlin.coroutines.Continuation;

import defaults.AdDefaults;

import filter.ActivityFilter;

import kotlin.jvm.functions.Function2;

import app.core.AppHolder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.listeners.ResetCache;

import manager.AdManager;

import media.MediaActivityFilter;
import app.media2.SdkBridge;

import app.model.BannerConfig;
import app.model.BaseBannerRequest;

import app.ads.AdsProvider;
import app.ads.ConsentStarter;
import app.ads.Sdk;

import proxy.ProxyConfig;

import remote.RemoteAdRequestBuilder;

import request.AdRequestBuilder;
import request.DefaultAdRequestBuilder;

import app.util.CoroutineUtils;

import retry.RetryConfig;

import kotlinx.coroutines.CoroutineScope;

import settings.AdLoadParams;
import adcore.AdSettings;

import stubs.AdListenerStub;

import util.DeviceInfo;

public final class AdSdkInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override // functions.Function2
    public final Object invoke(Object coroutineScope, Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) coroutineScope;
        AdSdkInitTask task = (AdSdkInitTask) create(coroutineScope2, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value goes through CoroutineUtils.throwOnFailure before any ad setup starts.
        CoroutineUtils.throwOnFailure(obj);
        WeaponApplication.Companion.getClass();
        WeaponApplication application = AppHolder.getApplication();
        AdSettings adLogic;
        boolean isHuaweiPure = false;
        // If DeviceInfo.init throws, or brand is null so equalsIgnoreCase throws, the stack trace
        // is printed and isHuaweiPure stays false, so the device falls back to AdsProvider.
        try {
            DeviceInfo.init(application);
            // The match ignores case, so a brand reported in upper or lower case still selects
            // Sdk.
            isHuaweiPure = DeviceInfo.brand.equalsIgnoreCase(DeviceInfo.expectedBrand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sdk gets its appId written before it is installed on the manager, so it already holds
        // the id when load runs later.
        if (isHuaweiPure) {
            Sdk provider = Sdk.INSTANCE;
            provider.appId = "YOUR_APP_ID";
            adLogic = provider;
        } else {
            adLogic = AdsProvider.INSTANCE;
        }
        AdManager adManager = AdManager.INSTANCE;
        // The final load call reads this field back, so the AdSettings chosen here is the one that
        // receives the load parameters.
        adManager.settings = adLogic;
        AdRequestBuilder adConfig = adManager.buildConfig();
        ProxyConfig proxyList = new ProxyConfig();
        proxyList.host = AdDefaults.HOST;
        proxyList.port = 1;
        proxyList.mode = 1;
        // Each of these switches assigns the same value in both branches, so the settings below
        // apply whatever the builder's kind is.
        if (adConfig != null) {
            switch (adConfig.kind) {
                case 0:
                    adConfig.proxy = proxyList;
                    break;
                default:
                    adConfig.proxy = proxyList;
                    break;
            }
        }
        // The activity list ends up holding SplashActivity exactly once: removeAll drops every
        // existing copy and addAll adds one back, so a list holding it twice ends with one entry.
        ActivityFilter excludeActivities = new ActivityFilter();
        excludeActivities.key = AdDefaults.KEY;
        Class[] classArr = {SplashActivity.class};
        ArrayList arrayList = excludeActivities.activities;
        arrayList.removeAll(Arrays.asList(classArr));
        arrayList.addAll(Arrays.asList(classArr));
        switch (adConfig.kind) {
            case 0:
                adConfig.activityFilter = excludeActivities;
                break;
            default:
                adConfig.activityFilter = excludeActivities;
                break;
        }
        BannerConfig requestConfig = new BannerConfig();
        // One standard-size banner request under AdDefaults.BANNER_ID, with a 15000 ms (15 s)
        // timeout on the banner config.
        BaseBannerRequest[] baseBannerRequestArr = {new BaseBannerRequest(AdDefaults.BANNER_ID, BannerSize.STANDARD)};
        requestConfig.requests.addAll(Arrays.asList(baseBannerRequestArr));
        requestConfig.timeoutMillis = 15000L;
        switch (adConfig.kind) {
            case 0:
                adConfig.adConfig = requestConfig;
                break;
            default:
                adConfig.adConfig = requestConfig;
                break;
        }
        // Retry config built with argument 0 and a single attempt; a fallback config created later
        // uses argument 1 instead.
        RetryConfig firstAdRetry = new RetryConfig(0);
        firstAdRetry.key = AdDefaults.RETRY_KEY;
        firstAdRetry.attempts = 1;
        switch (adConfig.kind) {
            case 0:
                adConfig.retryConfig = firstAdRetry;
                break;
            default:
                adConfig.retryConfig = firstAdRetry;
                break;
        }
        // The overall request timeout is 20000 ms (20 s), copied into the load parameters below.
        switch (adConfig.kind) {
            case 0:
                adConfig.timeoutMillis = 20000L;
                break;
            default:
                adConfig.timeoutMillis = 20000L;
                break;
        }
        // 0.2f is carried unchanged into the load parameters' percentage field, next to
        // percentageKey.
        switch (adConfig.kind) {
            case 0:
                adConfig.percentage = 0.2f;
                break;
            default:
                adConfig.percentage = 0.2f;
                break;
        }
        AdCacheConfig config = new AdCacheConfig();
        switch (adConfig.kind) {
            case 0:
                adConfig.cacheConfig = config;
                break;
            default:
                adConfig.cacheConfig = config;
                break;
        }
        // Kind 0 yields a DefaultAdRequestBuilder and any other kind a RemoteAdRequestBuilder;
        // both receive the same keys, delays and shared config objects.
        AdLoadParams load;
        switch (adConfig.kind) {
            case 0:
                // Any of these fields still null gets a fresh default before being copied, and a
                // negative timeout is replaced by 3000 ms.
                if (adConfig.activityFilter == null) {
                    adConfig.activityFilter = new ActivityFilter();
                }
                if (adConfig.proxy == null) {
                    adConfig.proxy = new ProxyConfig();
                }
                // Only on this path is a newly created media filter seeded with AdActivity, using
                // the same remove-then-add step so the class appears once.
                if (adConfig.mediaActivityFilter == null) {
                    adConfig.mediaActivityFilter = new MediaActivityFilter();
                    Class[] classArr2 = {AdActivity.class};
                    ArrayList arrayList3 = adConfig.mediaActivityFilter.activities;
                    arrayList3.removeAll(Arrays.asList(classArr2));
                    arrayList3.addAll(Arrays.asList(classArr2));
                }
                if (adConfig.retryConfig == null) {
                    adConfig.retryConfig = new RetryConfig(0);
                }
                if (adConfig.fallbackRetryConfig == null) {
                    adConfig.fallbackRetryConfig = new RetryConfig(1);
                }
                if (adConfig.adConfig == null) {
                    adConfig.adConfig = new BannerConfig();
                }
                if (adConfig.resetCache == null) {
                    adConfig.resetCache = new ResetCache();
                }
                if (adConfig.listenerStub == null) {
                    adConfig.listenerStub = new AdListenerStub();
                }
                if (adConfig.timeoutMillis < 0) {
                    adConfig.timeoutMillis = 3000L;
                }
                // References are assigned, not copied, so the builder holds the very proxy,
                // filter, retry, banner and cache objects filled in above.
                DefaultAdRequestBuilder adMob = new DefaultAdRequestBuilder();
                adMob.retryKey = "enable_retry_after_failed";
                // retryDelay of 6000 ms (6 s), refreshIntervalMillis of 60000 ms (one minute) and
                // maxRetries of 2 are fixed here, independent of the builder's own values.
                adMob.retryDelay = 6000L;
                adMob.proxy = adConfig.proxy;
                adMob.activityFilter = adConfig.activityFilter;
                adMob.retryConfig = adConfig.retryConfig;
                adMob.fallbackRetryConfig = adConfig.fallbackRetryConfig;
                adMob.mediaActivityFilter = adConfig.mediaActivityFilter;
                adMob.adConfig = adConfig.adConfig;
                adMob.listenerStub = adConfig.listenerStub;
                adMob.resetCache = adConfig.resetCache;
                adMob.timeoutMillis = adConfig.timeoutMillis;
                adMob.tagKey = "itk";
                adMob.percentageKey = "fb_analyse_percentage_key";
                adMob.percentage = adConfig.percentage;
                adMob.reloadIntervalKey = "reload_interval_time";
                adMob.refreshIntervalKey = "refresh_interval_time";
                adMob.refreshIntervalMillis = 60000L;
                adMob.maxRetries = 2;
                adMob.cacheConfig = adConfig.cacheConfig;
                // Only the kind-0 path assigns enabled; the remote path below leaves it
                // unassigned.
                adMob.enabled = true;
                load = adMob;
                break;
            default:
                if (adConfig.activityFilter == null) {
                    adConfig.activityFilter = new ActivityFilter();
                }
                if (adConfig.proxy == null) {
                    adConfig.proxy = new ProxyConfig();
                }
                if (adConfig.mediaActivityFilter == null) {
                    // Unlike the kind-0 path, a media filter created here is left empty.
                    adConfig.mediaActivityFilter = new MediaActivityFilter();
                }
                if (adConfig.retryConfig == null) {
                    adConfig.retryConfig = new RetryConfig(0);
                }
                if (adConfig.fallbackRetryConfig == null) {
                    adConfig.fallbackRetryConfig = new RetryConfig(1);
                }
                if (adConfig.adConfig == null) {
                    adConfig.adConfig = new BannerConfig();
                }
                if (adConfig.resetCache == null) {
                    adConfig.resetCache = new ResetCache();
                }
                if (adConfig.listenerStub == null) {
                    adConfig.listenerStub = new AdListenerStub();
                }
                if (adConfig.timeoutMillis < 0) {
                    adConfig.timeoutMillis = 3000L;
                }
                // Same field-by-field copy as the kind-0 path, apart from the enabled flag.
                RemoteAdRequestBuilder remote = new RemoteAdRequestBuilder();
                remote.retryKey = "enable_retry_after_failed";
                remote.retryDelay = 6000L;
                remote.proxy = adConfig.proxy;
                remote.activityFilter = adConfig.activityFilter;
                remote.retryConfig = adConfig.retryConfig;
                remote.fallbackRetryConfig = adConfig.fallbackRetryConfig;
                remote.mediaActivityFilter = adConfig.mediaActivityFilter;
                remote.adConfig = adConfig.adConfig;
                remote.listenerStub = adConfig.listenerStub;
                remote.resetCache = adConfig.resetCache;
                remote.timeoutMillis = adConfig.timeoutMillis;
                remote.tagKey = "itk";
                remote.percentageKey = "fb_analyse_percentage_key";
                remote.percentage = adConfig.percentage;
                remote.reloadIntervalKey = "reload_interval_time";
                remote.refreshIntervalKey = "refresh_interval_time";
                remote.refreshIntervalMillis = 60000L;
                remote.maxRetries = 2;
                remote.cacheConfig = adConfig.cacheConfig;
                load = remote;
                break;
        }
        ((AdSettings) adManager.settings).load(application, load, new SdkBridge(7));
        // The SDK itself starts after the consent step over the first screen.
        if (adLogic instanceof AdsProvider) {
            // When the brand check picked Sdk, nothing runs after load; only AdsProvider gets the
            // consent starter.
            new ConsentStarter((AdsProvider) adLogic).start();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Ignores the scope argument and wraps the continuation in a new arity-2 task; invoke
        // relies on this to get a fresh instance per call.
        return new AdSdkInitTask(2, continuation);
    }

    /**
     * Arity is passed straight to SuspendLambda; create always supplies 2, matching the two
     * arguments of Function2.
     */
    public AdSdkInitTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
