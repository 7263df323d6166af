/*
 * Supplies the actions and lazily built values of the spine gun screen, chosen by index, as a
 * Function0. The result comes from value() and is cast to T with no runtime check, so a caller
 * expecting the wrong type fails only where it uses the result. Index 1 builds the weapon from the
 * intent, while the other branches read activity.weapon.
 */
package app.weapon.coroutine

import app.common.ExecutorHolder as IndexedAction
import app.ads.PermissionAction2 as InterstitialManager
import app.weapon.ui.FireState as SpineState
import app.weapon.ui.SpineGunHolder as SpineGunViewHelper
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import app.weapon.parcel.WeaponCreator
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import app.notification.ShakeDetector
import kotlinx.coroutines.launch

/**
 * Actions and lazy values of [SpineGunActivity]: 0 reloads, 1 reads the weapon from the intent,
 * 2 creates the view helper, any other index creates the shake detector.
 */
class SpineGunProvider<T>(@JvmField val activity: SpineGunActivity, @JvmField val index: Int) : Function0<T> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = value() as T

    fun value(): Any? {
        when (index) {
            0 -> {
                activity.updateBulletCount2(activity.weapon.clipCount)
                val controller = activity.weaponViewHolder
                controller.coroutineScope.launch { controller.playSound(controller.activeStreamId) }
                activity.reloadBullets(SpineState.StartWithoutAnimation)
                // The first matching weapon class picks the interstitial placement name; any other
                // weapon falls back to the lightsaber one.
                val chooseReloadId1 = when (activity.weapon) {
                    is MechanicalGun -> "Inter_ReloadMachineGun"
                    is TimeBomb -> "Inter_ReloadTimeBomb"
                    is TechnologyGun -> "Inter_ReloadSciFiGun"
                    is StunGun -> "Inter_ReloadStunGun"
                    else -> "Inter_ReloadLightsaber"
                }
                val callback = null
                // lazily create the shared instance
                if (InterstitialManager.instance == null) {
                    synchronized(InterstitialManager::class.java) {
                        // Rechecking inside the lock stops two threads that both saw null from
                        // each creating an instance.
                        if (InterstitialManager.instance == null) {
                            InterstitialManager.instance = InterstitialManager(0)
                        }
                    }
                }
                // The reload dialog closes before the interstitial shows.
                activity.gunDialog?.dismiss()
                InterstitialManager.instance!!.show(activity, chooseReloadId1, callback)
                // The reload action produces no value, so it yields Unit.
                return Unit
            }
            1 -> {
                val weaponId = activity.intent.getIntExtra("IntentKeyWeapon", 0)
                // An id WeaponCreator cannot map still yields a MechanicalGun, so callers always
                // get a weapon, but the activity is finished at the same time; e.g. a missing
                // extra reads as 0.
                val weapon = WeaponCreator.createWeapon(weaponId) ?: MechanicalGun().apply {
                    activity.finish()
                }
                return weapon
            }
            2 -> {
                // The helper takes the activity in two argument positions and gets UiStateCallback
                // with index 0 for its UI state.
                return SpineGunViewHelper(activity.binding, activity.weapon, activity, activity, UiStateCallback(activity, 0), IndexedAction(17), IndexedAction(17))
            }
            else -> return ShakeDetector(activity, activity.weapon.consecutiveInterval, activity::activeWithShake)
        }
    }
}
