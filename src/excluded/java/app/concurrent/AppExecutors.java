package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.consent.XorDecoder;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Quản lý thread & handler.
 */
public class AppExecutors extends TaskExecutor {
    /**
     * Thread pool cho các tác vụ nền.
     */
    public final Executor backgroundExecutor;

    /**
     * Handler dùng để post tác vụ lên main thread (UI).
     */
    @Nullable
    public volatile Handler mainHandler;

    /**
     * Lock dùng cho double-checked locking khi khởi tạo mainHandler.
     */
    public final Object mainHandlerLock = new Object();

    /**
     * Instance singleton duy nhất của AppExecutors.
     */
    public static volatile AppExecutors instance;

    /**
     * Trả về instance singleton của AppExecutors.
     * Sử dụng double-checked locking với volatile để đảm bảo thread safety.
     *
     * @return AppExecutors (không bao giờ null).
     */
    @NonNull
    public static AppExecutors getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppExecutors.class) {
            if (instance == null) {
                instance = new AppExecutors();
            }
        }
        return instance;
    }

    public AppExecutors() {
        // Số thread: CPU + 1 .. 2N + 1
        int cpuCount = Runtime.getRuntime().availableProcessors();
        int coreThreads = cpuCount + 1;
        int maxThreads = (cpuCount * 2) + 1;
        long aliveSeconds = 60L;
        ThreadFactory threadFactory = new ThreadFactory() {
            public final AtomicInteger counter = new AtomicInteger(0);
            public static final String FORMAT = XorDecoder.decode(new byte[]{}, new byte[]{});
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                String s = String.format(FORMAT, counter.getAndIncrement());
                thread.setName(s);
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            }
        };
        this.backgroundExecutor = new ThreadPoolExecutor(
                coreThreads,
                maxThreads,
                aliveSeconds, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                threadFactory
        );
    }

    @Override
    public void execute(Runnable command) {
        backgroundExecutor.execute(command);
    }

    /**
     * Chạy tác vụ trên main thread với delay (ms).
     */
    @Override
    public void postDelayed(@NonNull Runnable task, long delayMillis) {
        if (mainHandler == null) {
            synchronized (mainHandlerLock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * Trả về true nếu đang là main thread.
     */
    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Chạy task ngay trên main thread (UI thread).
     */
    @Override
    public void postToMainThread(Runnable task) {
        if (mainHandler == null) {
            synchronized (mainHandlerLock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(task);
    }

    @Override
    public void removeCallbacks(@NonNull Runnable task) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(task);
        }
    }

}
