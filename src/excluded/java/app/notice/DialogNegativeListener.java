/*
 * Click handler for the dialog's negative button. It passes the activity it was built with,
 * together with the manager's current settings, to performAction.
 */
package app.notice;

import android.app.Activity;
import android.content.DialogInterface;

import ads.consent.XorDecoder;

import i.h.a.a.a.a.c.e_2;

import java.util.Objects;

public final class DialogNegativeListener implements DialogInterface.OnClickListener {
    public final NoticeDialog manager;
    public final Activity activity;

    public DialogNegativeListener(NoticeDialog manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(manager);
        XorDecoder.xorDecode(new byte[]{},
                new byte[]{});
        if (manager.getAction() != null) {
            Objects.requireNonNull((e_2) manager.getAction());
        }
        // settings is the config last stored by ConfigApplyTask, so performAction sees the
        // response that led to this dialog being shown.
        manager.performAction(activity, manager.settings);
    }
}
