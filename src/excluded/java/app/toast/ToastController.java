/*
 * Displays a caller-supplied view in its own window for a limited time and removes it again. mShow
 * and mHide are ToastTask runnables in modes 0 and 1 that add and remove the view on the main
 * thread through HANDLER, and lifecycle must be set before a show runs because the task
 * dereferences it.
 */
package app.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

public final class ToastController {

    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public final String packageName;
    public final AdViewListener config;
    public final ToastTask mShow;
    public final ToastTask mHide;
    public boolean overlay;
    /**
     * True only between a successful add of the view and the end of the hide task.
     */
    public boolean showing;
    public ToastLifecycle lifecycle;

    public ToastController(ContextWrapper contextWrapper, AdViewListener config) {
        mShow = new ToastTask(this, 0);
        mHide = new ToastTask(this, 1);
        this.config = config;
        packageName = contextWrapper.getPackageName();
    }

    public static void dispatchAccessibility(ToastController controller, View view) {
        Context context = view.getContext();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(
                Context.ACCESSIBILITY_SERVICE);
        // Sends nothing unless accessibility is on; the event carries the Toast class name, the
        // view's package and whatever the view populates into it.
        if (accessibilityManager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain(
                    AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
            event.setClassName(Toast.class.getName());
            event.setPackageName(context.getPackageName());
            view.dispatchPopulateAccessibilityEvent(event);
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }

    public final void hide() {
        if(!showing) {
            return;
        }
        // Cancels a pending show so it cannot add the view after this hide.
        HANDLER.removeCallbacks(mShow);
        // On the main thread the removal runs at once; elsewhere any queued hide is dropped first
        // so only one stays pending.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            mHide.run();
        } else {
            HANDLER.removeCallbacks(mHide);
            HANDLER.post(mHide);
        }
    }
}
