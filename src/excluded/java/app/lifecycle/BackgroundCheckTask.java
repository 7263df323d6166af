/*
 * Runs 700 ms after the resumed-activity count reaches zero; if no activity has resumed since, it
 * reports the app-wide pause and re-arms coldStart.
 */
package app.lifecycle;

import ads.consent.XorDecoder;

/**
 * 后台检测任务，在最后一个Activity暂停后延迟执行
 */
public final class BackgroundCheckTask implements Runnable {

    public final LifecycleApplication app;

    public BackgroundCheckTask(LifecycleApplication app) {
        this.app = app;
    }

    @Override
    public final void run() {
        LifecycleApplication p = app;
        if (p.resumedCount == 0) {
            p.coldStart = true; // reset flag
            XorDecoder.xorDecode(new byte[]{},
                    new byte[]{});
            // call listeners
            for (ForegroundListener l : p.stateListeners) {
                if (l != null) {
                    l.onAppPaused();
                }
            }
            LifecycleApplication.appState = 3;
        }
        // Re-runs the stop and destroy checks, which were skipped if activities stopped or were
        // destroyed before this pause was reported.
        p.onAppForeground();
        p.onAppBackground();
    }
}
