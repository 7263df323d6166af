/*
 * Coroutine body that opens the default camera for RussianRouletteActivity, rotates its display by
 * 90 degrees, applies the first supported preview size and returns the camera. It returns null if
 * any step throws. The activity's cameraUnavailable flag is cleared once open succeeds and set on
 * failure. On failure it also releases the activity's existing camera, so activity.camera must not
 * be used afterwards.
 */
package app.weapon.coroutine;

import android.hardware.Camera;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RussianRouletteCameraOpener extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Camera>, Object> {

    public final RussianRouletteActivity activity;

    public RussianRouletteCameraOpener(RussianRouletteActivity activity, Continuation<? super RussianRouletteCameraOpener> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new RussianRouletteCameraOpener(activity, (Continuation<? super RussianRouletteCameraOpener>) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Camera> continuation) {
        return ((RussianRouletteCameraOpener) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RussianRouletteActivity activity = this.activity;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // Stays null unless every step in the try block finishes, so null is the caller's only
        // sign of failure.
        Camera openedCamera = null;
        // Declared outside the try so that the catch can release a camera that opened but then
        // failed configuration. If Camera.open returns null because there is no back-facing
        // camera, the next call throws NullPointerException, the flag ends up true and no new
        // camera is released.
        Camera newCamera = null;
        try {
            Camera camera = newCamera = Camera.open();
            activity.cameraUnavailable = false;
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Index 0 is taken without comparing sizes. An empty list throws
            // IndexOutOfBoundsException, which is handled as a failure.
            Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            openedCamera = camera;
        }
        catch (Exception e) {
            e.printStackTrace();
            activity.cameraUnavailable = true;
            if (newCamera != null) {
                newCamera.release();
            }
            // This also releases the activity's previous camera.
            Camera previousCamera = activity.camera;
            if (previousCamera != null) {
                previousCamera.release();
            }
        }
        return openedCamera;
    }
}
