/*
 * Runs as a coroutine body that reads a long time value from the object returned by
 * AppHolder.get() and returns it, never suspending. invoke builds a fresh instance through create
 * and drives it with Unit as the resume value.
 */
package app.weapon.coroutine;

import app.base.CoroutineUtils;
import app.data.AppHolder;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GetTimeTask extends SuspendLambda implements Function2 {

    @Override

    public final Continuation create(Object obj, Continuation continuation) {

        return new GetTimeTask(2, continuation);

    }


    @Override

    public final Object invoke(Object obj, Object obj2) {

        return ((GetTimeTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

    }


    @Override

    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        CoroutineUtils.throwOnFailure(obj);

        WeaponApplication.Companion.getClass();

        long time = AppHolder.get().getTime();

        // The primitive long is boxed because invokeSuspend must return an Object as the coroutine
        // result.
        return new Long(time);

    }


    public GetTimeTask(int arity, Continuation continuation) {

        super(arity, continuation);

    }

}
