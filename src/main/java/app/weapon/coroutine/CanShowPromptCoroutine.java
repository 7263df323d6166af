/*
 * Runs as a suspend lambda that computes one boxed Boolean from two pieces of state on the
 * captured WeaponApplication and returns it without suspending.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CanShowPromptCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeaponApplication application;

    public CanShowPromptCoroutine(WeaponApplication weaponApplication, Continuation continuation) {
        super(2, continuation);
        this.application = weaponApplication;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The same application reference goes into each new instance, so every launch reads the
        // same object.
        return new CanShowPromptCoroutine(this.application, continuation);
    }

    @Override
    public final Object invoke(Object a, Object a2) {
        return ((CanShowPromptCoroutine) create((CoroutineScope) a, (Continuation) a2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // True only when the isUseAnyWeapon delegate (propertyDelegates slot 3) reads true and
        // getStartAppCountByIntoMain2() is at least 2. A count of 1 gives false whatever the flag
        // is. && short-circuits, so the count is not read when the flag is false.
        return Boolean.valueOf(((Boolean) this.application.isUseAnyWeapon.getValue(this.application, WeaponApplication.propertyDelegates[3])).booleanValue() && this.application.getStartAppCountByIntoMain2() >= 2);
    }
}
