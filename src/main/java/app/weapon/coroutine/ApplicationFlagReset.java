/*
 * Coroutine body that writes false into the application's firstEnterRussianRoulette delegated
 * property and returns Unit. It gets the application through AppHolder and then calls the
 * delegate's setValue directly, with the application as the owner and a KProperty taken from
 * propertyDelegates, which are the same arguments a Kotlin delegated setter passes. invoke creates
 * a fresh instance and runs the body once without suspending.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.core.AppHolder;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ApplicationFlagReset extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public ApplicationFlagReset(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new ApplicationFlagReset(2, (Continuation<? super ApplicationFlagReset>) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ApplicationFlagReset) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // null check left by the inlined companion accessor
        WeaponApplication.Companion.getClass();
        WeaponApplication application = AppHolder.getApplication();
        // Index 2 is taken as the descriptor that belongs to this delegate. If the order of
        // WeaponApplication's delegated properties changes, a different KProperty reaches
        // setValue.
        KProperty property = WeaponApplication.propertyDelegates[2];
        Boolean bool = false;
        application.firstEnterRussianRoulette.setValue(application, property, bool);
        return Unit.INSTANCE;
    }
}
