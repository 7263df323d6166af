/*
 * Combines tap, long press and pull-down fire for a WeaponController. A press posts message 102
 * with a 300 ms delay, and records the start Y when fireMode is below 1. A downward move over
 * 100px switches to pull firing. On release or cancel, a still-pending 102 means the finger lifted
 * within 300 ms, so one shot fires; otherwise endLongPress is called.
 */
package app.weapon.animation;

import android.view.MotionEvent;
import android.view.View;

import app.analytics.GunEventLogger;

public final class TapTouchListener implements View.OnTouchListener {
    public final WeaponController owner;

    public TapTouchListener(WeaponController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        WeaponController owner = this.owner;
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    Number touchStartY = owner.touchStartY;
                    if (touchStartY != null) {
                        float startY = touchStartY.floatValue();
                        // A downward drag of more than 100px starts continuous fire
                        if (motionEvent.getRawY() - startY > 100.0F) {
                            owner.touchStartY = null;
                            owner.handler.removeMessages(102);
                            // Dropping 102 here means the later release finds no pending message
                            // and takes the endLongPress branch instead of firing a single tap.
                            owner.handler.removeMessages(101);
                            owner.onFireStateChanged.invoke(FireState.Start);
                            owner.pullFiring = true;
                            owner.startAutoFire(owner.autoFireSpeed);
                            return true;
                        }
                    }
                    return true;
                }
                if (action != 3) {
                    return true;
                }
            }
            if (owner.pullFiring) {
                owner.onFireStateChanged.invoke(FireState.Stop);
                owner.pullFiring = false;
            }
            owner.touchStartY = null;
            // A release within the long-press delay counts as a single tap
            if (owner.handler.hasMessages(102)) {
                owner.handler.removeMessages(102);
                owner.fireOnce();
                // firstShot is cleared before logging, so logFirstShot runs at most once for this
                // controller while the flag stays false.
                if (owner.firstShot) {
                    owner.firstShot = false;
                    GunEventLogger.logFirstShot(owner.weapon);
                }
            } else {
                owner.endLongPress();
            }
        } else {
            if (owner.fireMode < 1 && owner.touchStartY == null) {
                owner.touchStartY = motionEvent.getRawY();
            }
            owner.handler.sendEmptyMessageDelayed(102, 300L);
        }
        return true;
    }
}
