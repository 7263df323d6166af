/*
 * Holds one of three manager tasks, chosen by type in run. Type 0 starts a new app-open load when
 * none is running. Type 1 retries the load after a growing wait when the entry's state is 2, or
 * otherwise schedules the preload task for when the cached ad expires. Any other value closes the
 * loading dialog, or shows the ad when resume show is enabled. AppOpenAdManager keeps one instance
 * of each as preloadTask, refreshTask and dismissTask, and all of them read and write the
 * manager's public fields and the shared AdsProvider banner config.
 */
package app.ads3;

import app.ads.AdsProvider;

import app.hub.MultiTypeHolder;

import app.media2.ShowParams;

import app.scheduling.Scheduler;

import android.app.Activity;

public final class AdLoadRunnable implements Runnable {

    public AdLoadRunnable(AppOpenAdManager appOpenAdManager, int type) {
        this.type = type;
        this.manager = appOpenAdManager;
    }

    public final AppOpenAdManager manager;

    public final int type;

    @Override
    public final void run() {
        // Every type other than 0 and 1, not just 2, runs the dismiss task.
        switch (this.type) {
            case 0 -> preloadTask();
            case 1 -> refreshTask();
            default -> dismissCallback();
        }
    }

    /**
     * Preload task
     */
    private void preloadTask() {
        AppOpenAdManager appOpenAdManager = this.manager;
        // getClass acts as a null check on the manager.
        appOpenAdManager
                .getClass();
        AdsProvider
                adsProvider =
                AdsProvider.INSTANCE;
        int
                status =
                adsProvider
                        .getBannerConfig().entry
                        .getEntryState(
                                1);
        // loadAd sets the slot-1 state to 0 while a request runs, so a nonzero state means no load
        // is under way; the old ad is cleared and the entry reset before a fresh load. State 0
        // leaves the running load alone.
        if (status != 0) {
            appOpenAdManager.clearAd(
                    adsProvider.getBannerConfig().entry);
            appOpenAdManager.resetEntry(
                    adsProvider.getBannerConfig().entry);
            appOpenAdManager.startLoading(
                    adsProvider.application,
                    adsProvider.getBannerConfig().entry,
                    null);
        }
    }

    /**
     * auto refresh task
     */
    private void refreshTask() {
        AdsProvider
                adsProvider =
                AdsProvider.INSTANCE;
        // With no counted activities the refresh does nothing and schedules nothing.
        if (adsProvider.application
                .activityCount <= 0) {
            return;
        }
        AppOpenAdManager appOpenAdManager = this.manager;
        try {
            // Acts only when the loading flag is set, the entry exists and its slot-1 state is
            // nonzero.
            if (appOpenAdManager.loading.get()
                    && adsProvider.getBannerConfig().entry != null
                    && adsProvider.getBannerConfig().entry
                    .getEntryState(
                            1) != 0
            ) {
                int status =
                        adsProvider
                                .getBannerConfig().entry
                                .getEntryState(
                                        1);

                if (status == 2) {
                    // Retry waits grow by 30 s each time. After initialize, retryCount is 1 and
                    // lastRetryTime is 0, so the first retry is due at once. It then sets
                    // retryCount to 2 and lastRetryTime to now, so the next retry waits 60000 ms,
                    // the one after that 90000 ms, and so on.
                    if (
                            System
                                    .currentTimeMillis() -
                                    (
                                            appOpenAdManager
                                                    .lastRetryTime +
                                                    appOpenAdManager
                                                            .retryCount *
                                                            30_000L) >= 0
                    ) {
                        appOpenAdManager.clearAd(
                                adsProvider.getBannerConfig().entry);
                        appOpenAdManager.resetEntry(
                                adsProvider.getBannerConfig().entry);
                        // retryCount grows here, and initialize puts it back to 1.
                        appOpenAdManager.retryCount++;
                        appOpenAdManager.lastRetryTime =
                                System
                                        .currentTimeMillis();
                        appOpenAdManager.preload(
                                adsProvider.application,
                                adsProvider.getBannerConfig().entry,
                                null);
                    }
                } else {
                    // remaining is the time left before the cached ad expires, that is
                    // expireMillis minus the ad's age. For example, with expireMillis 14400000 (4
                    // h) and an ad loaded 1 h ago, remaining is 3 h and the preload is posted for
                    // then. A timestamp in the future (remaining above expireMillis) or an already
                    // expired ad (remaining at or below 0) falls back to a full expireMillis.
                    long remaining =
                            adsProvider
                                    .getBannerConfig().expireMillis -
                                    (java.lang
                                            .System.currentTimeMillis() -
                                            adsProvider.getBannerConfig().entry
                                                    .getTimestamp(1));
                    long delay =
                            remaining > adsProvider.getBannerConfig().expireMillis || remaining <= 0
                                    ? adsProvider
                                            .getBannerConfig().expireMillis
                                    : remaining;
                    // The delayed task is the manager's preloadTask (type 0), which reloads unless
                    // a load is running.
                    Scheduler
                            .getInstance()
                            .postDelayed(appOpenAdManager
                                    .preloadTask, delay);
                }
            }
        } catch (
                Exception exception) {
            // Any exception, such as a null config or entry, is logged and swallowed, so the task
            // never throws to the scheduler.
            exception
                    .printStackTrace();
        }
    }

    /**
     * Dismiss the dialog and clear the busy flag, or show the ad when allowed
     */
    private void dismissCallback() {
        // Three of the four outcomes close the loading dialog through the config's
        // dialogController and clear busy: the loading flag is set, resume show is off, or the
        // activity is not eligible. The dialog is closed only when both the controller and
        // activityRef exist. Only an idle manager with resume show on and an eligible activity
        // goes on to show.
        AppOpenAdManager appOpenAdManager = this.manager;
        AdsProvider
                adsProvider =
                AdsProvider.INSTANCE;
        if (appOpenAdManager.loading.get()) {
            if (adsProvider.getBannerConfig().dialogController != null) {
                if (appOpenAdManager.activityRef != null) {
                    adsProvider.getBannerConfig().dialogController
                            .dismiss();
                }
            }
            appOpenAdManager.busy =
                    false;
        } else if (!adsProvider.getBannerConfig().resumeShowEnabled) {
            if (adsProvider.getBannerConfig().dialogController != null) {
                if (appOpenAdManager.activityRef != null) {
                    adsProvider.getBannerConfig().dialogController
                            .dismiss();
                }
            }
            appOpenAdManager.busy =
                    false;
        } else {
            String
                    adUnitId =
                    adsProvider.getBannerConfig().slot;
            if (appOpenAdManager.isActivityEligible()) {
                Activity
                        activity =
                        (Activity)
                                appOpenAdManager
                                        .activityRef.get();
                MultiTypeHolder
                        adHolder =
                        adsProvider.getBannerConfig().entry;
                // This resume show differs from the params built by show() only in its 1000L and
                // false arguments.
                ShowParams
                        showParams =
                        new ShowParams(
                                adHolder,
                                adUnitId,
                                null,
                                1000L,
                                0,
                                false,
                                adsProvider.getBannerConfig().immersive);
                // No listener is passed, so the outcome reaches no caller beyond the dispatcher
                // that showWithMode creates.
                appOpenAdManager.showWithMode(
                        activity,
                        showParams,
                        null);
            } else {
                if (adsProvider.getBannerConfig().dialogController != null) {
                    if (appOpenAdManager.activityRef != null) {
                        adsProvider.getBannerConfig().dialogController
                                .dismiss();
                    }
                }
                appOpenAdManager.busy =
                        false;
            }
        }
    }
}
