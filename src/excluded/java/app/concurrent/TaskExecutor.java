package app.concurrent;

import androidx.annotation.NonNull;

/** Lớp trừu tượng định nghĩa các thao tác về thread/handler cơ bản. */
public abstract class TaskExecutor {

    /** Thực thi tác vụ trên background thread. */
    public abstract void execute(@NonNull Runnable task);

    /** Post tác vụ lên main thread với delay (ms). */
    public abstract void postDelayed(@NonNull Runnable task, long delayMillis);

    /** Kiểm tra có đang chạy trên main thread hay không. */
    public abstract boolean isMainThread();

    /** Chạy tác vụ ngay lập tức trên main thread. */
    public abstract void postToMainThread(@NonNull Runnable task);

    /** Xoá callback đã post trước đó trên main thread. */
    public abstract void removeCallbacks(@NonNull Runnable task);
}
