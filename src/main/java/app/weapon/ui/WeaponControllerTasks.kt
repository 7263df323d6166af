package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun

/** First press on a repeating weapon: records that its family has been used. */
class FirstPressTask(private val controller: WeaponController) {
    suspend operator fun invoke() {
        val app = WeaponApplication.instance
        when (controller.weapon) {
            is MechanicalGun -> app.isUseMachineGun.setValue(app, WeaponApplication.propertyDelegates[62], true)
            is TechnologyGun -> app.isUseSciFiGun.setValue(app, WeaponApplication.propertyDelegates[66], true)
            is Bomb -> app.isUseTimeBomb.setValue(app, WeaponApplication.propertyDelegates[64], true)
            else -> Unit
        }
    }
}

/** Per shot on the main thread: one round is used, and the screen flashes when that setting is on. */
class ShotEffectTask(private val controller: WeaponController) {
    suspend operator fun invoke() {
        controller.updateProgress(controller.progress - 1)
        if (controller.weapon.isSuppressorAvailable()) ScreenFlashTask(controller).run()
    }
}
