package app.concurrent;

import androidx.annotation.NonNull;

/**
 * Facade singleton để truy cập thread/handler mặc định.
 * - Thread-safe với volatile + double-checked locking.
 * - Giao diện đơn giản: chạy nền, chạy main, post delay...
 */
public class ExecutorDelegate extends TaskExecutor {

    /**
     * Instance singleton duy nhất. Đảm bảo volatile để thread safety.
     */
    public static volatile ExecutorDelegate instance;

    /**
     * Executor mặc định.
     */
    @NonNull
    public TaskExecutor delegate = new DefaultTaskExecutor();

    /**
     * Trả về instance singleton của ExecutorDelegate.
     * Thread-safe, không bao giờ trả về null.
     */
    @NonNull
    public static ExecutorDelegate getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ExecutorDelegate.class) {
            if (instance == null) instance = new ExecutorDelegate();
        }
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override
    public void postDelayed(@NonNull Runnable task, long delayMillis) {
        delegate.postDelayed(task, delayMillis);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable task) {
        delegate.postToMainThread(task);
    }

    @Override
    public void removeCallbacks(@NonNull Runnable task){
        delegate.removeCallbacks(task);
    }
}
