/*
 * Shows a remaining time on a TimeBombController's timer text. The duration is fixed when the
 * coroutine is built and is carried through create; on each run the controller's formatTime turns
 * it into text, which is set on the TextView from getTimerText if there is one.
 */
package app.weapon.ui;

import android.widget.TextView;

import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TimeTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimeBombController controller;
    /**
     * Milliseconds captured at construction; every run of this instance shows the same value
     * rather than a live countdown.
     */
    public final long remainingMillis;

    public TimeTextCoroutine(TimeBombController controller, long remainingMillis, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The same remainingMillis is copied into the new instance, so a relaunch shows the same
        // time.
        return new TimeTextCoroutine(this.controller, this.remainingMillis, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TimeTextCoroutine timeTextCoroutine = (TimeTextCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        timeTextCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        TimeBombController timeBombController = this.controller;
        TextView timeView = timeBombController.getTimerText();
        // When getTimerText returns null, the update is skipped and formatTime is not called.
        if (timeView != null) {
            timeView.setText(timeBombController.formatTime(this.remainingMillis));
        }
        return Unit.INSTANCE;
    }
}
