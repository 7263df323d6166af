package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity;

import A3.AppHolder;
import H5.Function2;
import a7.CoroutineScope;
import app.weapon.ui.SpineGunController2;
import b.CoroutineUtils;
import s5.Unit;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Coroutine body that copies the application's paused state into the spine gun controller.
 */
public final class SpineConfigLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final SpineGunActivity activity;

    public SpineConfigLoader(SpineGunActivity activity, Continuation<? super SpineConfigLoader> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new SpineConfigLoader(activity, (Continuation<? super SpineConfigLoader>) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SpineConfigLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        SpineGunController2 controller = this.activity.getWeaponViewHolder();
        // null check left by the inlined companion accessor
        WeaponApplication.Companion.getClass();
        // Read once here. Later changes to the application's paused state reach the controller
        // only if this runs again.
        controller.isPaused = AppHolder.getApplication().isPaused();
        return Unit.INSTANCE;
    }

}
