package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

/**
 * Refreshes the active weapon view holder of [WeaponActivity] when it has been created.
 */
class WeaponActiveHolderCoroutine(
    private val activity: WeaponActivity
) {
    /**
     * A null holder makes this a no-op, so it may run before the holder exists.
     */
    suspend fun run() {
        activity.mViewHolderWeaponActive.updateUi()
    }
}
