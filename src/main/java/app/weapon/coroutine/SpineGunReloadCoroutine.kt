/*
 * Applies a reload request to SpineGunActivity according to the state it was built with. The class
 * itself is a suspend (CoroutineScope) -> Unit, so it can be launched directly, and invoke just
 * calls the non-suspending run. The three-argument constructor ignores its last argument.
 */
package app.weapon.coroutine

import app.analytics.Analytics
import app.weapon.ui.FireState as ReloadState
import app.weapon.ui.WeaponAnimatorListener
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutSpineWeaponReloadingBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import kotlinx.coroutines.CoroutineScope

class SpineGunReloadCoroutine(
    private val state: ReloadState,
    private val activity: SpineGunActivity
) : suspend (CoroutineScope) -> Unit {
    constructor(state: ReloadState, activity: SpineGunActivity, unused: Any?) : this(state, activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        // The first two states use up a bullet; every other state only resets the reload view
        when (state.ordinal) {
            0, 1 -> {
                // Clicks during the first load are not logged.
                if (!activity.firstLoad){
                    Analytics.logEventValue("use_control_click", "reload")
                }
                // With no bullets left, nothing is consumed and no view changes; only the ad
                // banner is refreshed.
                if (activity.bulletCount < 1) {
                    activity.refreshAdBanner()
                    return
                }
                // For Start, the reloading tip replays from the beginning. The activity's listener
                // is detached while playback starts and attached again afterwards. Any other
                // consuming state resets the reload view instead.
                if (state == ReloadState.Start) {
                    val viewHolderReload = activity.mViewHolderReload
                    val lvReloadingTip = (viewHolderReload.binding() as LayoutSpineWeaponReloadingBinding).lvReloadingTip
                    val listener = viewHolderReload.activity as WeaponAnimatorListener
                    lvReloadingTip.removeAnimatorListener(listener)
                    (viewHolderReload.binding() as LayoutSpineWeaponReloadingBinding).lvReloadingTip.playAnimation()
                    (viewHolderReload.binding() as LayoutSpineWeaponReloadingBinding).lvReloadingTip.addAnimatorListener(listener)
                } else {
                    activity.mViewHolderReload.resetReloadView()
                }
                // One reload uses one bullet and refills the weapon to magazineCapacity, e.g.
                // bulletCount 3 becomes 2 with a full magazine.
                activity.updateBulletCount2(activity.bulletCount - 1)
                val weaponViewHolder = activity.weaponViewHolder
                weaponViewHolder.updateStrength(weaponViewHolder.weapon.magazineCapacity)
            }

            else -> {
                // States outside the first two never touch bulletCount or strength.
                activity.mViewHolderReload.resetReloadView()
            }
        }
    }
}
