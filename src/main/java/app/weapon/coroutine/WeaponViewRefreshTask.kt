/*
 * Runs one refresh of the active weapon holder: prepareStart, a doubled-interval wait through
 * CoroutineDispatch.withIO, then onStopped. isRefreshing blocks overlapping refreshes.
 */
package app.weapon.coroutine

import app.coroutine.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

suspend fun weaponViewRefreshTask(activity: WeaponActivity) {
    if (activity.isRefreshing) return

    activity.isRefreshing = true
    activity.mViewHolderWeaponActive.prepareStart()
    CoroutineDispatch.withIO { weaponDelayTask(activity) }
    activity.mViewHolderWeaponActive.onStopped()
    activity.isRefreshing = false
}
