/*
 * onCompletion ignores the MediaPlayer it receives and calls start on the stored view, cast to
 * VideoView. All three modes do the same thing, and any other mode leaves the view stopped.
 */
package app.weapon.coroutine;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;


/**
 * Modes 0 to 2 restart the VideoView when playback ends, so the clip loops.
 */
public final class LoopVideoListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final View mView;

    public LoopVideoListener(View videoPlayer, int mode) {
        this.mode = mode;
        this.mView = videoPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        View view = this.mView;
        // For modes 0 to 2, a stored view that is not a VideoView throws ClassCastException at the
        // cast.
        switch (this.mode) {
            case 0:
                ((VideoView) view).start();
                return;
            case 1:
                ((VideoView) view).start();
                return;
            case 2:
                ((VideoView) view).start();
                return;
        }
    }
}
