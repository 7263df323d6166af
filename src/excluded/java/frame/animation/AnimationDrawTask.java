/*
 * One step of a looping frame sequence on FrameAnimationController that draws only from resource
 * ids. Each run shows frameIndex and passes the next index to drawFrame, wrapping from
 * lastFrameIndex to 0 after onAnimationRepeat. Frame 0 reports onAnimationStart. While paused,
 * nothing is drawn and nothing is scheduled, so the chain stops with pendingMode 4 and
 * pendingFrame stored.
 */
package frame.animation;

public final class AnimationDrawTask implements Runnable {
    public final FrameAnimationController owner;
    public final int frameIndex;

    public AnimationDrawTask(FrameAnimationController owner, int frameIndex) {
        this.owner = owner;
        this.frameIndex = frameIndex;
    }

    @Override
    public final void run() {
        FrameAnimationController owner = this.owner;
        int frameIndex = this.frameIndex;
        if (owner.paused) {
            // Remember where to resume while paused
            owner.pendingMode = 4;
            owner.pendingFrame = frameIndex;
        } else {
            if (frameIndex == 0) {
                FrameAnimationController.AnimationListener listener = owner.listener;
                if (listener != null) {
                    // running changes only when a listener exists; with no listener it keeps its
                    // previous value.
                    owner.running = true;
                    listener.onAnimationStart();
                }
            }
            owner.imageView.setImageResource(owner.frameResIds[frameIndex]);
            if (frameIndex == owner.lastFrameIndex) {
                FrameAnimationController.AnimationListener listener = owner.listener;
                if (listener != null) {
                    owner.running = false;
                    listener.onAnimationRepeat();
                }
                // Loop back to the first frame
                owner.cycleFinished = true;
                owner.drawFrame(0);
            } else {
                owner.drawFrame(frameIndex + 1);
            }
        }
    }
}
