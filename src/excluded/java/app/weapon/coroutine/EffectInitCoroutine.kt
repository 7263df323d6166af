/*
 * Prepares the main screen for a session: it increments the application's start counter, clears
 * the new-user flag, makes the saved effect name the current one in EffectCatalog, and then passes
 * the activity to startMainGameCoroutine through CoroutineDispatch.forDefault.
 */
package app.weapon.coroutine

import app.coroutine.CoroutineDispatch
import app.notification.EffectCatalog
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity

internal suspend fun initEffect(activity: MainActivity) {
    WeaponApplication.instance.startAppCountByIntoMain2=
        WeaponApplication.instance.startAppCountByIntoMain2+1
    if (WeaponApplication.instance.isNewUser) {
        WeaponApplication.instance.isNewUser=false
    }

    val effectName = WeaponApplication.instance.effectName
    // Save the stored effect name again and make it the current one
    WeaponApplication.instance.effectName = effectName
    EffectCatalog.currentEffectName = effectName

    CoroutineDispatch.forDefault {
        startMainGameCoroutine(activity)
    }
}
