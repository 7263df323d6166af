/*
 * Sets the application-wide isResetColor flag to true through its property delegate.
 * NotHiddenCoroutine reads the same flag and then returns false. invoke runs the body and returns
 * Unit, whatever the body produced.
 */
package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.core.AppHolder;

public final class SetFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public SetFlagCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Always built with arity 2, whatever value was passed to the original constructor.
        return new SetFlagCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetFlagCoroutine setFlagCoroutine = (SetFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        setFlagCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.util.CoroutineUtils.throwOnFailure(obj);
        WeaponApplication.Companion.getClass();
        WeaponApplication currentApplication = AppHolder.currentApplication();
        // Index 96 is the same delegate metadata slot that NotHiddenCoroutine reads.
        kotlin.reflect.KProperty property = WeaponApplication.propertyDelegates[96];
        // Boolean.TRUE is written on every run, and nothing here sets the flag back to false.
        currentApplication.isResetColor.setValue(currentApplication, property, Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
