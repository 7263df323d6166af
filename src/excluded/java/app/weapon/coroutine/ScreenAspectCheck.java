/*
 * Coroutine body that measures the screen through CoroutineUtils.getScreenSize and records in the
 * activity's isAltBackground whether the height is at least twice the width. It never suspends and
 * returns Unit.
 */
package app.weapon.coroutine;

import android.graphics.Point;

import app.util.CoroutineUtils;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashComposeActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ScreenAspectCheck extends SuspendLambda implements Function2 {
    public final SplashComposeActivity activity;

    public ScreenAspectCheck(SplashComposeActivity splashComposeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashComposeActivity;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenAspectCheck(this.activity, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        ScreenAspectCheck task = (ScreenAspectCheck) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        int defaultIndex = SplashComposeActivity.DEFAULT_INDEX;
        SplashComposeActivity splashComposeActivity = this.activity;
        // Example: 1080 x 2400 gives 2400 / 1080 ≈ 2.22, so the flag is true, while 1080 x 1920
        // gives ≈ 1.78, so it is false. The division is done in double, so a width of 0 yields
        // Infinity or NaN rather than throwing.
        Point point = CoroutineUtils.getScreenSize(splashComposeActivity);
        // Screens at least twice as tall as wide
        splashComposeActivity.isAltBackground = ((double) point.y) / ((double) point.x) >= 2.0d;
        return Unit.INSTANCE;
    }
}
