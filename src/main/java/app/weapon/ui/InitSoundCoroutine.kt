/*
 * Makes sure one shared PlayerHolder exists, built from the controller's activity, then stops it
 * with the bomb's detonable flag and hides the player view if there is one.
 */
package app.weapon.ui

import app.notification.PlayerHolder
import app.view.invisible
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb

class InitSoundCoroutine(val controller: OtherTimeBombController, val playerViewHolder: PlayerViewHolder) {
    fun run() {
        val activity = controller.activity
        // lazily create the shared player holder
        if (PlayerHolder.instance == null) {
            // The second null check under the lock stops two threads that both passed the first
            // check from each creating a holder.
            synchronized(PlayerHolder::class.java) {
                if (PlayerHolder.instance == null) {
                    PlayerHolder.instance = PlayerHolder(activity)
                }
            }
        }
        val holder = PlayerHolder.instance!!
        holder.stop((controller.weapon as Bomb).isBombDetonable())
        playerViewHolder.playerView?.invisible()
    }
}
