/*
 * Coroutine body that opens the default camera for WeaponActivity, rotates the display by 90
 * degrees, turns the flash off, picks the first supported preview size and returns the camera. It
 * returns null on any exception. Cleanup on failure is split: the newly opened camera is released
 * here, while the activity's existing camera is released by a WeaponCameraReleaser launched in
 * GlobalScope, which is not tied to this coroutine's job.
 */
package app.weapon.coroutine;

import android.hardware.Camera;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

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
        Camera processor = null;
        try {
            processor = Camera.open();
            // Cleared as soon as open succeeds. The catch sets it back to true.
            activity.cameraReleased = false;
            processor.setDisplayOrientation(90);
            Camera.Parameters parameters = processor.getParameters();
            // Flash mode and preview size go into one parameter set. If the device rejects either
            // one, setParameters throws and the catch runs, which also covers an empty size list
            // at index 0.
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
            parameters.setPreviewSize(size.width, size.height);
            processor.setParameters(parameters);
            openedCamera = processor;
        }
        catch (Exception e) {
            e.printStackTrace();
            if (processor != null) {
                processor.release();
            }
            // With an empty context, GlobalScope runs the launched body on Dispatchers.Default, so
            // the old camera is released on a background thread after this method has already
            // returned null.
            this.activity.cameraReleased = true;
            // launches the camera release with the default context and start
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WeaponCameraReleaser(this.activity, null));
        }
        return openedCamera;
    }
}
