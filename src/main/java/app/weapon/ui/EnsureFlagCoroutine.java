/*
 * Makes sure the application's isUseAnyWeapon flag is true. The flag is read through its delegate,
 * using the KProperty at index 3 of WeaponApplication.propertyDelegates, and the same delegate and
 * property write true only when the read gives false. Because of that, a flag that is already true
 * is never rewritten.
 */
package app.weapon.ui;

import app.core.AppHolder;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

public final class EnsureFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public EnsureFlagCoroutine(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // create ignores obj and builds a new instance with arity 2, which matches the Function2
        // it implements.
        return new EnsureFlagCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EnsureFlagCoroutine ensureFlagCoroutine = (EnsureFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ensureFlagCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when obj carries a failed Result, so a failed start never
        // reaches the flag.
        kotlin.ResultKt.throwOnFailure(obj);
        WeaponApplication currentApplication = AppHolder.getApplication();
        kotlin.reflect.KProperty[] delegatedProperties = WeaponApplication.propertyDelegates;
        // the flag is the application's delegated property at index 3
        kotlin.reflect.KProperty property = delegatedProperties[3];
        // The unboxing cast throws NullPointerException if the delegate returns null instead of a
        // Boolean.
        boolean useAnyWeapon = (Boolean) currentApplication.isUseAnyWeapon.getValue(currentApplication, property);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (useAnyWeapon) {
            return unit;
        }
        WeaponApplication currentApplication2 = AppHolder.getApplication();
        kotlin.reflect.KProperty property2 = delegatedProperties[3];
        Boolean value = Boolean.TRUE;
        // The write uses the same property index 3 as the read, so both act on the same backing
        // value of the delegate.
        currentApplication2.isUseAnyWeapon.setValue(currentApplication2, property2, value);
        return unit;
    }
}
