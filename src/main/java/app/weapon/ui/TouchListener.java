/*
 * Launches a coroutine on the controller's scope for every touch event and stores the job in
 * stopJob; kind 0 runs TouchEventCoroutine and any other kind runs TouchEventTask.
 */
package app.weapon.ui;

import android.view.MotionEvent;
import android.view.View;

import app.coroutine.CoroutineDispatch;
import kotlin.jvm.functions.Function2;

public final class TouchListener implements View.OnTouchListener {
    public final SpineGunController2 owner;
    public final int kind;

    public TouchListener(SpineGunController2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                return launchTouchCoroutine(v, event);
            default:
                return launchTouchTask(v, event);
        }
    }

    boolean launchTouchCoroutine(View view, MotionEvent event) {
        SpineGunController2 controller = owner;
        // The earlier job is only dropped from the field here, and nothing in this method cancels
        // it.
        controller.stopJob = null;
        // Keep the launched job so it can be stopped later
        controller.stopJob = CoroutineDispatch.launch(controller.coroutineScope, (Function2) new TouchEventCoroutine(controller, view, event, null));
        // Returning true consumes the event, so this view keeps receiving the rest of the gesture.
        return true;
    }

    boolean launchTouchTask(View view, MotionEvent event) {
        SpineGunController2 controller = owner;
        event.getAction();
        controller.stopJob = null;
        // The same replace-then-launch order as the coroutine branch, so stopJob always refers to
        // the newest touch's job.
        controller.stopJob = CoroutineDispatch.launch(controller.coroutineScope, (Function2) new TouchEventTask(controller, view, event, null));
        return true;
    }
}
