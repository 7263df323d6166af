/*
 * Suspend body that returns the owner MechanicalFireView's weapon isAltFireCapable value as its
 * result. invoke makes a fresh copy through create and returns that value directly.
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
 * Returns whether bullet drop is on. The weapon must be a MechanicalGun, or the cast throws
 * ClassCastException.
 */
public final class BulletDropCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MechanicalFireView owner;

    public BulletDropCheckCoroutine(MechanicalFireView mechanicalFireView, Continuation continuation) {
        super(2, continuation);
        this.owner = mechanicalFireView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create drops the scope argument and binds only the owner and the new continuation.
        return new BulletDropCheckCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BulletDropCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before the weapon is read.
        ResultKt.throwOnFailure(obj);
        return ((MechanicalGun) this.owner.getWeapon()).isAltFireCapable();
    }
}
