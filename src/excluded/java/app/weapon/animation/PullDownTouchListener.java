/*
 * Turns a downward drag into continuous fire on a WeaponController. A press records the raw start
 * Y, but only when fireMode is below 1 and no start is already tracked. A move past the threshold
 * clears that start and cancels pending handler messages 101 and 102. It then reports
 * FireState.Start and starts auto fire at autoFireSpeed. Release or cancel reports FireState.Stop
 * if pull firing was on, then clears the start.
 */
package app.weapon.animation;

import android.view.MotionEvent;
import android.view.View;

public final class PullDownTouchListener implements View.OnTouchListener {
    public final WeaponController owner;

    public PullDownTouchListener(WeaponController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        WeaponController owner = this.owner;
        // Actions are compared as raw MotionEvent values: 0 down, 1 up, 2 move, 3 cancel. Every
        // path returns true, so the view keeps receiving the rest of the gesture.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    Number touchStartY = owner.touchStartY;
                    if (touchStartY != null) {
                        float startY = touchStartY.floatValue();
                        // A downward drag of more than 100px starts continuous fire
                        if (motionEvent.getRawY() - startY > 100.0F) {
                            // Clearing the start makes later move events in the same gesture skip
                            // this check, so auto fire starts once per drag.
                            owner.touchStartY = null;
                            owner.handler.removeMessages(102);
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
        } else if (owner.fireMode < 1 && owner.touchStartY == null) {
            owner.touchStartY = motionEvent.getRawY();
        }
        return true;
    }
}
