/*
 * Connects a lifecycle task's result to the shared NoticeLoader. On success, it reads the remote
 * value for the stored key into the loader's json field. A non-empty value is then parsed on a
 * background executor. An empty or null value clears the loader's config, and the callback is
 * posted to the main thread. On failure, the json field is emptied and a different callback task
 * is posted to the main thread.
 */
package app.notice;

import app.lifecycle.LifecycleApplication;

import lib.cloud.remote.config.RemoteConfigClient;
import app.concurrent.ExecutorDelegate;

public class ConfigFetcher implements LifecycleApplication.TaskCallback {
    public final NoticeLoader loader;
    public final Callback callback;
    public final String configKey;

    public ConfigFetcher(final NoticeLoader loader, final String configKey, final Callback callback) {
        this.loader = loader;
        this.configKey = configKey;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        this.loader.json = RemoteConfigClient.getInstance().getValue(this.configKey);
        if (this.loader.json == null) {
            this.loader.json = "";
        }

        final String config = this.loader.json;

        // Only a non-empty value reaches the JSON parser, so an absent key never causes a parse
        // error.
        if (config != null && !config.isEmpty()) {
            ExecutorDelegate.getInstance().executors.execute(() -> NoticeLoader.loadConfig(loader, config, callback));
        } else {
            // Clearing config makes later entry lookups find nothing instead of reusing a config
            // from an earlier fetch.
            this.loader.config = null;
            ExecutorDelegate.getInstance().executors.postToMainThread(new CallbackRunner(callback));
        }
    }

    @Override
    public void onFailure() {
        this.loader.json = "";
        ExecutorDelegate.getInstance().executors.postToMainThread(new SimpleCallbackTask(callback));
    }
}
