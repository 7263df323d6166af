/*
 * Loads and shows AdMob app-open ads for a MultiTypeHolder entry whose index 1 holds the unit name
 * and load state. The load and show state lives in public fields that its Runnables, callbacks and
 * dialogs read and write. initialize resets the flags, registers the lifecycle listeners, makes
 * this the SdkBridge helper, starts a preload and creates the dialog controller. loadAd sends the
 * AdMob request and routes the result through AppOpenLoadCallback. showWithMode wraps the caller's
 * listener in a RequestDispatcher and either shows a loading dialog first or goes to showAd, which
 * runs the last checks before calling show.
 */
package app.ads3;

import app.ads.AdsProvider;

import app.hub.MultiTypeHolder;
import app.hub.LifecycleCallbacks;

import app.ads2.TimedAdManager;
import app.ads2.AdManager;
import app.ads2.AdLoadCallbackImpl;

import app.network.RequestDispatcher;

import adcore.AdRequestHolder;
import adcore.AdCallback;
import adcore.AdRequestParams;
import adcore.AdState;

import app.media2.AdProvider;
import app.media2.AdTypeLoader;
import app.media2.AdUnitConfig;
import app.media2.SdkBridge;
import app.media2.ShowParams;
import app.media2.AdRequestHolderImpl;

import app.callbacks.FullScreenCallback;

import app.toast.ToastAction;

import app.scheduling.Scheduler;

import app.config.AdConfig;


import app.support.CallbackHub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads and shows AdMob app open ads.
 */
