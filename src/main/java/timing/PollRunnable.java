package timing;

import android.os.Handler;

import polling.ConditionTask;

/**
 * Checks the condition once a second until it holds or the timeout has passed since startTime.
 */
public final class PollRunnable implements Runnable {
    public final ConditionTask task;
    public final long startTime;
    public final long timeout;
    public final Handler handler;

    public PollRunnable(ConditionTask task, long startTime, long timeout, Handler handler) {
        this.task = task;
        this.startTime = startTime;
        this.timeout = timeout;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (task.isReady()) {
            task.onReady();
        } else if (System.currentTimeMillis() - startTime < timeout) {
            handler.postDelayed(this, 1000L);
        }
    }
}
