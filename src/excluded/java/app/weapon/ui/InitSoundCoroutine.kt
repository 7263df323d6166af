package app.weapon.ui

import app.notification.PlayerHolder
import app.util.invisible
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb

class InitSoundCoroutine(val controller: TimeBombController2, val playerViewHolder: PlayerViewHolder) {
    fun run() {
        val activity = controller.activity
        // lazily create the shared player holder
        if (PlayerHolder.sharedInstance == null) {
            synchronized(PlayerHolder::class.java) {
                if (PlayerHolder.sharedInstance == null) {
                    PlayerHolder.sharedInstance = PlayerHolder(activity)
                }
            }
        }
        // Never null here, because the block above has created the holder if it was missing.
        val holder = PlayerHolder.sharedInstance!!
        holder.stop((controller.weapon as Bomb).isBombDetonable)
        playerViewHolder.playerView?.invisible()
    }
}
