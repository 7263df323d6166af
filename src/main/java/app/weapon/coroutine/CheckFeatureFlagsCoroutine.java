/*
 * Runs as a suspend lambda that reads five delegated Boolean flags on the captured
 * WeaponApplication, held in propertyDelegates slots 6 to 10 (Russian roulette, time bomb, sci-fi
 * gun, lightsaber, stun gun), and returns whether any of them is still false. The whole result
 * comes from one pass of invokeSuspend, with no suspension.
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

public final class CheckFeatureFlagsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeaponApplication application;

    public CheckFeatureFlagsCoroutine(WeaponApplication weaponApplication, Continuation continuation) {
        super(2, continuation);
        this.application = weaponApplication;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The application reference is carried into the new instance, so a relaunch checks the
        // same object.
        return new CheckFeatureFlagsCoroutine(this.application, continuation);
    }

    @Override
    public final Object invoke(Object a, Object a2) {
        return ((CheckFeatureFlagsCoroutine) create((CoroutineScope) a, (Continuation) a2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any flag is read.
        ResultKt.throwOnFailure(obj);
        WeaponApplication weaponApplication = this.application;
        weaponApplication.getClass();
        // true while at least one of the five sections has not been entered yet
        boolean z = true;
        // The && chain stops at the first false flag, so later delegates are not read. Only when
        // all five read true does the result become false. Example: true, true, false gives true
        // after three reads.
        if (((Boolean) weaponApplication.isEnterRussianRouletteDelegate.getValue(weaponApplication, WeaponApplication.propertyDelegates[6])).booleanValue() && ((Boolean) weaponApplication.isEnterTimeBombDelegate.getValue(weaponApplication, WeaponApplication.propertyDelegates[7])).booleanValue() && ((Boolean) weaponApplication.isEnterSciFiGunDelegate.getValue(weaponApplication, WeaponApplication.propertyDelegates[8])).booleanValue() && ((Boolean) weaponApplication.isEnterLightSaberDelegate.getValue(weaponApplication, WeaponApplication.propertyDelegates[9])).booleanValue() && ((Boolean) weaponApplication.isEnterStunGunDelegate.getValue(weaponApplication, WeaponApplication.propertyDelegates[10])).booleanValue()) {
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
