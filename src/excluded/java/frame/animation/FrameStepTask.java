/*
 * Advances a FrameAnimatedImageView by one frame and redraws it through showFrame. Past the last
 * frame it wraps to 0 when loop is set. Otherwise it invokes onFinished if present and returns
 * without drawing, leaving frameIndex one past the end.
 */
package frame.animation;

import com.valdefen.simulator.lightsaber.gunsound.weapon.view.FrameAnimatedImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FrameStepTask implements Runnable {
    public final FrameAnimatedImageView view;

    public FrameStepTask(FrameAnimatedImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        FrameAnimatedImageView view = this.view;
        if (++view.frameIndex >= view.frames.length) {
            // Without looping the animation ends after the last frame
            if (!view.loop) {
                Function0<Unit> onFinished = view.onFinished;
                if (onFinished != null) {
                    onFinished.invoke();
                }
                return;
            }
            view.frameIndex = 0;
        }
        view.showFrame();
    }
}
