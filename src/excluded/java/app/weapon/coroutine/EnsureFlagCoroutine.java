/*
 * Runs as a suspend lambda that sets the app-wide isEnterGamesTab flag to true if it currently
 * reads false, then returns Unit. It gets the application from AppHolder.getInstance() and passes
 * slot 5 of WeaponApplication.propertyDelegates as the KProperty that the delegate's getValue and
 * setValue take.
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

public final class EnsureFlagCoroutine extends SuspendLambda implements Function2 {
    public EnsureFlagCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create call builds a new instance with arity 2, so the lambda can be launched
        // again; the scope argument is not used.
        return new EnsureFlagCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object a, Object a2) {
        return ((EnsureFlagCoroutine) create((CoroutineScope) a, (Continuation) a2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        WeaponApplication.lock.getClass();
        WeaponApplication weaponApplication = AppHolder.getInstance();
        KProperty[] kPropertyArr = WeaponApplication.propertyDelegates;
        // Reading first means a write happens only while the flag is false; once it is true, later
        // runs change nothing.
        if (!((Boolean) weaponApplication.isEnterGamesTab.getValue(weaponApplication, kPropertyArr[5])).booleanValue()) {
            WeaponApplication weaponApplication2 = AppHolder.getInstance();
            KProperty kProperty = kPropertyArr[5];
            Boolean boolean1 = Boolean.TRUE;
            weaponApplication2.isEnterGamesTab.setValue(weaponApplication2, kProperty, boolean1);
        }
        return Unit.INSTANCE;
    }
}
