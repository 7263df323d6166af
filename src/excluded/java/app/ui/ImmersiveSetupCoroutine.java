/*
 * Runs an activity's creation step as a coroutine body: it calls the activity's super onCreate
 * with the stored bundle and then sets up the immersion bar for that activity. invoke makes a
 * fresh instance through create and runs it at once with Unit, so each invocation works on its own
 * copy of the activity and bundle.
 */
package app.ui;

import app.functions.Function2;

import app.coroutines.CoroutineScope;

import android.os.Bundle;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;

import app.core.Unit;

import app.suspend.SuspendLambda;

import app.continuation.Continuation;

import app.intrinsics.CoroutineSingletons;

import app.util.CoroutineUtils;

public final class ImmersiveSetupCoroutine
        extends SuspendLambda
        implements Function2 {

    public final BaseActivity activity;

    public final Bundle bundle;

    public ImmersiveSetupCoroutine(BaseActivity baseActivity,
                                   Bundle bundle,
                                   Continuation continuation) {
        super(2,
                continuation);
        this.activity =
                baseActivity;
        this.bundle =
                bundle;
    }

    @Override
    public final Object invoke(
            Object p1,
            Object p2) {
        // p1 must be a CoroutineScope and p2 a Continuation, or the casts throw; the result is
        // whatever invokeSuspend returns, here Unit.
        return ((ImmersiveSetupCoroutine) create(
                (CoroutineScope) p1,
                (Continuation) p2))
                .invokeSuspend(
                        Unit.INSTANCE);
    }

    @Override
    public final Continuation create(
            Object obj,
            Continuation continuation) {
        // The scope argument is ignored; only the activity and bundle carry over to the new
        // instance.
        return new ImmersiveSetupCoroutine(
                this.activity,
                this.bundle,
                continuation);
    }

    @Override
    public final
    Object
    invokeSuspend(
            Object obj) {
        CoroutineSingletons
                coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(
                obj);
        BaseActivity baseActivity =
                this.activity;
        // Creation of the activity happens first; the immersion bar is obtained and configured
        // only after it returns.
        BaseActivity.callSuperOnCreate(
                baseActivity,
                this.bundle);
        com.gyf.immersionbar.h_2 immersionBar =
                com.gyf.immersionbar.h_2.k(baseActivity);
        immersionBar.d();
        com.gyf.immersionbar.b_2 barParams =
                immersionBar.h;
        barParams.a = 0;
        barParams.c = true;
        immersionBar.e();
        // Nothing here suspends, so the body finishes in one step and returns Unit.
        return Unit.INSTANCE;
    }
}
