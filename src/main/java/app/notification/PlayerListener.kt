package app.notification

import app.view.hide
import app.view.invisible
import app.weapon.ui.PlayerViewHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

/**
 * Only item transitions and the ended state are handled. All other callbacks do nothing.
 * The holder's lifecycleOwner is the bomb's PlayerViewHolder (OtherTimeBombController.onReset2).
 */
class PlayerListener(private val holder: PlayerHolder) : AnalyticsListener {
    override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem?, reason: Int) {
        // Only the first item transition hides the progress view.
        if (!holder.ready) {
            holder.lifecycleOwner?.run {
                (this as PlayerViewHolder).controller.binding.ivProgress.let {
                    it.hide()
                }
            }
            holder.ready = true
        }
        if (mediaItem?.mediaId == "LoopMediaId") {
            holder.exoPlayer?.run {
                // switch to repeating the loop item when no repeat mode is set
                if (repeatMode == Player.REPEAT_MODE_OFF) {
                    holder.exoPlayer?.repeatMode = Player.REPEAT_MODE_ONE
                    holder.isLooping = true
                }
            }
        }
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, playbackState: Int) {
        when (playbackState) {
            // playback ended
            4 -> {
                // Kiểm tra nếu sự kiện đã được gọi
                if (holder.playing) {
                    holder.playing = false
                    holder.lifecycleOwner?.run {
                        val host = this as PlayerViewHolder
                        val motionEditLayer = host.controller
                        // Looping bombs keep their state. Only one-shot bombs stop firing, get
                        // the video hidden and the shared player's calls made.
                        if (!(motionEditLayer.weapon as Bomb).isLoop()) {
                            motionEditLayer.isFiring = false
                            host.playerView?.let {
                                it.invisible()
                            }
                            val activity: WeaponActivity = motionEditLayer.activity
                            // The check is repeated under the class lock, so only one PlayerHolder
                            // is ever created, built with this activity.
                            if (PlayerHolder.instance == null) {
                                synchronized(PlayerHolder::class.java) {
                                    if (PlayerHolder.instance == null) {
                                        PlayerHolder.instance = PlayerHolder(activity)
                                    }
                                }
                            }
                            val playerHolder = PlayerHolder.instance!!
                            playerHolder.exoPlayer?.playWhenReady = false
                            playerHolder.exoPlayer?.seekTo(0, 0L)

                            // The bomb's explosion views are closed last, after the player calls.
                            motionEditLayer.hideBoomButton()
                        }
                    }
                }

            }
        }
    }

}
