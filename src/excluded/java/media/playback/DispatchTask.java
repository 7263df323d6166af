/*
 * Defers one DispatchTarget callback for a chunk until it is run as a Runnable. Kind 0 calls
 * onStarted, 1 calls onCompleted, and any other value calls onCancelled. Each call gets the
 * chunk's index and group together with the stored callback and info.
 */
package media.playback;

public final class DispatchTask implements Runnable {
    public final ScreenFlashBlock chunk;
    public final DispatchInfo info;
    public final PostRunnable callback;
    public final Object target;
    public final int kind;

    public DispatchTask(ScreenFlashBlock chunk, DispatchTarget target, PostRunnable callback, DispatchInfo info, int kind) {
        this.kind = kind;
        this.chunk = chunk;
        // target is held as an Object, but the constructor accepts only a DispatchTarget, so the
        // casts in run always succeed.
        this.target = target;
        this.callback = callback;
        this.info = info;
    }


    @Override
    public final void run() {
    switch (kind) {
        case 0:
            ((DispatchTarget) target).onStarted(chunk.index, chunk.group, callback, info);
            return;
        case 1:
            ((DispatchTarget) target).onCompleted(chunk.index, chunk.group, callback, info);
            return;
        default:
            ((DispatchTarget) target).onCancelled(chunk.index, chunk.group, callback, info);
            return;
    }

}
}
