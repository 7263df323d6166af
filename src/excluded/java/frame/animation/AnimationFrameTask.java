/*
 * Plays a FrameAnimationController sequence once. Each run shows frameIndex, using the preloaded
 * bitmap or, if that slot is null, the resource id. It then schedules the next index through
 * showFrame. At lastFrameIndex it reports onAnimationEnd and schedules nothing further. Paused
 * runs draw nothing and store pendingMode 1 with the index.
 */
package frame.animation;

import android.graphics.Bitmap;

public final class AnimationFrameTask implements Runnable {
    public final FrameAnimationController owner;
    public final int frameIndex;

    public AnimationFrameTask(FrameAnimationController owner, int frameIndex) {
        this.owner = owner;
        this.frameIndex = frameIndex;
    }

    @Override
    public final void run() {
        FrameAnimationController owner = this.owner;
        int frameIndex = this.frameIndex;
        if (owner.paused) {
            // Remember where to resume while paused
            owner.pendingMode = 1;
            owner.pendingFrame = frameIndex;
        } else {
            if (frameIndex == 0) {
                FrameAnimationController.AnimationListener listener = owner.listener;
                if (listener != null) {
                    owner.running = true;
                    listener.onAnimationStart();
                }
            }
            Bitmap[] bitmaps = owner.bitmaps;
            // bitmaps needs a slot for every index up to lastFrameIndex; frameResIds is read only
            // where that slot is null.
            if (bitmaps[frameIndex] != null) {
                owner.imageView.setImageBitmap(bitmaps[frameIndex]);
            } else {
                owner.imageView.setImageResource(owner.frameResIds[frameIndex]);
            }
            if (frameIndex == owner.lastFrameIndex) {
                FrameAnimationController.AnimationListener listener = owner.listener;
                if (listener != null) {
                    owner.running = false;
                    listener.onAnimationEnd();
                }
            } else {
                owner.showFrame(frameIndex + 1);
            }
        }
    }
}
