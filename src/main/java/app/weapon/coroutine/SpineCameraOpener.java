/*
 * Coroutine body that opens the default camera for SpineGunActivity, applies a 90-degree display
 * rotation and the first supported preview size, and returns the configured camera. It returns
 * null if any step throws. The activity's camera-released flag is set false right after opening
 * and true on failure, and the failure path also releases whatever camera the activity already
 * holds.
 */
package app.weapon.coroutine;

import android.hardware.Camera;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SpineCameraOpener extends SuspendLambda implements Function2<CoroutineScope, Continuation<?>, Object> {

    public final SpineGunActivity activity;

    public SpineCameraOpener(SpineGunActivity activity, Continuation<? super SpineCameraOpener> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new SpineCameraOpener(activity, (Continuation<? super SpineCameraOpener>) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<?> continuation) {
        return ((SpineCameraOpener) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SpineGunActivity activity = this.activity;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // Null is the only failure signal. Exceptions are printed and swallowed, never rethrown.
        Camera openedCamera = null;
        // Kept outside the try so that the catch can release a camera that opened but then failed
        // configuration. It stays null if Camera.open itself threw.
        Camera camera = null;
        try {
            camera = Camera.open();
            // Cleared before configuration, so a later configuration failure sets it back to true
            // in the catch.
            activity.setCameraReleased(false);
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Index 0 is used without choosing by size. An empty list throws
            // IndexOutOfBoundsException, which is handled as a failure.
            Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            openedCamera = camera;
        }
        catch (Exception e) {
            e.printStackTrace();
            this.activity.setCameraReleased(true);
            // The newly opened camera, if any, and the activity's existing camera are released here.
            if (camera != null) {
                camera.release();
            }
            Camera previousCamera = this.activity.getCamera();
            if (previousCamera != null) {
                previousCamera.release();
            }
        }
        return openedCamera;
    }
}
