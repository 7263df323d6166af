/*
 * A Runnable that hands a stored TaskRequest and task to one of three static handlers, chosen by
 * the mode fixed at construction.
 */
package app.callback;

import app.task.TaskRequest;

import com.inmobi.media.V9;
import com.inmobi.media.Y9;

public final class TaskRunnable implements Runnable {
    // Selects which handler the request and task are passed to.
    public final int mode;
    public final TaskRequest request;
    public final Y9 task;

    public TaskRunnable(TaskRequest request, Y9 task, int mode) {
        this.mode = mode;
        this.request = request;
        this.task = task;
    }

    @Override
    public final void run() {
        // Mode 0 calls V9.a and mode 1 calls Y9.a; any other value falls through to Y9.b.
        switch (this.mode) {
            case 0:
                V9.a(this.request, this.task);
                return;
            case 1:
                Y9.a(this.request, this.task);
                return;
            default:
                Y9.b(this.request, this.task);
                return;
        }
    }
}
