/*
 * Coroutine body that stops the preview of WeaponActivity's camera, releases it and then sets the
 * activity's camera field to null. It sets cameraReleased to true before trying.
 * WeaponCameraOpener launches it after a failed open. Any throwable from these steps is caught and
 * passed to CoroutineUtils.createFailure, whose result is not kept, so such errors do not leave
 * the body.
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

public final class WeaponCameraReleaser extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * Set by create from its first argument, which is the launching CoroutineScope when the body
     * is reached through invoke.
     */
    public Object scope;
    public final WeaponActivity activity;

    public WeaponCameraReleaser(WeaponActivity activity, Continuation<? super WeaponCameraReleaser> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        WeaponCameraReleaser releaser = new WeaponCameraReleaser(this.activity, (Continuation<? super WeaponCameraReleaser>) completion);
        releaser.scope = value;
        return releaser;
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((WeaponCameraReleaser) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        this.activity.cameraReleased = true;
        try {
            // The field is read again before release. If stopPreview throws, release and the null
            // assignment are both skipped and the camera stays in the field.
            Camera previewCamera = this.activity.camera;
            if (previewCamera != null) {
                previewCamera.stopPreview();
            }
            Camera releasedCamera = this.activity.camera;
            if (releasedCamera != null) {
                releasedCamera.release();
            }
            this.activity.camera = null;
        }
        catch (Throwable e) {
            // the failure is wrapped and dropped
            CoroutineUtils.createFailure(e);
        }
        return Unit.INSTANCE;
    }
}
