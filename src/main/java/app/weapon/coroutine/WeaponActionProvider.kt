/*
 * Acts as a parameterless function whose work depends on type: 0 returns the weapon from the
 * intent, 1 returns the action view holder and 2 returns a shake detector. Types 3 to 5 run reload
 * or bomb-holder side effects and return Unit. Type 1 passes new providers of types 4 and 5 to the
 * view holder, so those branches act as its callbacks.
 */
package app.weapon.coroutine

import app.ads.PermissionAction2
import app.notification.ShakeDetector
import app.weapon.ui.BombControlBase
import app.weapon.ui.resyncEndValue
import app.weapon.ui.spineDelay
import app.weapon.ui.FireState
import app.weapon.ui.WeaponActionViewHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import app.weapon.parcel.WeaponCreator
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.launch

/** Supplies the values and callbacks of the weapon screen, chosen by [type]. */
class WeaponActionProvider(
    private val activity: WeaponActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any = when (type) {
        // If createWeapon returns null, a MechanicalGun is still returned so callers get a weapon,
        // and the activity is finished.
        0 -> WeaponCreator.createWeapon(activity.intent.getIntExtra("IntentKeyWeapon", 0))
            ?: MechanicalGun().also { activity.finish() }

        1 -> WeaponActionViewHolder(activity.viewBinding, LayoutWeaponActivityActionBinding.bind((activity.viewBinding).root), activity.weapon, activity, UiStateCallback(activity, 1), WeaponActionProvider(activity, 4), WeaponActionProvider(activity, 5))
        // A TimeBomb gets a null callback; any other weapon gets activity::active, both with the
        // weapon's consecutive interval.
        2 -> if (activity.weapon is TimeBomb) ShakeDetector(activity, activity.weapon.consecutiveInterval, null) else ShakeDetector(activity, activity.weapon.consecutiveInterval, activity::active)
        3 -> {
            val holder = activity.mViewHolderWeaponActive
            // resyncEndValue is launched but not awaited, so the bullet count update and reload
            // below do not wait for it.
            holder.scope.launch { holder.resyncEndValue() }
            activity.updateBulletCount(activity.weapon.getCartridgeClip())
            activity.launchReload(FireState.StartWithoutAnimation)
            // Any weapon outside the three listed types uses the lightsaber key.
            val str: String = when (activity.weapon) {
                is MechanicalGun -> "Inter_ReloadMachineGun"
                is TimeBomb -> "Inter_ReloadTimeBomb"
                is TechnologyGun -> "Inter_ReloadSciFiGun"
                else -> "Inter_ReloadLightsaber"
            }
            if (PermissionAction2.instance == null) {
                // The second check under the class lock keeps two racing callers from each
                // creating an instance.
                synchronized(PermissionAction2::class.java) {
                    if (PermissionAction2.instance == null) {
                        PermissionAction2.instance = PermissionAction2(0)
                    }
                }
            }
            // The reload dialog closes before the interstitial shows.
            activity.reloadDialog?.dismiss()
            PermissionAction2.instance!!.show(activity, str, null)
            Unit
        }
        4 -> {
            val holder = activity.mViewHolderWeaponActive
            if (holder is BombControlBase && holder.isFinished) holder.applyFlashState(false)
            Unit
        }
        else -> {
            val holder = activity.mViewHolderWeaponActive
            // Any type other than 0 to 4 lands here. For example, progress 1.0 passes this check
            // while 0.99 does not.
            if (holder is BombControlBase && holder.isFinished && !holder.isPendingStart && holder.progress >= 1) {
                holder.scope.launch { spineDelay(holder, false) }
            }
            Unit
        }
    }
}
