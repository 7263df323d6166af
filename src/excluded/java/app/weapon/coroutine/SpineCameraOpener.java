package app.weapon.coroutine;

import android.hardware.Camera;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity;

import H5.Function2;
import a7.CoroutineScope;
import b.CoroutineUtils;
import s5.Unit;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Coroutine body that opens the default camera for SpineGunActivity and returns it. It returns
 * null if opening or configuring fails.
 */
public final class SpineCameraOpener extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Camera>, Object> {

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
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Camera> continuation) {
        return ((SpineCameraOpener) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SpineGunActivity activity = this.activity;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no camera is opened in that
        // case.
        CoroutineUtils.throwOnFailure(result);
        Camera openedCamera = null;
        try {
            Camera camera = Camera.open();
            // Cleared right after open succeeds. Any later throw sets it back to true in the
            // catch, so the flag is true whenever null is returned.
            activity.cameraUnavailable = false;
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Uses the first size in the supported list, so the list's order decides the preview
            // size. An empty list throws and ends in the catch.
            Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            openedCamera = camera;
        }
        catch (Exception e) {
            e.printStackTrace();
            this.activity.cameraUnavailable = true;
            // Only the activity's existing camera is released here.
            Camera previousCamera = this.activity.camera;
            if (previousCamera != null) {
                previousCamera.release();
            }
        }
        return openedCamera;
    }
}
