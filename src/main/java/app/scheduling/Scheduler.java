/*
 * Single shared scheduler: immediate and delayed tasks go through one Handler on the main looper,
 * and background tasks go to a cached thread pool.
 */
package app.scheduling;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on the main thread, now or after a delay, or on a background thread.
 */
public final class Scheduler {
    private static final Scheduler INSTANCE = new Scheduler();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool creates threads on demand and reuses idle ones, so background tasks do not
     * wait behind each other.
     */
    private final ExecutorService background = Executors.newCachedThreadPool();

    public static Scheduler getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public void schedule(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    /**
     * Removes only pending main-thread posts of this exact Runnable instance; a task already
     * running, or one handed to the background pool, is not affected.
     */
    public void cancel(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public void postToMainThread(Runnable task) {
        mainHandler.post(task);
    }

    public void runInBackground(Runnable task) {
        background.execute(task);
    }
}
