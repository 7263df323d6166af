/*
 * Dismiss callback that first restores the activity window through restoreWindow, then runs the
 * popup's optional dismissListener, so that listener sees the window already restored.
 */
package app.ui.internal;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final BasePopup popup;

    public PopupDismissListener(BasePopup basePopup) {
        popup = basePopup;
    }

    @Override
    public final void onDismiss() {
        BasePopup basePopup = popup;
        basePopup.restoreWindow();
        PopupWindow.OnDismissListener onDismissListener = basePopup.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(); // 使用基类 BasePopup 中定义的 dismissListener
        }
    }

}
