/*
 * Adds or removes the controller's view in a window depending on mode: 0 shows it, any other value
 * hides it. Both branches pick a window manager the same way, the activity's when an activity is
 * set, otherwise the application's. A successful show schedules a follow-up runnable, hooks the
 * lifecycle callbacks and marks the controller showing; the hide path clears showing and detaches
 * the lifecycle whatever happens.
 */
package app.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Toast;

import app.weapon.ui.UiDispatchRunnable;

public final class ToastTask implements Runnable {

    public final int mode;
    public final ToastController controller;

    public ToastTask(ToastController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0: {
                ToastController controller = this.controller;
                ToastLifecycle host = controller.lifecycle;
                Activity hostActivity = host.activity;
                ViewManager manager = null;
                // A destroyed activity leaves manager null, so nothing is shown; the application
                // is used only when there is no activity at all.
                if(hostActivity != null) {
                    if(!hostActivity.isDestroyed()) {
                        manager = host.activity.getWindowManager();
                    }
                } else {
                    Context application = host.application;
                    if(application != null) {
                        manager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
                    }
                }
                if(manager != null) {
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.format = PixelFormat.TRANSLUCENT;
                    // The window keeps the screen on, takes no focus and passes touches through to
                    // what lies below.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    params.packageName = controller.packageName;
                    AdViewListener config = controller.config;
                    params.gravity = config.gravity;
                    params.x = 0;
                    params.y = 0;
                    params.verticalMargin = 0;
                    params.horizontalMargin = 0;
                    params.windowAnimations = android.R.style.Animation_Toast;
                    // Overlay mode picks the window type by platform level; on Android O and later
                    // the window also becomes touchable because FLAG_NOT_TOUCHABLE is cleared.
                    if (controller.overlay) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            params.type = 2038; // 2038 -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            params.flags &= (~ WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        } else {
                            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        }
                    }
                    try {
                        manager.addView(config.view, params);
                        // The delay follows the toast convention: 3500 ms for LENGTH_LONG, 2000 ms
                        // for anything else, for example LENGTH_SHORT.
                        ToastController.HANDLER.postDelayed(new UiDispatchRunnable(this, 11),
                                config.duration == Toast.LENGTH_LONG ? 3500 : 2000);
                        // Reached only after addView succeeds, so a failed add leaves no callbacks
                        // registered and showing false.
                        ToastLifecycle lifecycle = controller.lifecycle;
                        lifecycle.controller = controller;
                        Activity activity = lifecycle.activity;
                        if (activity != null) {
                            // From Android Q callbacks can be registered on the activity itself;
                            // earlier versions only offer the application-wide registration, which
                            // ToastLifecycle filters by activity.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                activity.registerActivityLifecycleCallbacks(lifecycle);
                            } else {
                                activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
                            }
                        }
                        controller.showing = true;
                        ToastController.dispatchAccessibility(controller, config.view);
                    } catch (IllegalStateException exc) {
                        exc.printStackTrace();
                    } catch (WindowManager.BadTokenException exc) {
                        exc.printStackTrace();
                    }
                }
                break;
            }
            default: {
                ToastController controller = this.controller;
                try {
                    ToastLifecycle host = controller.lifecycle;
                    Activity hostActivity = host.activity;
                    WindowManager manager = null;
                    if(hostActivity != null) {
                        if(!hostActivity.isDestroyed()) {
                            manager = host.activity.getWindowManager();
                        }
                    } else {
                        Context application = host.application;
                        if(application != null) {
                            manager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
                        }
                    }
                    if(manager != null) {
                        manager.removeViewImmediate(controller.config.view);
                    }
                } catch (IllegalArgumentException exc) {
                    exc.printStackTrace();
                } finally {
                    controller.lifecycle.detach();
                    controller.showing = false;
                }
            }
        }
    }
}
