/*
 * Main-looper Handler that drops messages once its context is gone or its Activity is finishing or
 * destroyed. It passes itself and the chosen owner to CoroutineUtils.AppUtils.bindLifecycle, and
 * release removes every queued callback and message.
 */
package app.frame.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import app.popup.base.CoroutineUtils;

public class SafeHandler extends Handler implements CoroutineUtils {
    /**
     * Held weakly, so the handler itself does not keep the context reachable; dispatchMessage
     * reads it on each delivery.
     */
    public final WeakReference<Context> contextRef;

    @Override
    public void release() {
        this.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.State state) {
        CoroutineUtils.AppUtils.handleLifecycleChanged(owner, state);
    }

    @Override
    public void dispatchMessage(Message msg) {
        Context current = this.contextRef.get();
        if (current != null) {
            Activity activity = current instanceof Activity ? (Activity) current : null;
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return;
            }
        }

        // A context cleared by garbage collection means no delivery at all, neither to the
        // message's Runnable, nor to the Callback, nor to handleMessage.
        Context context = this.contextRef.get();

        if (context == null) {
            return;
        }

        super.dispatchMessage(msg);
    }

    // defaultMask 位 2：owner 取自 context；位 4：callback 取 null
    public SafeHandler(Context context, LifecycleOwner owner,  Handler.Callback callback,  int defaultMask) {
        // Example: TorchController passes mask 4, so 4 & 4 = 4 forces the callback to null, and 4
        // & 2 = 0 keeps the owner argument.
        super(context.getMainLooper(), (defaultMask & 4) != 0 ? null : callback);

        LifecycleOwner lifecycleOwner = (defaultMask & 2) != 0
                ? (context instanceof LifecycleOwner ? (LifecycleOwner) context : null)
                : owner;

        CoroutineUtils.AppUtils.bindLifecycle(this, lifecycleOwner);

        this.contextRef = new WeakReference<>(context);
    }
}
