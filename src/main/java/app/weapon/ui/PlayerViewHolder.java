package app.weapon.ui;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Holds the player views for one OtherTimeBombController. The views stay null until they are assigned;
 * attempts and position start at 0, and ready starts at false.
 */
public final class PlayerViewHolder {
    public PlayerView playerView;
    public ImageView coverImage;
    public TextureView videoTexture;
    public ImageView thumbnailImage;
    public View loadingView;
    public final OtherTimeBombController controller;
    /** The bomb's explosion video (raw), its loop video or cover picture, and whether that is a video. */
    public int titleRes;
    public int iconRes;
    public boolean useVideo;
    public int attempts;
    public int position;
    public boolean ready;

    public PlayerViewHolder(OtherTimeBombController timeBombController) {
        this.controller = timeBombController;
        this.attempts = 0;
        this.position = 0;
        this.ready = false;
    }
}
