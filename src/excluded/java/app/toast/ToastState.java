/*
 * Holder that keeps a main-thread Handler, two lock objects, the application and a weak reference
 * to a context.
 */
package app.toast;

import android.os.Handler;
import android.os.Looper;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.holder.Holder;

import java.lang.ref.WeakReference;

public final class ToastState implements Holder {

    public static final Handler handler = new Handler(Looper.getMainLooper());
    public final Object lock = new Object();

    public WeaponApplication application;

    public final Object callbackLock;

    /**
     * Weak, so holding it does not keep the context alive.
     */
    public WeakReference contextRef;

    {
        callbackLock = new Object();
    }
}
