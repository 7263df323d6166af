package app.weapon.ui

import app.notification.PlayerHolder
import app.view.hide
import app.view.show
import kotlinx.coroutines.launch
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb

/**
 * Updates the UI representation of a bomb based on its current state
 * Handles visibility of thumbnails, cover images, and player views
 */
fun OtherTimeBombController.updateBombViews(binding: PlayerViewHolder) {
    animatorSet?.cancel()

    // Stays false for the nuclear bomb (its video runs through playC4Video), so that bomb always
    // takes the reset path below.
    var serviceBound = false
    if ((weapon as Bomb).nameId != R.string.weapon_name_time_bomb_nuclear) {
        if (PlayerHolder.instance == null) {
            // The second null check keeps two racing threads from each creating a PlayerHolder.
            synchronized(PlayerHolder::class.java) {
                if (PlayerHolder.instance == null) {
                    PlayerHolder.instance = PlayerHolder(activity)
                }
            }
        }
        serviceBound = PlayerHolder.instance!!.serviceBound
    }

    if (!serviceBound) {
        isPendingStart = false
        binding.coverImage?.isEnabled = true

        // The cover and thumbnail are shown again only for a detonable bomb.
        if ((weapon as Bomb).isBombDetonable()) {
            binding.coverImage?.show()

            binding.thumbnailImage?.let {
                it.show()
            }
        }

        binding.playerView?.hide()
    }

    // Runs whether or not the service is bound.
    if (!(weapon as Bomb).isBombDetonable()) {
        scope.launch { binding.controller.resetState() }
    }

}
