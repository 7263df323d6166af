/*
 * Singleton that sets up the Google Mobile Ads stack and drives ad loading. init stores the
 * application and config builder and registers a startup task once. It then schedules background
 * config tasks and either sets up app-open ads now or hands that to a DeferredInit. initialize
 * performs the one-time MobileAds.initialize call, reached through loadWhenReady (for example from
 * ConsentInfoListener), and reports through a ForwardingCallback. loadAds marks configured units
 * for loading, starts the loaders and posts an AdAvailabilityTask check. The application,
 * configBuilder, sdkInitialized, activityNotified and adsEnabled fields of AdsProviderBase link
 * these steps.
 */
package app.ads;

import media.playback.CompositeTask;
import media.playback.ForwardingCallback;

import adcore.AdConfigSource;
import adcore.AdHostActivity;
import adcore.AdsProviderBase;
import adcore.AdsService;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import adconfig.AdTracker;
import adconfig.InterstitialConfig;
import adevents.CallbackRegistry;
import adloader.AdLoadManager;
import adparams.AdConfigBuilder;
import adparams.AdSettings;
import adparams.StartupTask;
import app.ads.rewarded.RewardedAdManager;
import app.ads3.AppOpenAdManager;
import app.banner.BannerAdManager;
import app.listeners.ResetCache;
import app.media2.AdUnitConfig;
import app.media2.SdkBridge;
import app.media2.SdkConfig;
import app.model.AdUnitEntry;
import app.model.BannerAdHandler;
import appbase.BaseApplication;
import callbacks.InitCallback;
import fullscreen.FullScreenAdManager;
import loading.AdLoaderBase;
import loading.LoadRequest;
import startup.DeferredInit;
import threading.TaskExecutor;
import timing.PollRunnable;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdsProvider extends AdsProviderBase {
    /**
     * Shared instance; loadAds reads the loader config through it rather than through this.
     */
    public static final AdsProvider INSTANCE = new AdsProvider();
    public final String tag = AdsProvider.class.getSimpleName();
    // Set once init() has been called
    public final AtomicBoolean initStarted = new AtomicBoolean(false);

    // Guards adding the startup task to the application
    public final AtomicBoolean configRequested = new AtomicBoolean(false);

    public ForwardingCallback pendingCallback = null;

    @Override
    public final SdkConfig getSdkConfig() {
        return AppOpenAdManager.instance;
    }

    @Override
    public final AdTracker getTracker() {
        return RewardedAdManager.INSTANCE;
    }

    @Override
    public final AdsService init(WeaponApplication application, AdConfigSource configSource, SdkBridge sdkBridge) {
        // Set before the type check, so loadWhenReady treats init as started even if init then
        // throws.
        this.initStarted.set(true);
        // Only an AdConfigBuilder is accepted; any other AdConfigSource throws
        // IllegalArgumentException.
        if (!(configSource instanceof AdConfigBuilder)) {
            throw new IllegalArgumentException("adConfigBuilder must be AdConfigBuilder");
        }
        AdConfigBuilder adConfigBuilder = (AdConfigBuilder) configSource;
        this.application = application;
        this.configBuilder = adConfigBuilder;
        // The app-open ad is not shown over the activities the start-up filter names.
        getBannerConfig().excludedActivities.addAll(adConfigBuilder.activityFilter.activities);
        AtomicBoolean configRequested = this.configRequested;
        // getAndSet keeps the startup task to at most one addition across calls; the second check
        // after prepare finds the flag already true and adds nothing.
        boolean alreadyRequested = configRequested.getAndSet(true);
        ArrayList startupTasks = application.startupTasks;
        if (!alreadyRequested) {
            startupTasks.add(new StartupTask(0));
        }
        prepare();
        if (!configRequested.getAndSet(true)) {
            startupTasks.add(new StartupTask(0));
        }
        // Variant 1 computes the show-ratio decision and fetches remote config; variant 2 restores
        // the stored interval; both read SharedPreferences off the main thread.
        TaskExecutor.getInstance().runInBackground(new ConfigTask(this, application, 1));
        prepare();
        TaskExecutor.getInstance().runInBackground(new ConfigTask(this, application, 2));
        // If initialize has already run, the app-open manager is set up on the main thread now;
        // otherwise the setup goes to a DeferredInit run through a CompositeTask in the
        // background.
        if (this.sdkInitialized.get()) {
            TaskExecutor.getInstance().runOnMainThread(new ConfigTask(this, sdkBridge, application));
        } else {
            DeferredInit deferredInit = new DeferredInit(this, sdkBridge, application);
            TaskExecutor.getInstance().runInBackground(new CompositeTask(this, application, 3, deferredInit));
        }
        return this;
    }

    @Override
    public final AdsService loadAds(ViewUtils task) {
        prepare();
        // Until init has stored an application, loadAds only calls prepare.
        if (this.application != null) {
            boolean enabled = AdLoadManager.getInstance().isEnabled();
            AdsProviderBase instance = INSTANCE;
            // Every configured unit gets load mode 1 before any loader starts; null single units
            // are skipped, but entries in the entry group and rewarded list are dereferenced
            // without a null check.
            if (enabled) {
                AdLoadManager.getInstance().getClass();
                instance.getLoaderConfig().adUnit.setLoadMode(1);
            }
            if (getFullScreenConfig().adUnit != null) {
                getFullScreenConfig().adUnit.setLoadMode(1);
            }
            getFullScreenConfig().getClass();
            if (getBannerConfig().adUnit != null) {
                getBannerConfig().adUnit.setLoadMode(1);
            }
            if (getNativeConfig().adUnit != null) {
                getNativeConfig().adUnit.setLoadMode(1);
            }
            if (getInterstitialConfig().adUnit != null) {
                getInterstitialConfig().adUnit.setLoadMode(1);
            }
            for (AdUnitEntry entry : (ArrayList<AdUnitEntry>) getAdConfig().getEntryGroup().entries) {
                entry.adUnit.setLoadMode(1);
            }
            for (AdUnitEntry entry : (ArrayList<AdUnitEntry>) getRewardedConfig().entries) {
                entry.adUnit.setLoadMode(1);
            }
            // With the load manager enabled it loads the loader unit and then any full-screen
            // unit; otherwise the full-screen manager loads with a null callback while holding its
            // lock.
            if (AdLoadManager.getInstance().isEnabled()) {
                AdLoadManager loadManager = AdLoadManager.getInstance();
                WeaponApplication application = this.application;
                loadManager.getClass();
                loadManager.load(application, new LoadRequest(instance.getLoaderConfig().adUnit, false));
                if (getFullScreenConfig().adUnit != null) {
                    FullScreenAdManager.getInstance().loadUnit(this.application, getFullScreenConfig().adUnit, null);
                }
            } else {
                FullScreenAdManager manager = FullScreenAdManager.getInstance();
                WeaponApplication application = this.application;
                synchronized (manager.lock) {
                    manager.load(application, null);
                }
            }
            // E.g. with a timeout of 10000 the PollRunnable receives the start time t and 10000
            // and is first run at t+1000 ms; new Handler() binds to the calling thread, which
            // therefore needs a Looper.
            long loadTimeout = getAdConfig().getLoadTimeout();
            AdAvailabilityTask availabilityTask = new AdAvailabilityTask(this, task, 0);
            Handler handler = new Handler();
            long currentTimeMillis = System.currentTimeMillis();
            // Start checking ad availability after one second
            handler.postDelayed(new PollRunnable(availabilityTask, currentTimeMillis, loadTimeout, handler), 1000L);
        }
        return this;
    }

    @Override
    public final AdLoaderBase getAdLoader() {
        return AdLoadManager.getInstance();
    }

    @Override
    public final int getAdType() {
        return 1;
    }

    @Override
    public final AdSettings createParams() {
        return new AdSettings(0);
    }

    /**
     * sdkInitialized limits the SDK setup to the first call; later calls only try the activity
     * notification. If ads are not allowed, or MobileAds.initialize throws, the callback still
     * gets a result through FailureCallbackTask on the main thread.
     */
    public final void initialize(BaseApplication application, Activity activity, InitCallback callback) {
        prepare();
        if (!this.sdkInitialized.getAndSet(true)) {
            if (application.checkAdsAllowed()) {
                // Child-directed configs tag requests for child-directed treatment and cap content
                // at rating G before initialization.
                if (getAdConfig().isChildDirected()) {
                    MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                            .setTagForChildDirectedTreatment(1).setMaxAdContentRating("G").build());
                }
                try {
                    MobileAds.initialize(application.getApplicationContext(), new AdInitListener(this, (ForwardingCallback) callback));
                } catch (Exception e) {
                    e.printStackTrace();
                    TaskExecutor.getInstance().runOnMainThread(new FailureCallbackTask((ForwardingCallback) callback, 0));
                }
            } else {
                TaskExecutor.getInstance().runOnMainThread(new FailureCallbackTask((ForwardingCallback) callback, 1));
            }
        }
        // activityNotified lets onAdsReady reach at most one AdHostActivity over the provider's
        // life; a null or non-host activity leaves the flag unset.
        if (activity != null && (activity instanceof AdHostActivity) && !this.activityNotified.getAndSet(true)) {
            TaskExecutor.getInstance().runOnMainThread(new ActivityCallTask(activity, 0));
        }
    }

    public final AdUnitConfig getBannerConfig() {
        return getAdConfig().getAdUnitConfig();
    }

    public final ResetCache getRewardedConfig() {
        return getAdConfig().getResetCache();
    }

    public final InterstitialConfig getInterstitialConfig() {
        return getAdConfig().getInterstitialConfig();
    }

    @Override
    public final BannerAdHandler getAdRegistry() {
        return BannerAdManager.INSTANCE;
    }

    /**
     * Wraps the caller's callback in a ForwardingCallback with code 10. Before init has run,
     * initialization is posted to the main thread; after init, it is moved to the background if
     * called on the main thread, or runs directly on the calling thread otherwise.
     */
    public final void loadWhenReady(BaseApplication application, Activity activity, InitCallback activityCallback) {
        ForwardingCallback callbackWrapper = new ForwardingCallback(activityCallback, 10);
        if (this.initStarted.get()) {
            // Initialization must not run on the main thread
            if (TaskExecutor.getInstance().isMainThread()) {
                TaskExecutor.getInstance().runInBackground(new AdInitTask(this, application, activity, callbackWrapper, 0));
            } else {
                initialize(application, activity, callbackWrapper);
            }
        } else {
            TaskExecutor.getInstance().runOnMainThread(new AdInitTask(this, application, activity, callbackWrapper, 1));
        }
    }

    @Override
    public final CallbackRegistry getCallbackRegistry() {
        return FullScreenAdManager.getInstance();
    }
}
