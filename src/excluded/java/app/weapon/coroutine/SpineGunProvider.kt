package app.weapon.coroutine

import actions.IndexedAction
import ads.InterstitialManager
import callbacks.ActivityCallback
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import app.notification.ShakeDetector
import kotlinx.coroutines.launch
import spine.SpineGunViewHelper
import spine.SpineReloadCoroutine
import spine.SpineState

/**
 * Actions and lazy values of [SpineGunActivity]: 0 reloads, 1 reads the weapon from the intent,
 * 2 creates the view helper, any other index creates the shake detector.
 */
class SpineGunProvider(@JvmField val activity: SpineGunActivity, @JvmField val index: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // Ammo is refilled to full capacity and the reload starts before the interstitial.
                // This way the reload does not depend on the ad.
                activity.setAmmo(activity.weapon.ammoCapacity)
                val controller = activity.spineController
                controller.scope.launch(block = SpineReloadCoroutine(controller))
                activity.setSpineState(SpineState.StartWithoutAnimation)
                // Each weapon class has its own ad placement. Any other weapon falls back to the
                // lightsaber placement.
                val chooseReloadId1 = when (activity.weapon) {
                    is MechanicalGun -> "Inter_ReloadMachineGun"
                    is TimeBomb -> "Inter_ReloadTimeBomb"
                    is TechnologyGun -> "Inter_ReloadSciFiGun"
                    is StunGun -> "Inter_ReloadStunGun"
                    else -> "Inter_ReloadLightsaber"
                }
                val callback = ActivityCallback(activity, 20)
                // lazily create the shared instance
                if (InterstitialManager.instance == null) {
                    synchronized(InterstitialManager::class.java) {
                        if (InterstitialManager.instance == null) {
                            InterstitialManager.instance = InterstitialManager(0)
                        }
                    }
                }
                InterstitialManager.instance!!.show(activity, chooseReloadId1, callback)
                return Unit
            }
            1 -> {
                // A missing extra reads as id 0.
                val weaponId = activity.intent.getIntExtra("IntentKeyWeapon", 0)
                // An unknown id still returns a MechanicalGun, so callers get a non-null weapon.
                // The activity is closed at the same time.
                val weapon = Weapon.CREATOR.fromId(weaponId) ?: MechanicalGun().apply {
                    activity.finish()
                }
                return weapon
            }
            2 -> {
                return SpineGunViewHelper(activity.binding, activity.weapon, activity, activity, SpineGunAction(activity, 0), IndexedAction(17), IndexedAction(17))
            }
            else -> return ShakeDetector(activity, activity.weapon.shakeSensitivity, activity::activeWithShake)
        }
    }
}
