/*
 * A coroutine body that finishes an activity's deferred creation. It runs the superclass onCreate
 * with the saved state, then inflates the activity's layout asynchronously and hands the result to
 * an InflateCallback. create and invoke follow the suspend-lambda protocol, so each launch gets a
 * fresh instance carrying the same activity and bundle.
 */
package app.ui2;

import coroutines.CoroutineScope;

import results.CoroutineUtils;

import functions.Function2;

import android.os.Bundle;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.AsyncUnderlyingActivity;

import media.playback.InflateCallback;

import lang.Unit;

import continuations.Continuation;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

public final class LayoutInflateTask extends SuspendLambda implements Function2 {
    public final AsyncUnderlyingActivity activity;
    public final Bundle savedState;

    public LayoutInflateTask(AsyncUnderlyingActivity asyncUnderlyingActivity, Bundle bundle, Continuation continuation) {
        super(2, continuation);
        this.activity = asyncUnderlyingActivity;
        this.savedState = bundle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LayoutInflateTask(this.activity, this.savedState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a new instance for the given continuation and runs it at once;
        // invokeSuspend never suspends, so Unit is returned directly.
        LayoutInflateTask layoutInflateTask = (LayoutInflateTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        layoutInflateTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        Bundle bundle = this.savedState;
        AsyncUnderlyingActivity asyncUnderlyingActivity = this.activity;
        // The base onCreate runs first so the activity's own creation is complete before any
        // layout work starts.
        AsyncUnderlyingActivity.callSuperOnCreate(asyncUnderlyingActivity, bundle);
        new AsyncLayoutInflater(asyncUnderlyingActivity).inflate(asyncUnderlyingActivity.getLayoutId(), null, new InflateCallback(asyncUnderlyingActivity, 18));
        return Unit.INSTANCE;
    }
}
