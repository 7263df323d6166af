/*
 * Defers a load-error report as a Runnable and routes it by kind. Kind 0 treats holder as a
 * ScreenFlashBlock and calls onError on the DispatchTarget with the block's index and group. Any
 * other kind reaches the ChunkLoader inside the MultiTypeHolder's MediaSourceHolder and calls
 * onLoadError with the index and period id taken from a Pair. The callback, info, error and retry
 * flag pass through unchanged.
 */
package media.playback;

import android.util.Pair;

import app.hub.MultiTypeHolder;
import loader.ChunkLoader;
import player.MediaSourceHolder;

import java.io.IOException;

public final class ErrorTask implements Runnable {
    public final Object holder;
    public final Object target;
    public final DispatchInfo info;
    public final boolean canRetry;
    public final IOException error;
    public final PostRunnable callback;
    public final int kind;

    public ErrorTask(Object holder, Object target, PostRunnable callback, DispatchInfo info, IOException error, boolean canRetry, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
        this.callback = callback;
        this.info = info;
        this.error = error;
        this.canRetry = canRetry;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ScreenFlashBlock __ = (ScreenFlashBlock) holder;
                ((DispatchTarget) target).onError(__.index, __.group, callback, info, error, canRetry);
                return;
            default:
                // The loader is read when the task runs, not when it is built, so whatever loader
                // the holder has at that moment receives the error.
                ChunkLoader loader = ((MediaSourceHolder) ((MultiTypeHolder) holder).secondary).loader;
                Pair<Integer, MediaPeriodId> id = (Pair<Integer, MediaPeriodId>) this.target;
                loader.onLoadError(id.first, id.second, callback, info, error, canRetry);
        }
    }

}
