/*
 * When the dialog appears, marks the manager as showing, which blocks further resume-driven loads
 * and show attempts until dismissal clears the flag. It also switches the dialog window to
 * full-screen immersive mode.
 */
package app.notice;

import android.content.DialogInterface;
import android.view.Window;

import ads.consent.XorDecoder;

import i.h.a.a.a.a.c.e_2;

import java.util.Objects;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final NoticeDialog manager;

    public DialogShowListener(NoticeDialog manager) {
        this.manager = manager;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        manager.showing.set(true);
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        // getWindow can return null, in which case only the showing flag is set.
        Window window = manager.dialog.getWindow();
        if (window != null) {
            // 隐藏导航栏并沉浸式全屏显示
            window.getDecorView().setSystemUiVisibility(2054);
        }
        if (manager.getAction() != null) {
            Objects.requireNonNull((e_2) manager.getAction());
        }
    }
}
