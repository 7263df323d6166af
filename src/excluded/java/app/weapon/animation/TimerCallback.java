/*
 * Receives the delay in milliseconds chosen in BombTimerDialog and arms or clears the countdown on
 * its BombController.
 */
package app.weapon.animation;

import androidx.constraintlayout.widget.Group;

import app.base.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimerCallback extends Lambda implements Function1 {
    public final BombController bombController;

    @Override
    public Object invoke(Object obj) {
        long longValue = ((Number) obj).longValue();
        // A positive delay sets deadlineTime to now plus the delay and starts ticking at once; for
        // example, 10000 ms picked at time T gives T + 10000. Zero or less resets the timer.
        if (longValue > 0) {
            this.bombController.actionBinding.ivTimer.setSelected(true);
            Group groupDelay = this.bombController.actionBinding.groupDelay;
            Intrinsics.checkNotNullExpressionValue(groupDelay, "groupDelay");
            AppUtils.show(groupDelay);
            this.bombController.deadlineTime = System.currentTimeMillis() + longValue;
            this.bombController.updateCountdown();
        } else {
            this.bombController.resetTimer();
        }
        return Unit.INSTANCE;
    }

    public TimerCallback(final BombController bombController) {
        super(1);
        this.bombController = bombController;
    }
}
