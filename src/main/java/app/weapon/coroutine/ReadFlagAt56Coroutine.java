/*
 * Runs as a suspend lambda that returns the current switchRussianVibrate Boolean of the
 * application from AppHolder.getInstance(). It reads the value through the KProperty in slot 56 of
 * WeaponApplication.propertyDelegates, does not suspend, and uses nothing from its scope.
 */
package app.weapon.coroutine;

import app.core.AppHolder;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;

public final class ReadFlagAt56Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ReadFlagAt56Coroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) shape that invoke casts its two arguments to.
        return new ReadFlagAt56Coroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object a, Object a2) {
        return ((ReadFlagAt56Coroutine) create((CoroutineScope) a, (Continuation) a2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        WeaponApplication.Companion.getClass();
        WeaponApplication weaponApplication2 = AppHolder.getInstance();
        KProperty kProperty = WeaponApplication.propertyDelegates[56];
        Boolean bool = (Boolean) weaponApplication2.switchRussianVibrate.getValue(weaponApplication2, kProperty);
        // getClass() dereferences the value, so a null from the delegate throws
        // NullPointerException here instead of being returned.
        bool.getClass();
        return bool;
    }
}
