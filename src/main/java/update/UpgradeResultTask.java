package update;

import ui.UpgradeCallback;

/**
 * Delivers a force-upgrade result on the thread it is posted to.
 */
public final class UpgradeResultTask implements Runnable {
    public final int result;
    public final UpgradeCallback callback;

    public UpgradeResultTask(int result, UpgradeCallback callback) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onUpgradeResult(result);
        }
    }
}
