/*
 * Base Application that owns the shared lifecycle state updated by ActivityLifecycleTracker and
 * BackgroundCheckTask, and gates startup work on a remote configuration fetch. onCreate registers
 * the tracker and starts the fetch; TaskCompleteHandler records its outcome in taskResult and
 * passes it to the callbacks queued by whenTaskComplete. onCreate also installs the notice
 * dialog's listeners. The two package-private checks report the app-wide stop and destroy events
 * once the counters reach zero.
 */
package app.lifecycle;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import services.AppInitializer;
import services.config.InitialFetchContinuation;
import services.config.RemoteConfigClient;
import services.exec.TaskExecutor;
import ads.consent.XorDecoder;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.monitor.ActivityMonitor;
import app.lifecycle.monitor.MonitorHolder;
import app.notice.ActivityTracker;
import app.notice.ResetHelper;
import app.notice.NoticeDialog;

public abstract class LifecycleApplication extends Application {

    public static int appState; // 0 Create, 1 Started, 2 Resumed, 3 Paused, 4 Stopped, 5 Destroyed
    /**
     * Holds the first application object that ran onCreate; later instances do not replace it.
     */
    @SuppressLint("StaticFieldLeak")
    public static LifecycleApplication instance;

    public final String tag;

    static final int TASK_RESULT_IDLE = 0;
    static final int TASK_RESULT_SUCCESS = 1;
    static final int TASK_RESULT_FAILURE = 2;

    /**
     * Waiters queued while the fetch result is still idle; TaskCompleteHandler drains and clears
     * them under this object's lock.
     */
    public ArrayList<TaskCallback> callbacks = new ArrayList<>();

    public int createdCount  = 0;
    public int startedCount  = 0;
    public int resumedCount  = 0;
    /**
     * Each flag is true while its app-wide event may fire next: coldStart for resume, pendingStart
     * for start, inactive for create.
     */
    public boolean coldStart = true;
    public boolean pendingStart = true;
    public boolean inactive = true;
    public int taskResult = TASK_RESULT_IDLE;

    public Handler handler = new Handler(Looper.getMainLooper());
    public ArrayList<ForegroundListener> stateListeners = new ArrayList<>();
    public ArrayList<LifecycleListener> activityCallbacks = new ArrayList<>();
    /**
     * One shared instance, so handler.removeCallbacks cancels exactly the pause check that was
     * posted.
     */
    public Runnable stopCheck = new BackgroundCheckTask(this);

    public LifecycleApplication() {
        tag = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * 当需要确保远程配置获取成功时才执行后续操作时，使用此方法
     */
    public synchronized void whenTaskComplete(TaskCallback callback) {
        // Synchronized with the drain in TaskCompleteHandler, so a callback is either queued
        // before the drain or run directly once a result is stored; a null callback is ignored
        // while idle.
        if (taskResult == TASK_RESULT_IDLE) {
            if (callback != null) {
                callbacks.add(callback);
            }
        } else {
            if (taskResult == TASK_RESULT_SUCCESS) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }

    /**
     * Called after an activity stops; when no activity is started any more,
     * notifies the listeners that the app has stopped.
     */
    final void onAppForeground() {
        // Requiring coldStart means the delayed pause has already been reported; pendingStart is
        // re-armed so the next start counts.
        if (startedCount == 0 && coldStart) {
            pendingStart = true;
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            // call listeners
            for (ForegroundListener l : stateListeners) {
                if (l != null) {
                    l.onAppStopped();
                }
            }
            appState = 4;
        }
    }

    /**
     * Called after an activity is destroyed; when no activity is left,
     * notifies the listeners that the app is destroyed.
     */
    final void onAppBackground() {
        // Requires pendingStart, meaning a stop was reported; the pending pause check is cancelled
        // because no activity is left.
        if (createdCount == 0 && pendingStart) {
            handler.removeCallbacks(stopCheck);
            inactive = true;
            XorDecoder.xorDecode(new byte[]{},
                    new byte[]{});
            // call listeners
            for (ForegroundListener l : stateListeners) {
                if (l != null) {
                    l.onAppDestroyed();
                }
            }
            appState = 5;
        }
    }

    /**
     * 是否当前程序处于主进程
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(
                XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        // Defaults to the package name, so the method returns true if the process list is null,
        // cannot be read or lacks this pid.
        String processName = getPackageName();
        if (am != null) {
            try {
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo pi : processes) {
                        if (pi.pid == android.os.Process.myPid()) {
                            processName = pi.processName;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A secondary process named with a suffix such as ':remote' after the package name
        // compares unequal and yields false.
        return processName.equals(getPackageName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (instance == null) {
            instance = this;
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        XorDecoder.xorDecode(new byte[]{},
                new byte[]{});
        taskResult = TASK_RESULT_IDLE;
        if (!isMainProcess()) {
            AppInitializer.initialize(this);
        }
        // The first fetch passes 0 and is followed by InitialFetchContinuation on TaskExecutor;
        // TaskCompleteHandler sets taskResult only when the whole chain completes.
        RemoteConfigClient.getInstance().fetchHandler.fetch(0L)
            .onSuccessTask(TaskExecutor.INSTANCE, InitialFetchContinuation.INSTANCE)
            .addOnCompleteListener(new TaskCompleteHandler(this));
        NoticeDialog dialog = NoticeDialog.instance;
        LifecycleListener prevDelegate = dialog.delegate;
        // Swaps in fresh ActivityTracker and ResetHelper listeners, removing the previous ones
        // first so the lists never hold both.
        activityCallbacks.remove(prevDelegate);
        dialog.delegate = null;
        dialog.delegate = new ActivityTracker(dialog);
        activityCallbacks.add(dialog.delegate);
        ForegroundListener prevTracker = dialog.tracker;
        stateListeners.remove(prevTracker);
        dialog.tracker = null;
        dialog.tracker = new ResetHelper(dialog);
        stateListeners.add(dialog.tracker);
        if (MonitorHolder.monitor == null) {
            MonitorHolder.monitor = new ActivityMonitor();
        }
        // The monitor is a process-wide singleton registered directly with the framework rather
        // than through activityCallbacks.
        registerActivityLifecycleCallbacks(MonitorHolder.monitor);
    }

    public interface TaskCallback {
        void onSuccess();
        void onFailure();
    }
}
