/*
 * Looping counterpart of AnimationFrameTask. Each run shows frameIndex from the preloaded bitmap,
 * or from the resource id when that slot is null, and hands the next index to playFrame. After
 * lastFrameIndex it calls onAnimationRepeat, sets cycleFinished and restarts at 0, so it never
 * ends by itself. Paused runs store pendingMode 3 and the index without drawing.
 */
package frame.animation;

import android.graphics.Bitmap;

public final class AnimationPlayTask implements Runnable {
    public final FrameAnimationController owner;
    public final int frameIndex;

    public AnimationPlayTask(FrameAnimationController owner, int frameIndex) {
        this.owner = owner;
        this.frameIndex = frameIndex;
    }

    @Override
    public final void run() {
        FrameAnimationController owner = this.owner;
        int frameIndex = this.frameIndex;
        if (owner.paused) {
            // Remember where to resume while paused
            owner.pendingMode = 3;
            owner.pendingFrame = frameIndex;
        } else {
            // Cleared on each drawn frame and set only at the wrap, so with lastFrameIndex 2 the
            // flag is true only between frame 2 and the next run.
            owner.cycleFinished = false;
            if (frameIndex == 0) {
                FrameAnimationController.AnimationListener listener = owner.listener;
                if (listener != null) {
                    owner.running = true;
                    listener.onAnimationStart();
                }
            }
            Bitmap[] bitmaps = owner.bitmaps;
            if (bitmaps[frameIndex] != null) {
                owner.imageView.setImageBitmap(bitmaps[frameIndex]);
            } else {
                owner.imageView.setImageResource(owner.frameResIds[frameIndex]);
            }
            if (frameIndex == owner.lastFrameIndex) {
                FrameAnimationController.AnimationListener listener = owner.listener;
                if (listener != null) {
                    owner.running = false;
                    listener.onAnimationRepeat();
                }
                // Loop back to the first frame
                owner.cycleFinished = true;
                owner.playFrame(0);
            } else {
                owner.playFrame(frameIndex + 1);
            }
        }
    }
}
