/*
 * Drives the device flash as a brief pulse: each subclass lights the flash in setTorch and then
 * calls the base setTorch. The base setTorch posts an off task to a main-looper SafeHandler, 100
 * ms later when enable is true and at once otherwise. The off task calls cancelPendingOff, which
 * removes any still-queued off task and, in the subclass, switches the light off. One subclass
 * uses camera2 torch mode, the other the legacy Camera's flash mode and preview.
 */
package app.frame.animation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.permission.PermissionUtils;
import app.popup.base.CoroutineUtils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class TorchController implements CoroutineUtils {
    public final Context context;
    public final SafeHandler handler;
    public final Runnable offRunnable;

    public void cancelPendingOff() {
        this.handler.removeCallbacks(this.offRunnable);
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.State state) {
        CoroutineUtils.AppUtils.handleLifecycleChanged(owner, state);
    }

    // default_argument 位 1 置位时 enable 取默认值 true
    public static void setTorchDefault(TorchController torchController, boolean enable, int default_argument, Object object) {
        if ((default_argument & 1) != 0) {
            enable = true;
        }

        torchController.setTorch(enable);
    }

    /**
     * Example: setTorch(true) runs the off task about 100 ms later, while setTorch(false) queues
     * it for the next main-loop turn.
     */
    public void setTorch(boolean enable) {
        if (enable) {
            this.handler.postDelayed(this.offRunnable, 100L);
        } else {
            this.handler.post(this.offRunnable);
        }

    }

    @Override
    public void release() {
    }

    public TorchController(Context activity) {

        context = activity;
        LifecycleOwner owner = null;
        if (activity instanceof LifecycleOwner) {
            owner = (LifecycleOwner)activity;
        }

        // With mask 4 the handler gets no Callback. Since bit 2 is clear, it takes this owner,
        // which is null for a context that is not a LifecycleOwner.
        this.handler = new SafeHandler(activity, owner, null,  4);
        CoroutineUtils observer = this;
        LifecycleOwner lifecycleOwner = null;
        if (activity instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner)activity;
        }

        CoroutineUtils.AppUtils.bindLifecycle(observer, lifecycleOwner);

        this.offRunnable = new FlashOffRunnable(this);
    }

    /**
     * Camera2 variant that looks up both managers lazily from the context on first use. It drives
     * the first id in getCameraIdList; an empty list throws inside the try and goes to
     * handleError.
     */
    @RequiresApi(
            api = 23
    )
    public static final class Camera2TorchController extends TorchController {
        public final Lazy packageManager = ViewUtilsKt.lazyNone(new PackageManagerProvider(this.context));
        public final Lazy cameraManager = ViewUtilsKt.lazyNone(new CameraManagerProvider(this.context));

        @Override
        public void cancelPendingOff() {
            super.cancelPendingOff();
            // getValue is null when the camera service is not a CameraManager, and then only the
            // pending off task is removed.
            CameraManager manager = (CameraManager)this.cameraManager.getValue();
            if (manager != null) {
                try {
                    manager.setTorchMode(manager.getCameraIdList()[0], false);
                } catch (Throwable e) {
                    CoroutineUtils.AppUtils.handleError(e);
                }
            }

        }

        @Override
        public void setTorch(boolean enable) {
            Lazy packageManagerLazy = this.packageManager;
            PackageManager manager = (PackageManager)packageManagerLazy.getValue();
            // Without a flash feature nothing is lit and no off task is posted.
            if (!manager.hasSystemFeature("android.hardware.camera.flash")) {
                return;
            }
            CameraManager cameraManager = (CameraManager)this.cameraManager.getValue();
            if (cameraManager != null) {
                try {
                    String cameraId = cameraManager.getCameraIdList()[0];
                    // Lights the torch whatever enable is; enable only sets how soon the off task
                    // runs.
                    cameraManager.setTorchMode(cameraId, true);
                } catch (Throwable e) {
                    CoroutineUtils.AppUtils.handleError(e);
                }
            }
            super.setTorch(enable);
        }

        public Camera2TorchController(Context context) {
            super(context);
        }
    }

    /**
     * Legacy Camera variant. The camera is opened through CameraOpener on the first permitted
     * access, and its Parameters are fetched once and reused, so each change edits that one object
     * and writes it back.
     */
    public static final class CameraTorchController extends TorchController {
        public final Lazy camera = ViewUtilsKt.lazyNone(CameraOpener.INSTANCE);
        public final Lazy parameters;

        @Override
        public void cancelPendingOff() {
            super.cancelPendingOff();
            {
                // Every camera access goes through the permission check, so without CAMERA
                // permission these calls touch nothing and only the queued off task is removed.
                Camera current = this.getCameraIfPermitted();
                if (current != null) {
                    this.getParameters().setFlashMode("off");
                    current.setParameters(this.getParameters());
                }

                current = this.getCameraIfPermitted();
                if (current != null) {
                    current.stopPreview();
                }

            }
        }

        /**
         * Releases the camera only when the permission check passes; the base release does
         * nothing.
         */
        @Override
        public void release() {
            Camera current = this.getCameraIfPermitted();
            if (current != null) {
                current.release();
            }

        }

        @Override
        public void setTorch(boolean enable) {
            Camera current = this.getCameraIfPermitted();
            if (current != null) {
                // Sets torch flash mode and starts the preview; cancelPendingOff undoes both, in
                // the same order, when the off task runs.
                this.getParameters().setFlashMode("torch");
                current.setParameters(this.getParameters());
            }

            current = this.getCameraIfPermitted();
            if (current != null) {
                current.startPreview();
            }

            super.setTorch(enable);
        }

        public final Camera.Parameters getParameters() {
            return (Camera.Parameters)this.parameters.getValue();
        }

        /**
         * Returns the opened camera only when the application is reachable and CAMERA is granted.
         * A missing application gives a null permission result and so returns null, and the first
         * passing call opens the camera.
         */
        public final Camera getCameraIfPermitted() {
            WeaponHelper helper = WeaponHelper.INSTANCE;
            WeaponApplication application = (WeaponApplication) WeaponApplication.Companion.getAppRef().get();

            Boolean hasCameraPermission = application != null ? PermissionUtils.isGranted(application, "android.permission.CAMERA") : null;
            if (Intrinsics.areEqual(hasCameraPermission, Boolean.TRUE)) {
                return (Camera)this.camera.getValue();
            }

            return null;
        }

        public CameraTorchController(Context context) {
            super(context);
            final class ParametersProvider extends Lambda implements Function0 {
                ParametersProvider() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // Reads the camera directly; its callers read it only once getCameraIfPermitted
                    // has found the permission and opened the camera.
                    return ((Camera) camera.getValue()).getParameters();
                }
            }
            this.parameters = ViewUtilsKt.lazyNone(new ParametersProvider());
        }
    }
}
