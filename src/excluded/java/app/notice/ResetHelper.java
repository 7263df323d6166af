/*
 * Resets the manager when the app goes to the background. It clears showing, drops the tracker and
 * delegate, and zeroes count so the attempts limit starts over.
 */
package app.notice;

import app.lifecycle.ForegroundListener;

public class ResetHelper extends ForegroundListener {
    public final NoticeDialog manager;

    public ResetHelper(NoticeDialog manager) {
        this.manager = manager;
    }

    @Override
    public void onBackground() {
        // 完全初始化成全新的状态
        manager.showing.set(false);
        manager.tracker = null;
        manager.delegate = null;
        manager.count = 0;
    }
}
