package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity;

import app.core.AppHolder;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.weapon.ui.SpineGunController2;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that copies the light saber's shake-sound setting into the spine gun controller's
 * isPaused flag (with it on, a shake plays the saber's swing sound first).
 */
public final class SpineConfigLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<?>, Object> {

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
    public Object invoke(CoroutineScope coroutineScope, Continuation<?> continuation) {
        return ((SpineConfigLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        SpineGunController2 controller = this.activity.getWeaponViewHolder();
        // null check left by the inlined companion accessor
        WeaponApplication.Companion.getClass();
        // Read once here (the light saber's shake-sound setting). Later changes reach the controller
        // only if this runs again.
        controller.isPaused = AppHolder.getApplication().getSwitchLightSaberShakeSound2();
        return Unit.INSTANCE;
    }

}
