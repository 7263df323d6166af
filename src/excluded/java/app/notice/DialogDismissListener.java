/*
 * When the dialog is dismissed, clears the manager's showing flag so the next resume or config
 * load may evaluate and show the notice again, and drops the manager's pending action.
 */
package app.notice;

import android.content.DialogInterface;

import ads.consent.XorDecoder;

import i.h.a.a.a.a.c.e_2;

import java.util.Objects;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final NoticeDialog manager;

    public DialogDismissListener(NoticeDialog manager) {
        this.manager = manager;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Cleared first because ActivityTracker, ConfigLoader and DialogShowTask all refuse to act
        // while this flag is set.
        manager.showing.set(false);
        XorDecoder.xorDecode(new byte[]{},
                new byte[]{});
        if (manager.getAction() != null) {
            Objects.requireNonNull((e_2) manager.getAction());
            Objects.requireNonNull((e_2) manager.getAction());
        }

        Token action = manager.action;
        if (action != null) {
            e_2 listener = (e_2) action;
        }
        manager.action = null;
    }
}
