/*
 * Returns the inverse of the application-wide isResetColor flag as a Boolean. SetFlagCoroutine
 * sets that flag to true, after which this returns false.
 */
package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.core.AppHolder;

public final class NotHiddenCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public NotHiddenCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        return new NotHiddenCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotHiddenCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.util.CoroutineUtils.throwOnFailure(obj);
        // The Companion call has no effect on the result; the application instance comes from
        // AppHolder.
        WeaponApplication.Companion.getClass();
        WeaponApplication currentApplication = AppHolder.currentApplication();
        kotlin.reflect.KProperty property = WeaponApplication.propertyDelegates[96];
        // If isResetColor is true the result is false, and if it is false the result is true.
        return Boolean.valueOf(!((Boolean) currentApplication.isResetColor.getValue(currentApplication, property)).booleanValue());
    }
}
