package app.notification

import Y1.x0_2
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import ext.ViewExt
import screen.WeaponPlayerHost
import screen.WeaponScreen

/**
 * Only item transitions and the ended state are handled. All other callbacks do nothing.
 */
class PlayerListener(private val holder: PlayerHolder) : Z1.b_2 {
    override fun a(info: Y1.o_2) {}

    override fun b(size: a3.x) {}

    override fun c(loadData: B2.E_2) {}

    override fun d(eventTime: Z1.a_2, loadData: B2.E_2) {}

    override fun e(eventTime: Z1.a_2, mediaItem: Y1.a0_2?) {
        // Only the first item transition hides the progress view.
        if (!holder.ready) {
            holder.lifecycleOwner?.run {
                (b_4 as WeaponScreen).binding.progress?.let {
                    ViewExt.gone(it)
                }
            }
            holder.ready = true
        }
        if (mediaItem?.a == "LoopMediaId") {
            holder.exoPlayer?.run {
                s1()
                // switch to repeating the loop item when no repeat mode is set
                if (F == 0) {
                    holder.exoPlayer?.m1(1)
                    holder.repeating = true
                }
            }
        }
    }

    override fun f(player: x0_2, events: K7.a_2) {}

    override fun g(counters: b2.e) {}

    override fun h(eventTime: Z1.a_2, playbackState: Int) {
        when (playbackState) {
            // playback ended
            4 -> {
                // Kiểm tra nếu sự kiện đã được gọi
                if (holder.playing) {
                    holder.playing = false
                    holder.lifecycleOwner?.run {
                        val motionEditLayer = b_4 as WeaponScreen
                        // Looping bombs keep their state. Only one-shot bombs get touch disabled,
                        // the overlay hidden and the shared player's calls made.
                        if (!(motionEditLayer.weapon as Bomb).isLoop()) {
                            motionEditLayer.isTouch = false
                            val host = c as WeaponPlayerHost
                            host.overlay?.let {
                                ViewExt.invisible(it)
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
                            playerHolder.exoPlayer?.l1(false)
                            playerHolder.exoPlayer?.F0(0, false, 0L)

                            // The bottom fragment is refreshed last, after the player calls.
                            val fragment = host.bottomFragment
                            fragment.refresh()
                        }
                    }
                }

            }
        }
    }

    override fun i(count: Int, elapsedMs: Long, eventTime: Z1.a_2) {}

    override fun onPositionDiscontinuity(reason: Int) {}

}
