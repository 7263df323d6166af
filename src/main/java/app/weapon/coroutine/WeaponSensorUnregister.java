/*
 * Coroutine body that detaches the activity's ShakeDetector from the Android SensorManager and
 * returns Unit. It takes the detector from the activity, gets the SensorManager by reading the
 * detector's sensorManagerLazy, and calls unregisterListener with the detector itself, which
 * removes it from every sensor it was registered for.
 */
package app.weapon.coroutine;

import android.hardware.SensorManager;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity;

import app.notification.ShakeDetector;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class WeaponSensorUnregister extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final WeaponActivity activity;

    public WeaponSensorUnregister(WeaponActivity activity, Continuation<? super WeaponSensorUnregister> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new WeaponSensorUnregister(activity, (Continuation<? super WeaponSensorUnregister>) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((WeaponSensorUnregister) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // Reading the Lazy initializes it on first access, so this also works if the detector
        // never used its SensorManager. The casts throw ClassCastException if sensorManagerLazy is
        // not a Lazy or does not hold a SensorManager.
        ShakeDetector detector = this.activity.getShakeDetector();
        ((SensorManager) ((Lazy<?>) detector.sensorManagerLazy).getValue()).unregisterListener(detector);
        return Unit.INSTANCE;
    }
}
