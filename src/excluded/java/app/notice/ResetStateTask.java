/*
 * Main-thread reset run by ConfigLoader.onReady. It drops the manager's pending action and clears
 * the showing flag, so that after the no-config outcome the manager is ready to go through the
 * flow again on the next resume.
 */
package app.notice;

import i.h.a.a.a.a.c.e_2;

import java.util.Objects;

public final class ResetStateTask implements Runnable {
    public final ConfigLoader controller;

    public ResetStateTask(ConfigLoader controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        ConfigLoader controller = this.controller;
        if (controller.manager.getAction() != null) {
            Objects.requireNonNull((e_2) controller.manager.getAction());
            Objects.requireNonNull((e_2) controller.manager.getAction());
        }
        NoticeDialog manager = controller.manager;
        Token action = manager.action;
        if (action != null) {
            e_2 listener = (e_2) action;
        }
        manager.action = null;

        manager.showing.set(false);
    }
}
