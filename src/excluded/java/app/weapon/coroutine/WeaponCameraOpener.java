package app.weapon.coroutine;

import android.hardware.Camera;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity;

import H5.Function2;
import a7.CoroutineScope;
import a7.E_2;
import a7.GlobalScope;
import b.CoroutineUtils;
import s5.Unit;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Coroutine body that opens the default camera for WeaponActivity with the flash off. It returns
 * the camera, or null on failure.
 */
public final class WeaponCameraOpener extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Camera>, Object> {

    public final WeaponActivity activity;

    public WeaponCameraOpener(WeaponActivity activity, Continuation<? super WeaponCameraOpener> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new WeaponCameraOpener(activity, (Continuation<? super WeaponCameraOpener>) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Camera> continuation) {
        return ((WeaponCameraOpener) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        WeaponActivity activity = this.activity;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        Camera openedCamera = null;
        try {
            Camera processor = Camera.open();
            // Cleared right after open. If a later step throws, the catch sets it back to true.
            activity.cameraUnavailable = false;
            processor.setDisplayOrientation(90);
            Camera.Parameters parameters = processor.getParameters();
            // The flash mode is set before setParameters, so the camera starts with the flash off.
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            // Uses the first listed preview size. An empty list throws and is handled below.
            Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
            parameters.setPreviewSize(size.width, size.height);
            processor.setParameters(parameters);
            openedCamera = processor;
        }
        catch (Exception e) {
            e.printStackTrace();
            this.activity.cameraUnavailable = true;
            // launches the camera release with the default context and start
            E_2.z(GlobalScope.INSTANCE, null, null, new WeaponCameraReleaser(this.activity, null), 3);
        }
        return openedCamera;
    }
}
