/*
 * Runs as a two-argument suspend lambda that returns the isSilenced flag of the weapon held by the
 * given MechanicalFireView as the coroutine's result. invoke calls create to get a fresh instance
 * bound to the same view, then runs invokeSuspend with Unit, and the body never suspends.
 */
package app.weapon.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun;

/**
 * Returns whether the mechanical gun's shot effect is switched on, as this coroutine's result.
 */
public final class ShotEffectCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MechanicalFireView this$0;

    public ShotEffectCheckCoroutine(MechanicalFireView mechanicalFireView, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mechanicalFireView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShotEffectCheckCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds its own instance, so one lambda object can be invoked many times.
        return ((ShotEffectCheckCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the result is rethrown here, before the weapon is read.
        ResultKt.throwOnFailure(obj);
        // weapon must be a MechanicalGun, or the cast throws.
        return ((MechanicalGun) this.this$0.getWeapon()).isSilenced();
    }
}
