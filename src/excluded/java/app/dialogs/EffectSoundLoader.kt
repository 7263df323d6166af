package app.dialogs

import androidx.lifecycle.lifecycleScope
import app.notification.SetSoundSettingCoroutine
import ext.CoroutineDispatch
import app.weapon.ui.LightSaberEffect
import app.weapon.ui.LightSaberEffectLoader
import weapon.SpineGunHolder

class EffectSoundLoader(private val parent: ChangeEffectDialog, private val soundName: String) {
    suspend fun load() {
        // The setting is saved only when a weapon with a name exists; otherwise nothing is saved.
        parent.weapon?.name?.let { CoroutineDispatch.runSetting(SetSoundSettingCoroutine(it, soundName)) }
        (parent.host.value as SpineGunHolder).let { holder ->
            if (holder.activity.getWeaponViewHolder() is LightSaberEffect) {
                // The effect loader starts only for a light-saber view holder that has a lifecycle
                // owner.
                holder.lifecycleOwner?.lifecycleScope?.let {
                    CoroutineDispatch.launchIn(it, LightSaberEffectLoader(holder, soundName))
                }
            }
        }
    }
}
