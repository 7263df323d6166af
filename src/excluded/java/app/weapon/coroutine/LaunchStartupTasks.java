/*
 * Coroutine body that reads the scope it was created with and passes four new suspend bodies to
 * E_2.g, in this order: SplashLoadTask, SplashComposeInit, SplashComposeStart and
 * AppStartDisplayLogger. The first three share the captured activity, and the last gets none. It
 * returns Unit straight away without suspending.
 */
package app.weapon.coroutine;

import app.util.CoroutineUtils;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashComposeActivity;
import a7.E_2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LaunchStartupTasks extends SuspendLambda implements Function2 {
    /**
     * Holds the CoroutineScope passed to create, and invokeSuspend casts it back, so it must be
     * set before that runs.
     */
    public Object data;
    public final SplashComposeActivity activity;

    public LaunchStartupTasks(SplashComposeActivity splashComposeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashComposeActivity;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchStartupTasks launchStartupTasks = new LaunchStartupTasks(this.activity, continuation);
        // Storing the receiver here is what lets invokeSuspend reach the scope, because a new
        // instance is built for every run.
        launchStartupTasks.data = obj;
        return launchStartupTasks;
    }

    public final Object invoke(Object obj, Object obj2) {
        LaunchStartupTasks task = (LaunchStartupTasks) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The value of invokeSuspend is dropped and Unit is returned, which matches it since this
        // body never suspends.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.data;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        SplashComposeActivity splashComposeActivity = this.activity;
        // Every call passes null and 3 alongside the body, and the same scope is reused for all
        // four.
        E_2.g(coroutineScope, null, new SplashLoadTask(splashComposeActivity, null), 3);
        E_2.g(coroutineScope, null, new SplashComposeInit(splashComposeActivity, null), 3);
        E_2.g(coroutineScope, null, new SplashComposeStart(splashComposeActivity, null), 3);
        E_2.g(coroutineScope, null, new AppStartDisplayLogger(2, null), 3);
        return Unit.INSTANCE;
    }
}
