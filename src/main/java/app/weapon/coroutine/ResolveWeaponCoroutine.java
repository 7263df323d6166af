/*
 * Runs as a suspend lambda that passes the captured Weapon's name to
 * WeaponSoundCatalog.INSTANCE.resolveWeaponName and returns that call's result as the lambda's
 * result, without suspending.
 */
package app.weapon.coroutine;

import app.notification.WeaponSoundCatalog;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResolveWeaponCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Weapon weapon;

    public ResolveWeaponCoroutine(Weapon weapon, Continuation continuation) {
        super(2, continuation);
        this.weapon = weapon;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The weapon is carried into each new instance, so every launch resolves the same weapon
        // object.
        return new ResolveWeaponCoroutine(this.weapon, continuation);
    }

    @Override
    public final Object invoke(Object a, Object a2) {
        return ((ResolveWeaponCoroutine) create((CoroutineScope) a, (Continuation) a2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // getName() is read when the lambda runs, not when it is built, so the name the weapon has
        // at that moment is the one resolved.
        return WeaponSoundCatalog.INSTANCE.resolveWeaponName(this.weapon.getName());
    }
}
