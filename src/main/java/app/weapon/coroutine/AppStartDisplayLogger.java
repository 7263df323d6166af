/*
 * Coroutine body that logs the analytics event app_start_display each time it runs and returns
 * Unit without suspending. LaunchStartupTasks schedules it during splash startup.
 */
package app.weapon.coroutine;

import app.analytics.Analytics;
import app.util.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AppStartDisplayLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The caller passes the arity in, but create always builds the copy with 2.
     */
    public AppStartDisplayLogger(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppStartDisplayLogger(2, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is made for each call, so the task keeps no state between runs.
        AppStartDisplayLogger task = (AppStartDisplayLogger) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The event name is fixed, so every run records the same event with no parameters.
        Analytics.logEvent("app_start_display");
        return Unit.INSTANCE;
    }
}
