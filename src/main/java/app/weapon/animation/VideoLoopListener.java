package app.weapon.animation;

import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * Reinicia a reprodução do [VideoView] informado ao concluir, criando efeito de loop contínuo.
 */
public final class VideoLoopListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    @Override
    public final void onCompletion(MediaPlayer player) {
        VideoView videoView = this.videoView;
        videoView.start();
    }

    public VideoLoopListener(VideoView videoView) {
        this.videoView = videoView;
    }
}
