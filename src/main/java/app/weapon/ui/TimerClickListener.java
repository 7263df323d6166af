/*
 * Click handler shared by the timer bomb's buttons, with the id picking the action. The first
 * click on most buttons sets a flag on OtherTimeBombController and logs an analytics event. The
 * click then starts a job, changes the time by a fixed number of milliseconds, resets the timer,
 * or stops it. The logged flags live on the controller, so they are shared by every listener bound
 * to it.
 */
package app.weapon.ui;

import android.view.View;
import app.analytics.Analytics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TimerClickListener implements View.OnClickListener {
    public final int id;
    public final OtherTimeBombController this$0;

    public TimerClickListener(OtherTimeBombController timeBombController, int i) {
        this.id = i;
        this.this$0 = timeBombController;
    }

    @Override
    public final void onClick(View view) {
        OtherTimeBombController controller = this.this$0;
        // Each button logs its analytics event only the first time it is clicked.
        switch (this.id) {
            case 0:
                // Id 0 launches TimerTapJob in the controller's scope and logs nothing.
                BuildersKt.launch(controller.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimerTapJob(controller, null));
                return;
            case 1:
                if (!controller.startClickLogged) {
                    Analytics.logEvent("timer_click", "start");
                    controller.startClickLogged = true;
                }
                // Id 1 starts the controller's pending task through BombControlBase.
                BombControlBase.startPendingTask(controller);
                return;
            case 2:
                if (!controller.minus1sClickLogged) {
                    Analytics.logEvent("timer_click", "minus_1s");
                    controller.minus1sClickLogged = true;
                }
                // Ids 2 to 5 change the time by fixed steps in milliseconds: plus or minus 1000
                // for one second, and plus or minus 60000 for one minute.
                controller.adjustTime(-1000L);
                return;
            case 3:
                if (!controller.add1sClickLogged) {
                    controller.add1sClickLogged = true;
                    Analytics.logEvent("timer_click", "add_1s");
                }
                controller.adjustTime(1000L);
                return;
            case 4:
                if (!controller.minus1mClickLogged) {
                    controller.minus1mClickLogged = true;
                    Analytics.logEvent("timer_click", "minus_1m");
                }
                controller.adjustTime(-60000L);
                return;
            case 5:
                if (!controller.add1mClickLogged) {
                    controller.add1mClickLogged = true;
                    Analytics.logEvent("timer_click", "add_1m");
                }
                controller.adjustTime(60000L);
                return;
            case 6:
                if (!controller.refreshClickLogged) {
                    controller.refreshClickLogged = true;
                    Analytics.logEvent("timer_click", "refresh");
                }
                // Refresh works only when no start is pending and progress is at least 1.
                // Otherwise the click is logged but nothing changes.
                if (!controller.isPendingStart() && controller.getProgress() >= 1) {
                    // The default timeout and the display are reset to 0 before TimerRefreshJob
                    // runs, so the job sees the reset value.
                    controller.setDefaultTimeoutMillis(0L);
                    controller.showTime(0L);
                    TimerRefreshJob refreshJob = new TimerRefreshJob(controller, null);
                    BuildersKt.launch(controller.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, refreshJob);
                }
                return;
            // Every other id, including negative ones and any above 6, stops the timer with true.
            default:
                if (!controller.stopClickLogged) {
                    controller.stopClickLogged = true;
                    Analytics.logEvent("timer_click", "stop");
                }
                controller.stopTimer(true);
                return;
        }
    }
}
