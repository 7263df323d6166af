/*
 * Links ExoPlayer playback events to the time bomb UI. The listener keeps the
 * OtherTimeBombController and the PlayerViewHolder it was built with. When the player reports its
 * end state, it hands both to a new PlaybackEndedCoroutine, launched on the lifecycle scope of the
 * hosting WeaponActivity, so that coroutine is cancelled when the activity's lifecycle is
 * destroyed.
 */
package app.weapon.ui;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Player listener for the time bomb controller. Only onPlaybackStateChanged reacts to events;
 * every other callback is deliberately left empty.
 */
public final class PlayerEventListener implements Player.Listener {
    /**
     * Controller whose activity supplies the coroutine scope and which is passed on to each
     * PlaybackEndedCoroutine.
     */
    public final OtherTimeBombController this$0;
    /**
     * The same holder goes to every coroutine launched by this listener, so all of them work on
     * one set of views and counters.
     */
    public final PlayerViewHolder uiHolder;

    public PlayerEventListener(OtherTimeBombController timeBombController, PlayerViewHolder playerViewHolder) {
        this.this$0 = timeBombController;
        this.uiHolder = playerViewHolder;
    }

    /**
     * Errors get no handling here; on a playback error ExoPlayer moves to the idle state rather
     * than ended, so the end handling below does not run.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        OtherTimeBombController timeBombController = this.this$0;
        String status = timeBombController.getTag();
        // 4: playback ended
        if (playbackState == 4) {
            // When the controller has no activity, the end event is dropped and no coroutine
            // starts.
            WeaponActivity activity = timeBombController.getActivity();
            if (activity != null) {
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
                if (lifecycleScope != null) {
                    // With an empty context and DEFAULT start, the coroutine is scheduled right
                    // away on the lifecycle scope's main dispatcher. Every end event launches a
                    // new coroutine, because repeated ends are not filtered here.
                    BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaybackEndedCoroutine(timeBombController, this.uiHolder, null));
                }
            }
        }
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    /**
     * onEvents is left empty, so the end state is acted on only once, through
     * onPlaybackStateChanged.
     */
    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }
}
