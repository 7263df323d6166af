package app.notification

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.ui.PlayerView

class PlayerHolder(val mContext: Context) {

    var exoPlayer: ExoPlayer? = null

    /** The explosion video, then its loop video when the bomb has one (LoopPlaybackSetup). */
    var playbackService: ConcatenatingMediaSource? = null

    var playerView: PlayerView? = null

    var lifecycleOwner: Any? = null

    var serviceBound = false

    var released = false

    var playing = false

    var subtitles: Player.Listener? = null

    var ready = true

    // The state the weapon screen resets when a bomb control is destroyed.
    var isPlaying: Boolean
        get() = playing
        @JvmName("setIsPlaying") set(value) {
            playing = value
        }
    var isLooping = false
    var currentPath: String? = null
    var completionListener: (() -> Unit)? = null
    var isIdle = true
    var player: ExoPlayer?
        get() = exoPlayer
        set(value) {
            exoPlayer = value
        }


    /**
     * Plays the explosion video from its start: the one prepared for the bomb (prepare), or resId
     * when nothing is prepared yet.
     */
    suspend fun play(resId: Int) {
        if (exoPlayer == null) prepare(resId, -1)
        playing = true
        exoPlayer?.run {
            prepare()
            seekTo(0, 0L)
            playWhenReady = true
        }
    }

    /**
     * The state flags are cleared first, whatever the argument. The service teardown runs only
     * when IsStop is false and a service is bound.
     */
    fun stop(IsStop: Boolean) {
        playing = false
        released = true
        ready = false
        if (!IsStop && serviceBound) {
            // The playback service's own teardown belongs to the player library.
            serviceBound = false
        }

        exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
        exoPlayer?.playWhenReady = true
        exoPlayer?.seekTo(exoPlayer!!.currentMediaItemIndex, C.TIME_UNSET)
        exoPlayer?.playWhenReady = false
    }

    companion object {

        /**
         * Volatile so a write from one thread is seen by readers on other threads.
         */
        @Volatile
        @JvmField
        var instance: PlayerHolder? = null
    }
}
