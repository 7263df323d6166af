package app.unlock

import app.analytics.Analytics
import app.notification.PrefsDelegate
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon

/**
 * Lock state of the weapons that are unlocked by a rewarded ad. Each has a gunLockState* setting on
 * the application, true once unlocked; a weapon without one is never locked.
 */
object WeaponLocks {

    /** The weapon's lock setting and its index in WeaponApplication.propertyDelegates, or null. */
    private fun lockState(app: WeaponApplication, nameId: Int): Pair<PrefsDelegate, Int>? = when (nameId) {
        2131821231 -> app.gunLockStateGatling to 37
        2131821219 -> app.gunLockStateAK47R to 38
        2131821240 -> app.gunLockStateM4A4P to 39
        2131821222 -> app.gunLockStateAWM to 40
        2131821227 -> app.gunLockStateF1Gold to 41
        2131821237 -> app.gunLockStateM1014 to 42
        2131821257 -> app.gunLockStateEnergyB to 43
        2131821258 -> app.gunLockStateEnergyC to 44
        2131821083 -> app.gunLockStateTaser to 45
        2131821261 -> app.gunLockStateSVD to 46
        2131821229 -> app.gunLockStateF2000 to 47
        2131821274 -> app.gunLockStateTomahawkDelegate to 48
        2131821269 -> app.gunLockStateNuclearDelegate to 49
        2131821264 -> app.gunLockStateDroneDelegate to 50
        2131820810 -> app.gunLockStateLightSaberTenDelegate to 51
        2131820803 -> app.gunLockStateLightSaberElevenDelegate to 52
        2131820812 -> app.gunLockStateLightSaberTwelveDelegate to 53
        2131820790 -> app.gunLockStateTaser07Delegate to 54
        2131820791 -> app.gunLockStateTaser08Delegate to 55
        else -> null
    }

    @JvmStatic
    fun isLocked(weapon: Weapon): Boolean {
        val app = WeaponApplication.instance
        val (state, index) = lockState(app, weapon.nameId) ?: return false
        return !(state.getValue(app, WeaponApplication.propertyDelegates[index]) as Boolean)
    }

    /** Marks the weapon unlocked for good. */
    @JvmStatic
    fun unlock(weapon: Weapon) {
        val app = WeaponApplication.instance
        if (weapon.getAnalyticsName() != "none_gun") Analytics.logEvent("gun_unlock", weapon.getAnalyticsName())
        val (state, index) = lockState(app, weapon.nameId) ?: return
        state.setValue(app, WeaponApplication.propertyDelegates[index], true)
    }
}

fun Weapon.isLock() = WeaponLocks.isLocked(this)
