package app.notification

import android.content.Context
import app.weapon.ui.PlayerEventListener
import com.google.android.exoplayer2.ui.PlayerView

class PlayerHolder(val mContext: Context) {

    var exoPlayer: Y1.H? = null

    var playbackService: B2.r_2? = null

    var playerView: PlayerView? = null

    var lifecycleOwner: K7.a_2? = null

    var serviceBound = false

    var released = false

    var playing = false

    var subtitles: PlayerEventListener? = null

    var ready = true


    /**
     * The state flags are cleared first, whatever the argument. The service teardown runs only
     * when IsStop is false and a service is bound.
     */
    fun stop(IsStop: Boolean) {
        playing = false
        released = true
        ready = false
        if (!IsStop && serviceBound) {
            playbackService?.apply {
                // Locks on the service object while its teardown calls and message posting run.
                synchronized(this) {
                    H()
                    val handler = m
                    Z2.D_2.Q(
                        k,
                        1,
                        2
                    )
                    handler?.let {
                        val message = it.obtainMessage(
                            1,
                            B2.q_2(1, 2, null)
                        )
                        message.sendToTarget()
                    }

                }
            }
            // Cleared so a second call skips the service teardown.
            serviceBound = false
        }

        exoPlayer?.m1(0)
        exoPlayer?.l1(true)
        exoPlayer?.F0(exoPlayer!!.R0(), false, -9223372036854775807L)
        exoPlayer?.l1(true)
    }

    companion object {

        /**
         * Volatile so a write from one thread is seen by readers on other threads.
         */
        @Volatile
        @JvmField
        var sharedInstance: PlayerHolder? = null
    }
}
