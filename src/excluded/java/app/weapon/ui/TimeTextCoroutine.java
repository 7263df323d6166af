package app.weapon.ui;

import android.widget.TextView;

/**
 * Shows one remaining-time value on the bomb's time view.
 */
public final class TimeTextCoroutine extends y5.i_2 implements H5.n_2 {
    public final TimeBombController this$0;
    /**
     * The remaining time is fixed when the coroutine is created. create copies it into each new
     * instance.
     */
    public final long $rem;

    public TimeTextCoroutine(TimeBombController timeBombController, long j, w5.c_2 continuation) {
        super(2, continuation);
        this.this$0 = timeBombController;
        this.$rem = j;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new TimeTextCoroutine(this.this$0, this.$rem, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TimeTextCoroutine timeTextCoroutine = (TimeTextCoroutine) create((a7.C_2) obj, (w5.c_2) continuation);
        s5.A_2 unit = s5.A_2.a;
        timeTextCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        TimeBombController timeBombController = this.this$0;
        TextView timeView = timeBombController.getTimeView();
        // With no time view, the update is skipped silently.
        if (timeView != null) {
            timeView.setText(timeBombController.formatMillis(this.$rem));
        }
        return s5.A_2.a;
    }
}
