/*
 * Steps through frames until it meets frame 0 or lastFrameIndex while a listener is set, then
 * stops without drawing that frame. It sets paused, clears running, calls onAnimationEnd, and
 * stores pendingFrame 0 with pendingMode 1. Other frames draw from the bitmap or the resource id
 * and pass the next index to showNextFrame.
 */
package frame.animation;

import android.graphics.Bitmap;

public final class FrameShowTask implements Runnable {
    public final FrameAnimationController owner;
    public final int frameIndex;

    public FrameShowTask(FrameAnimationController owner, int frameIndex) {
        this.owner = owner;
        this.frameIndex = frameIndex;
    }

    @Override
    public final void run() {
        FrameAnimationController owner = this.owner;
        int frameIndex = this.frameIndex;
        owner.cycleFinished = false;
        if (frameIndex == 0 && owner.listener != null || frameIndex == owner.lastFrameIndex && owner.listener != null) {
            owner.cycleFinished = true;
            owner.paused = true;
            owner.running = false;
            FrameAnimationController.AnimationListener listener = owner.listener;
            // Both halves of the condition above check the listener, so it is non-null here.
            listener.onAnimationEnd();
            // Resume later from the first frame
            owner.pendingFrame = 0;
            owner.pendingMode = 1;
        } else {
            Bitmap[] bitmaps = owner.bitmaps;
            if (bitmaps[frameIndex] != null) {
                owner.imageView.setImageBitmap(bitmaps[frameIndex]);
            } else {
                owner.imageView.setImageResource(owner.frameResIds[frameIndex]);
            }
            owner.showNextFrame(frameIndex + 1);
        }
    }
}
