/*
 * Completion listener for the startup config fetch: it launches a follow-up fetch, stores the
 * outcome on the application and notifies every queued TaskCallback.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import services.config.ConfigContinuation;
import services.config.FetchContinuation;
import services.config.RemoteConfigClient;
import services.config.fetch.ConfigFetcher;
import services.exec.TaskExecutor;
import ads.consent.XorDecoder;

import java.util.ArrayList;

/**
 * 当任务完成时执行的监听
 */
public class TaskCompleteHandler implements OnCompleteListener<Void> {
    public final LifecycleApplication app;

    public TaskCompleteHandler(LifecycleApplication app) {
        this.app = app;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        XorDecoder.xorDecode(new byte[]{},
                new byte[]{});
        RemoteConfigClient instance = RemoteConfigClient.getInstance();
        ConfigFetcher fetchHandler = instance.fetchHandler;
        // The follow-up uses the stored minimum fetch interval, or
        // ConfigFetcher.defaultMinimumFetchInterval if none is stored, then runs FetchContinuation
        // and ConfigContinuation; its result is not awaited and does not change taskResult.
        fetchHandler
                .fetch(fetchHandler.metadata.preferences.getLong(
                        "minimum_fetch_interval_in_seconds", ConfigFetcher.defaultMinimumFetchInterval))
                .onSuccessTask(TaskExecutor.INSTANCE, FetchContinuation.INSTANCE)
                .onSuccessTask(instance.executor, new ConfigContinuation(instance));

        // The reported outcome is that of the completed startup task, not of the follow-up fetch
        // started above.
        if (task.isSuccessful()) {
            app.taskResult = LifecycleApplication.TASK_RESULT_SUCCESS;
        } else {
            app.taskResult = LifecycleApplication.TASK_RESULT_FAILURE;
        }
        final LifecycleApplication p = app;
        synchronized (p) {
            XorDecoder.xorDecode(new byte[]{},
                    new byte[]{});
            p.callbacks.size();
            // Task完成对外界的等待提供监听
            ArrayList<LifecycleApplication.TaskCallback> callbacks = new ArrayList<>(p.callbacks);
            for (int i = 0; i < callbacks.size(); i++) {
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                if (task.isSuccessful()) {
                    callbacks.get(i).onSuccess();
                } else {
                    callbacks.get(i).onFailure();
                }
            }
            callbacks.clear();
            p.callbacks.clear();
        }
    }
}
