/*
 * Returns the current application's isUseLightSaber2 value as the lambda's result. invoke builds a
 * fresh copy through create and hands back what invokeSuspend returns.
 */
package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.core.AppHolder;

public final class WeaponStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public WeaponStateCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new WeaponStateCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WeaponStateCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.util.CoroutineUtils.throwOnFailure(obj);
        WeaponApplication.Companion.getClass();
        // The value is read on each run, so a change made after creation is seen the next time.
        return AppHolder.currentApplication().isUseLightSaber2();
    }
}
