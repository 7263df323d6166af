/*
 * Stores the chosen sound for the dialog's weapon, skipping this when the weapon or its name is
 * null. Then, if the host's current weapon view is a lightsaber effect, it reloads that effect
 * with the sound in the host's lifecycle scope. host.value must be a SpineGunHolder or the cast
 * fails.
 */
package app.dialogs

import androidx.lifecycle.lifecycleScope
import app.notification.SetSoundSettingCoroutine
import app.coroutine.CoroutineDispatch
import app.weapon.ui.LightSaberEffect
import app.weapon.ui.LightSaberEffectLoader
import app.weapon.ui.SpineGunHolder

class EffectSoundLoader(private val parent: ChangeEffectDialog, private val soundName: String) {
    suspend fun load() {
        parent.weapon?.name?.let { CoroutineDispatch.dispatch(SetSoundSettingCoroutine(it, soundName, null)) }
        (parent.host.value as SpineGunHolder).let { holder ->
            if (holder.activity.weaponViewHolder is LightSaberEffect) {
                holder.lifecycleOwner?.lifecycleScope?.let {
                    CoroutineDispatch.launchIn(it, LightSaberEffectLoader(holder, soundName))
                }
            }
        }
    }
}
