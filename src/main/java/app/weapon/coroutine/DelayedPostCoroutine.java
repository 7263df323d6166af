/*
 * Coroutine body that schedules a RouletteTask with code 6 on the activity's post target half a
 * second later. create copies the activity into a fresh instance, and invoke builds one and runs
 * invokeSuspend at once. invokeSuspend never suspends: it returns whatever postDelayed returns, or
 * Unit when scheduling throws.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;

import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DelayedPostCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RussianRouletteActivity activity;

    public DelayedPostCoroutine(RussianRouletteActivity russianRouletteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = russianRouletteActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DelayedPostCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DelayedPostCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        RussianRouletteActivity activity = this.activity;
        Object $std = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        Object result;
        try {
            // The value postDelayed returns becomes the coroutine result, so callers see it rather
            // than Unit unless an exception was caught.
            result = activity.getPostTarget().postDelayed(new RouletteTask(activity, 6), 500L);
        } catch (Exception e) {
            // An Exception from getPostTarget or from the post is printed and swallowed, so the
            // body still completes normally, with Unit.
            e.printStackTrace();
            result = Unit.INSTANCE;
        }
        return result;
    }
}
