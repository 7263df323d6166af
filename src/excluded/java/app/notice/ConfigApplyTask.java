/*
 * Decides whether the notice dialog should be shown for a loaded config, then hands that decision
 * to DialogShowTask on the main thread. The config is stored as the manager's settings first, so
 * every check reads the new values. A config that is null or not accepted never shows. For a
 * cancelable manager the dialog shows whenever canShow allows it. Otherwise an enabled config also
 * needs canShow plus an unspent attempts budget, and a disabled one needs the current activity's
 * intent to match a decoded action and category.
 */
package app.notice;

import android.app.Activity;
import android.content.Intent;

import ads.consent.XorDecoder;

import app.concurrent.ExecutorDelegate;
import app.lifecycle.ForegroundApplication;

import java.lang.ref.WeakReference;

public final class ConfigApplyTask implements Runnable {
    public final ConfigLoader controller;

    public final ConfigResponse config;

    public ConfigApplyTask(ConfigLoader controller, ConfigResponse config) {
        this.controller = controller;
        this.config = config;
    }

    @Override
    public final void run() {
        ConfigLoader controller = this.controller;
        ConfigResponse config = this.config;
        controller.manager.settings = config;
        boolean showDialog = true;
        if (config != null && config.isAccepted) {
            if (controller.manager.isCancelable()) {
                showDialog = NoticeDialog.canShow(controller.manager, ForegroundApplication.instance);
            } else {
                NoticeDialog manager = controller.manager;
                ConfigResponse settings = manager.settings;
                if (settings != null && settings.isEnabled) {
                    if (NoticeDialog.canShow(controller.manager, ForegroundApplication.instance)) {
                        ConfigResponse current = controller.manager.settings;
                        // 已达到展示次数上限时不再展示
                        boolean limitReached;
                        if (current != null) {
                            int attempts = current.attempts;
                            // Attempts caps the number of shows, and any negative value, including
                            // the default -1, means no cap. With attempts 3 and count 3 the limit
                            // counts as reached, while with count 2 one more show is still
                            // allowed.
                            limitReached = attempts >= 0 && attempts <= controller.manager.count;
                        } else {
                            limitReached = true;
                        }
                        if (limitReached) {
                            showDialog = false;
                        }
                    } else {
                        showDialog = false;
                    }
                } else {
                    WeakReference<Activity> activityRef = controller.manager.activityRef;
                    if (activityRef != null && activityRef.get() != null) {
                        Intent intent = controller.manager.activityRef.get().getIntent();
                        // Any one of these conditions suppresses the dialog: no intent, canShow
                        // refusing, or an action or category that differs from the decoded values.
                        if (intent == null
                                || !NoticeDialog.canShow(controller.manager, ForegroundApplication.instance)
                                || !XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(intent.getAction())
                                || !intent.hasCategory(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                            showDialog = false;
                        }
                    } else {
                        showDialog = false;
                    }
                }
            }
        } else {
            showDialog = false;
        }

        // 交由主线程处理
        ExecutorDelegate executor = ExecutorDelegate.getInstance();
        DialogShowTask task = new DialogShowTask(controller, showDialog);
        if (executor.isMainThread()) {
            task.run();
        } else {
            executor.postToMainThread(task);
        }
    }
}
