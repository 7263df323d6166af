/*
 * Callback that turns the two load outcomes into work for its NoticeDialog. onReady runs
 * ResetStateTask on the main thread, and onConfigLoaded passes the config to ConfigApplyTask
 * through the dispatcher's execute. Both return early while the dialog is showing, so an open
 * notice is never reset or re-evaluated.
 */
package app.notice;

import app.concurrent.ExecutorDelegate;

public class ConfigLoader extends Callback {
    public final NoticeDialog manager;

    public ConfigLoader(NoticeDialog manager) {
        this.manager = manager;
    }

    @Override
    public void onReady() {
        if (manager.showing.get()) {
            return;
        }
        ExecutorDelegate executor = ExecutorDelegate.getInstance();
        ResetStateTask task = new ResetStateTask(this);
        if (executor.isMainThread()) {
            task.run();
        } else {
            executor.dispatcher.postToMainThread(task);
        }
    }

    @Override
    public void onConfigLoaded(ConfigResponse config) {
        if (manager.showing.get()) {
            return;
        }
        ExecutorDelegate executor = ExecutorDelegate.getInstance();
        ConfigApplyTask task = new ConfigApplyTask(this, config);
        executor.dispatcher.execute(task);
    }
}