public final class AppOpenAdManager
        extends TimedAdManager
        implements AdTypeLoader, AdProvider {

    /**
     * The one shared instance, created when the class loads; initialize also hands it to
     * SdkBridge.
     */
    public static final AppOpenAdManager instance =
            new AppOpenAdManager();

    //region Attributes

    public final AtomicBoolean loading =
            new AtomicBoolean(
                    false);

    /**
     * Type 0 task, posted by the refresh task so the cached ad is reloaded when it expires.
     */
    public final AdLoadRunnable preloadTask =
            new AdLoadRunnable(
                    this,
                    0);

    /**
     * While set, showAd refuses with false; the early exits of showAd and loadAd, and initialize,
     * clear it.
     */
    public boolean showing =
            false;

    /**
     * Held weakly so the manager does not keep an activity alive. It is read by isActivityEligible
     * and by the dialog-dismiss checks, which skip dismissing when it is null.
     */
    public WeakReference<Activity> activityRef =
            null;

    public WeakReference pendingActivityRef =
            null;

    /**
     * Multiplier of the 30 s retry wait in the refresh task; it starts at 1 and initialize resets
     * it to 1.
     */
    public int retryCount =
            1;

    /**
     * Time of the last retry in epoch milliseconds; at 0 the first retry is due at once.
     */
    public long lastRetryTime =
            0;

    /**
     * Weak reference to the ShowParams of the latest showWithMode call.
     */
    public WeakReference requestRef =
            null;

    //region listeners

    public final AdLoadRunnable refreshTask =
            new AdLoadRunnable(
                    this,
                    1);

    /**
     * Registered as the application's activity lifecycle callbacks in initialize.
     */
    public final ToastAction lifecycleCallbacks =
            new ToastAction(
                    this,
                    2);

    /**
     * Added to the application's own lifecycleListeners list in initialize.
     */
    public final LifecycleCallbacks lifecycleListener =
            new LifecycleCallbacks(
                    this,
                    1);

    //endregion

    //region Inner variables

    public FullScreenAdDialog loadingDialog =
            null;

    public FullScreenAdDialog showingDialog =
            null;

    /**
     * Cleared by the dismiss task and by the cooling path of showWithMode.
     */
    public boolean busy =
            false;

    public boolean paused =
            false;

    /**
     * Type 2 task, which closes the loading dialog or shows the ad on resume.
     */
    public final AdLoadRunnable
            dismissTask =
            new AdLoadRunnable(
                    this,
                    2);

    //endregion

    //endregion

    //region Inner ad holder

    @Override
    public final AdRequestHolder createAdRequest(MultiTypeHolder entry, boolean loadOnly) {
        // Wraps the entry and the loadOnly flag in the request holder that loadAd later casts back
        // to AdRequestHolderImpl.
        return new AdRequestHolderImpl(
                entry,
                loadOnly);
    }

    //endregion

    //region Public methods

    //region Show ad

    /**
     * 判断广告是否可以展示
     * Whether a loaded ad for the entry can be shown.
     *
     * @param adHolder ad holder
     * @return true when the ad can be shown.
     */
    @Override
    public final boolean isLoaded2(MultiTypeHolder adHolder) {
        // Needs all three: a stored ad object, slot-1 state 1, and isEntryReady(1) false. loadAd
        // sets the state to 0 when it starts a request, so while that request runs this returns
        // false.
        return getLoadedAd(adHolder) != null
                && adHolder
                .getEntryState(
                        1) == 1
                && !adHolder
                .isEntryReady(
                        1);
    }

    /**
     * 展示广告 Show Ad
     *
     * @param activity  activity
     * @param showParams show params
     */
    public final void showAd(
            Activity activity,
            ShowParams showParams,
            AdCallback clb) {

        AdsProvider
                adsProvider =
                AdsProvider.INSTANCE;
        // The provider must be initialized; the check runs before any argument is looked at.
        adsProvider.checkInitialized();

        // clb must be a RequestDispatcher or the cast throws. A null passes the cast, but the
        // first onAdFinished call then throws.
        RequestDispatcher
                dispatcher =
                (RequestDispatcher)
                        clb;

        // With no activity the showing flag is cleared and false is reported; no preload is
        // started.
        if (activity == null) {
            // 释放显示标识
            // free Display flag
            showing =
                    false;
            dispatcher.onAdFinished(
                    false);
            return;
        }

        long
                nowTime =
                CallbackHub.shared.getClock().now();
        // Too soon since the last show: false is reported and, unlike the other exits, showing is
        // left as it is.
        if (!isIntervalElapsed(nowTime)) {
            dispatcher.onAdFinished(
                    false);
            return;
        }

        // A null entry or an empty slot-1 unit name ends the show with false.
        if (showParams.entry == null
                || TextUtils.isEmpty(showParams.entry.getEntryName(1))) {
            // 广告代码位为空时不显示 Do not display when slot is null
            // 释放显示标识 free Display flag
            showing =
                    false;
            dispatcher.onAdFinished(
                    false);
            return;

        } else {
            // 缓存上下文 cache context
            WeakReference<Activity> wr =
                    new WeakReference(
                            activity);
            // 保存代码位 save current slot
            saveSlot(
                    adsProvider.application
                            .getApplicationContext(),
                    showParams.entry,
                    showParams.slot);

            // 是否正在加载或显示 If is displaying or is loading
            if (showing) {
                // Refused while this manager already has a show in progress.
                dispatcher.onAdFinished(
                        false);
                return;
            } else if (AdManager.isShowing) {
                // isShowing is a static flag of AdManager, so a full-screen ad from any manager of
                // that base class blocks this one.
                dispatcher.onAdFinished(
                        false);
                return;
            }

            // The stored ad must be an AppOpenAdWrapper or the cast throws.
            AppOpenAdWrapper
                    adWrapper =
                    (AppOpenAdWrapper)
                            getLoadedAd(showParams.entry);
            // 广告是否为空 Is ad empty?

            com.google.android.gms.ads.appopen.AppOpenAd ad;
            // ad is assigned inside the condition and only when the wrapper is present, so the
            // short-circuit leaves it set on every path that passes. When no ready ad exists, a
            // preload is started for the next attempt and the caller gets false.
            if (adWrapper == null
                    || (ad =
                    adWrapper.ad) == null ||
                    !isLoaded2(
                            showParams.entry)) {

                // 释放显示标识 free Display flag
                showing =
                        false;
                preload(
                        wr.get(), showParams.entry, null);
                dispatcher.onAdFinished(
                        false);
                return;
            } else {
                // onAdLoaded is sent before the ad is shown.
                dispatcher.onAdLoaded(
                        adWrapper);
            }

            // 判断是否关闭沉浸模式 Enable immersive mode
            if (
                    !showParams.manual
                            && adsProvider
                            .getBannerConfig()
                            .resumeShowEnabled
                            &&
                            ad != null) {
                // When manual is false and resumeShowEnabled is set, immersive mode is forced off;
                // otherwise the params' immersive flag decides.
                ad.setImmersiveMode(
                        false);
            } else {
                boolean
                        isImmersive =
                        showParams.immersive;
                if (ad != null) {
                    ad.setImmersiveMode(
                            isImmersive);
                }
            }

            // 设置广告展示事件回调 ad show callback
            ad.setFullScreenContentCallback(
                    new FullScreenCallback(
                            this,
                            wr,
                            showParams,
                            dispatcher,
                            adWrapper));
            // 显示广告
            ad.show(
                    wr.get());
        }
    }

    //endregion

    //region Init

    /**
     * 初始化 Initializing
     */
    public final void initialize(
            WeaponApplication application, MultiTypeHolder adHolder) {

        // Resets the retry backoff so the first refresh retry is due at once: with retryCount 1
        // and lastRetryTime 0, the wait ends at 1 × 30000 ms after the epoch, long past.
        showing =
                false;
        retryCount =
                1;
        lastRetryTime =
                0;
        // unregister listener
        application
                .unregisterActivityLifecycleCallbacks(
                        this
                                .lifecycleCallbacks);
        // Each listener is removed before it is added, so calling initialize again does not
        // register it twice.
        application.lifecycleListeners
                .remove(
                        this
                                .lifecycleListener);
        // reregister listener
        application
                .registerActivityLifecycleCallbacks(
                        this
                                .lifecycleCallbacks);
        application.lifecycleListeners
                .add(
                        this
                                .lifecycleListener);
        // The app-open ad of the start screens is shown through this manager (SdkBridge.showAd).
        SdkBridge.sharedHelper = this;
        // 开始预加载 Start preloading
        preload(
                application
                        .getApplicationContext(), adHolder, null);

        // The dialog controller is created once, and only when a loading layout is configured
        // (anything but -1) and no controller exists yet.
        AdsProvider
                adsProvider =
                AdsProvider
                        .INSTANCE;
        // 初始化对话框
        // initialize dialog
        if (adsProvider.getBannerConfig().loadingLayoutId
                != -1
                && adsProvider.getBannerConfig()
                .dialogController == null) {
            adsProvider.getBannerConfig().dialogController =
                    new CallbackHub(
                            this,
                            9);
        }
    }

    //endregion

    //region Show with mode

    public final void showWithMode(
            Activity activity,
            ShowParams showParams,
            AdCallback listener) {
        // Routing by mode: 1 with a dialog runs the cooling check and may show the loading dialog
        // first. Every other case, including 1 without a dialog and any mode 2, ends in showAd
        // with the dispatcher.
        int
                mode =
                showParams.mode;
        // prepare data
        Reference<Activity>
                ref =
                new WeakReference(
                        activity);
        this.requestRef =
                new WeakReference(
                        showParams);
        // The dispatcher wraps the caller's listener, and it, not the listener, is passed to
        // showAd as the callback.
        RequestDispatcher
                dispatcher =
                new RequestDispatcher(
                        this,
                        mode,
                        showParams,
                        listener,
                        4);
        // Show ad
        if (mode == 0) {
            showAd(
                    ref.get(),
                    showParams,
                    dispatcher);
        } else {
            Dialog
                    dialog =
                    showParams.dialog;
            if (mode ==
                    1
                    && dialog != null) {
                long
                        now =
                        CallbackHub.shared.getClock().now();
                long
                        validDelay =
                        showParams.delay;
                // The interval is checked at now minus the dialog delay; with a 1000 ms delay it
                // is the answer as of one second ago.
                if (!isIntervalElapsed(
                        now - validDelay)) {
                    // 判断冷却条件
                    // check is cooling
                    AdsProvider
                            adsProvider =
                            AdsProvider.INSTANCE;

                    // Cooling: the loading dialog is closed through the controller when an
                    // activity reference exists, busy is cleared, and the raw listener, not the
                    // dispatcher, gets false.
                    if (adsProvider.getBannerConfig()
                            .dialogController != null) {
                        if (this.activityRef != null) {
                            try {
                                adsProvider.getBannerConfig()
                                        .dialogController
                                        .dismiss();
                            } catch (
                                    Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                    // 释放显示标识
                    // free Display flag
                    busy =
                            false;
                    // 通知请求端没有广告 Notify caller
                    if (listener != null) {
                        listener.onAdFinished(
                                false);
                    }
                    return;
                } else if (isLoaded2(
                        showParams.entry)) {
                    // Ad ready: the loading dialog is shown if needed. After the delay,
                    // ActionRunnable closes it and shows the ad through showAd, or reports false
                    // to the listener if the activity is gone.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    // auto dismiss
                    Scheduler
                            .getInstance()
                            .postDelayed(
                                    new ActionRunnable(
                                            this,
                                            showParams,
                                            ref,
                                            dispatcher,
                                            listener,
                                            0),
                                    validDelay);
                } else {
                    // No ready ad: showAd is called without the dialog step, and its own checks
                    // end with false through the dispatcher.
                    this.showAd(
                            ref.get(),
                            showParams,
                            dispatcher);
                }
                return;
            } else if (mode ==
                    2
                    && dialog != null
                    &&
                    !isLoaded2(
                            showParams.entry)) {
                this.showAd(
                        ref.get(),
                        showParams,
                        dispatcher);
                return;
            }
            // Reached for mode 1 without a dialog, for mode 2 without a dialog or with a ready ad,
            // and for any other nonzero mode.
            this.showAd(
                    ref.get(),
                    showParams,
                    dispatcher);
        }
    }

    //endregion

    //region Util methods

    /**
     * Whether the current activity can show an ad: it is present, is not an
     * AdActivity and is not excluded by the config.
     */
    public final boolean isActivityEligible() {
        // AdActivity is the Google Mobile Ads activity that displays full-screen ads, so an ad
        // never starts on top of one.
        if (this.activityRef == null
                || this.activityRef.get() == null
                ||
                this.activityRef.get() instanceof AdActivity
        ) {
            return false;
        }
        // The match is by exact class, so a subclass of an excluded activity is still eligible.
        return
                !AdsProvider
                        .INSTANCE.getBannerConfig().excludedActivities
                        .contains(
                                ((Activity)
                                        this.activityRef.get())
                                        .getClass());
    }

    @Override
    public final int getAdType() {
        return 1;
    }

    /**
     * Load state updates are ignored by this manager.
     */
    @Override
    public final void onAdState(AdState state) {
    }

    /**
     * Shows the loaded app-open ad of the unit at once, as a show the app asks for.
     */
    @Override
    public final void show(Context context, MultiTypeHolder unit, AdCallback callback) {
        AdUnitConfig config = AdsProvider.INSTANCE.getBannerConfig();
        // context must be an Activity or the cast throws; the params take the unit and the
        // config's slot and immersive flag.
        showWithMode((Activity) context, new ShowParams(unit, config.slot, null, 0L, 0, true, config.immersive), callback);
    }

    @Override
    public final void load(Context context, AdRequestParams request, AdCallback callback) {
        loadAd(context, request, callback);
    }

    @Override
    public final AdConfig getConfig() {
        // The same AdsProvider banner config the rest of this manager reads.
        return
                AdsProvider
                        .INSTANCE.getBannerConfig();
    }

    /**
     * 请求广告 load advertisement
     *
     * @param context context
     * @param request request
     * @param action  callback
     */
    @Override
    public final void loadAd(
            Context context,
            AdRequestParams request,
            AdCallback action) {

        // request must be an AdRequestHolderImpl, as createAdRequest builds, or the cast throws.
        AdRequestHolderImpl
                adHolder =
                (AdRequestHolderImpl)
                        request;
        AdCallback
                clb =
                (AdCallback)
                        action;

        AdsProvider
                adsProvider =
                AdsProvider.INSTANCE;
        adsProvider.checkInitialized();

        // Failures before the request is sent call onAdFailed with null and leave the entry's
        // state untouched.
        if (context == null) {
            if (clb != null) {
                clb.onAdFailed(
                        null);
            }
            return;
        }
        // region use the test ad unit in test mode
        if (adsProvider.getSettings()
                .isTestMode()) {
            // In test mode the slot-1 unit name is replaced by a fixed test unit, before the
            // empty-name check below.
            adHolder.entry.setEntryName(
                    1,
                    "ca-app-pub-3940256099942544/9257395921");
        }
        // endregion
        // region timeout setting 过期时间
        adHolder.entry.setBaseTime(
                1,
                adsProvider.getBannerConfig()
                        == null ?
                        TimeUnit.MINUTES.toMillis(
                                234L) :
                        adsProvider.getBannerConfig().expireMillis);
        // endregion

        // use application context for avoiding leak
        Reference<Context>
                cr =
                new WeakReference(
                        context.getApplicationContext());
        // if the ctx is null or the ad id is
        // empty, report no ad
        if (cr.get() == null
                || TextUtils.isEmpty(
                adHolder.entry.getEntryName(
                        1))
        ) {
            if (clb != null) {
                clb.onAdFailed(
                        null);
            }
            return;
        }
        // The checks and the switch to state 0 share the lock, so two callers cannot both find no
        // load running and both send a request.
        synchronized (this.lock) {
            // forceReload skips the cached-ad and running-load checks and always starts a new
            // request.
            if (!adHolder.forceReload) {
                // 判断是不是已经有广告了
                if (hasValidAd(
                        adHolder.entry)) {
                    // A valid cached ad is handed back at once, with no network request.
                    if (clb != null) {
                        clb.onAdLoaded(
                                (AppOpenAdWrapper)
                                        getLoadedAd(adHolder.entry));
                    }
                    return;
                }
                // A load is already running, so this callback replaces pendingCallback. The one it
                // replaces is told of a failure; only the latest waiter is notified when that load
                // succeeds.
                if (adHolder.entry
                        .getEntryState(
                                1) ==
                        0) {
                    // 跳过 状态是 加载中
                    if (pendingCallback != clb) {
                        clearPendingCallback();
                    }
                    pendingCallback =
                            clb;
                    return;
                }
            }
            // State 0 marks a load in progress for later callers and for the refresh and preload
            // tasks; forceReload is cleared so the next call uses the normal checks.
            adHolder.entry.setState(
                    1,
                    0);
            adHolder.forceReload =
                    false;
        }

        // 释放显示标识
        // free Display flag
        this.showing =
                false;
        this.clearAd(
                adHolder.entry);
        this.resetEntry(
                adHolder.entry);

        // Requests time out after 60000 ms, one minute.
        AdRequest
                adRequest =
                new AdRequest.Builder()
                        .setHttpTimeoutMillis(
                                60000)
                        .build();
        // 设置加载开始时间戳 set start time
        adHolder.entry
                .setLastUsed(
                        1,
                        System.currentTimeMillis());
        // 设置回调
        this.putLoadCallback(
                adHolder.entry,
                new AdLoadCallbackImpl(
                        this,
                        adHolder,
                        new WeakReference(
                                cr.get()),
                        clb
                ));
        // request ad
        com.google.android.gms.ads.appopen.AppOpenAd.load(
                cr.get().getApplicationContext(),
                adHolder.entry.getEntryName(
                        1)
                        .trim(),
                adRequest,
                new AppOpenLoadCallback(
                        this,
                        adHolder));
    }

    //endregion

    //endregion

}
