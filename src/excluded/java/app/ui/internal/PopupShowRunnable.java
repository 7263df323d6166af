/*
 * Deferred task that shows a popup at a fixed gravity and offset relative to a view;
 * BasePopup.show2 passes the decor view, CENTER and zero offsets.
 */
package app.ui.internal;

import android.view.View;

import o.z;

public final class PopupShowRunnable implements Runnable {

    public final BasePopup popup;

    public final View anchorView;

    public final int gravity;

    public final int xOffset;

    public final int yOffset;

    public PopupShowRunnable(BasePopup basePopup, View anchorView, int gravity, int xOffset, int yOffset) {
        this.popup = basePopup;
        this.anchorView = anchorView;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public final void run() {
        BasePopup basePopup = popup;
        View locationView = anchorView;
        int gravity = this.gravity;
        int xOffset = this.xOffset;
        int yOffset = this.yOffset;
        Object result;
        try {
            basePopup.popupWindow.showAtLocation(locationView, gravity, xOffset, yOffset);
            result = z.a;
        } catch (Throwable th) {
            // Exceptions from showAtLocation are caught here and never rethrown; the result
            // decides below whether saveWindowState runs.
            result = CoroutineUtils.AppUtils.createFailure(th);
        }
        // 显示成功后保存窗口状态
        if (!(result instanceof o.l_2.a)) {
            basePopup.saveWindowState();
        }
    }

}
