/*
 * Acts on the decision from ConfigApplyTask on the main thread. If showing was decided and the
 * resumed activity is still alive, it shows the dialog on that activity and increments the
 * manager's count, which ConfigApplyTask compares against the config's attempts. Otherwise it
 * drops the manager's pending action and clears the showing flag, the same reset that
 * ResetStateTask performs.
 */
package app.notice;

import android.app.Activity;

import ads.consent.XorDecoder;

import i.h.a.a.a.a.c.e_2;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class DialogShowTask implements Runnable {
    public final ConfigLoader controller;
    public final boolean showDialog;

    public DialogShowTask(ConfigLoader controller, boolean showDialog) {
        this.controller = controller;
        this.showDialog = showDialog;
    }

    @Override
    public final void run() {
        ConfigLoader controller = this.controller;
        boolean showDialog = this.showDialog;
        WeakReference<Activity> activityRef = controller.manager.activityRef;
        if (activityRef != null && activityRef.get() != null && showDialog) {
            NoticeDialog instance = NoticeDialog.instance;
            XorDecoder.xorDecode(new byte[]{},
                    new byte[]{});
            controller.manager.showing.get();
            // Checked again here because another resume or load may have shown the dialog between
            // the decision and this run. Without this check the dialog could be shown twice and
            // counted twice.
            if (!controller.manager.showing.get()) {
                SessionOptions sessionOptions = controller.manager.listener;
                if (sessionOptions != null) {
                    Objects.requireNonNull(sessionOptions.options);
                }
                NoticeDialog manager = controller.manager;
                manager.show(manager.activityRef.get());
                // Incremented only after a show, so for example attempts 2 allows shows while
                // count is 0 and 1.
                controller.manager.count++;
            }
        } else {
            NoticeDialog instance = NoticeDialog.instance;
            XorDecoder.xorDecode(new byte[]{},
                    new byte[]{});
            if (controller.manager.getAction() != null) {
                Objects.requireNonNull((e_2) controller.manager.getAction());
                Objects.requireNonNull((e_2) controller.manager.getAction());
            }
            NoticeDialog manager = controller.manager;
            Token action = manager.action;
            if (action != null) {
                e_2 listener = (e_2) action;
            }
            manager.action = null;

            manager.showing.set(false);
        }
    }
}
