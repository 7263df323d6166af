/*
 * Coroutine body that calls stopPreview on WeaponActivity's current camera, if there is one, and
 * returns Unit. Unlike WeaponCameraReleaser, it does not release the camera or touch
 * cameraReleased or the camera field, so the activity keeps holding the camera. A throwable from
 * stopPreview is caught and handed to CoroutineUtils.createFailure, and the body still completes
 * normally.
 */
package app.weapon.coroutine;

import android.hardware.Camera;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class WeaponCameraStopper extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * Filled by create with its first argument, which is the CoroutineScope when the body runs
     * through invoke.
     */
    public Object scope;
    public final WeaponActivity activity;

    public WeaponCameraStopper(WeaponActivity activity, Continuation<? super WeaponCameraStopper> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        WeaponCameraStopper stopper = new WeaponCameraStopper(activity, (Continuation<? super WeaponCameraStopper>) completion);
        stopper.scope = value;
        return stopper;
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((WeaponCameraStopper) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        try {
            // A null camera skips the call, so running this before any camera exists does nothing.
            Camera camera = this.activity.camera;
            if (camera != null) {
                camera.stopPreview();
            }
        }
        catch (Throwable e) {
            // the failure is wrapped and dropped
            CoroutineUtils.createFailure(e);
        }
        return Unit.INSTANCE;
    }
}
