/*
 * Picks a colour for a named effect, saves it to the weapon in the background and applies it on
 * the main thread, then ends the effect. run calls prepareEffect on the IO dispatcher, changes
 * colour only while activity.enabled is true, clears that flag afterwards, and always calls
 * finishEffect on main.
 */
package app.weapon.ui

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import app.coroutine.CoroutineDispatch
import app.notification.hexToColor
import app.weapon.ui.WeaponSoundSaver as WeaponSoundRule

class BombColorEffect(
    private val activity: LightSaberEffect,
    private val effectName: String
) {
    suspend fun run() {
        CoroutineDispatch.io { activity.prepareEffect() }

        if (activity.enabled) {
            val bindingHolder = activity.activity.soundHolder
            var targetColor = Color.WHITE

            // Unlisted names keep white; "xunhuan_huoxing" and "shensheng" share one colour.
            when (effectName) {
                "shandian"      -> targetColor = hexToColor("#008CFF")
                "fire"          -> targetColor = hexToColor("#FFA800")
                "lizi"          -> targetColor = hexToColor("#EC00D4")
                "jichu"         -> targetColor = hexToColor("#00E0FF")
                "xunhuan_huoxing" -> targetColor = hexToColor("#FFE500")
                "shensheng"     -> targetColor = hexToColor("#FFE500")
            }

            // 更新颜色和特效
            bindingHolder.mWeapon?.let { weapon ->
                val color = targetColor
                // Saving is skipped without a weapon or lifecycle owner, but the colour is still
                // applied below.
                bindingHolder.lifecycleOwner?.lifecycleScope?.let { scope ->
                    CoroutineDispatch.launchOn(scope) {
                        WeaponSoundRule(weapon, color).save()
                    }
                }
            }
            CoroutineDispatch.runOnMain { ColorChooseApply(activity, targetColor).run() }
            // A later run skips the colour change unless enabled is set again.
            activity.enabled = false
        }

        CoroutineDispatch.main { activity.finishEffect() }
    }
}
