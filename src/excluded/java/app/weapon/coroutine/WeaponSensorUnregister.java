package app.weapon.coroutine;

import android.hardware.SensorManager;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity;

import app.notification.ShakeDetector;
import H5.Function2;
import a7.CoroutineScope;
import b.CoroutineUtils;
import s5.Unit;
import s5.h_2;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Coroutine body that detaches the activity's shake detector from the sensor manager and completes
 * with Unit.
 */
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
        ShakeDetector detector = this.activity.getShakeDetector();
        ((SensorManager) ((h_2) detector.sensorManagerLazy).getValue()).unregisterListener(detector);
        return Unit.INSTANCE;
    }
}
