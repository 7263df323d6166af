package app.weapon.ui

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import app.coroutine.CoroutineDispatch
import app.notification.ColorHelper

class BombColorEffect(
    private val activity: LightSaberEffect,
    private val effectName: String
) {
    suspend fun run() {
        CoroutineDispatch.io { activity.prepareEffect() }

        if (activity.enabled) {
            val bindingHolder = activity.binding.bindingHolder
            // Effect names not listed below keep white.
            var targetColor = Color.WHITE

            when (effectName) {
                "shandian"      -> targetColor = ColorHelper.parseHex("#008CFF")
                "fire"          -> targetColor = ColorHelper.parseHex("#FFA800")
                "lizi"          -> targetColor = ColorHelper.parseHex("#EC00D4")
                "jichu"         -> targetColor = ColorHelper.parseHex("#00E0FF")
                "xunhuan_huoxing" -> targetColor = ColorHelper.parseHex("#FFE500")
                "shensheng"     -> targetColor = ColorHelper.parseHex("#FFE500")
            }

            // 更新颜色和特效
            bindingHolder.weapon?.let { weapon ->
                val color = targetColor
                // The weapon recolor runs only when both weapon and lifecycleOwner exist;
                // otherwise only applyColor runs.
                bindingHolder.lifecycleOwner?.lifecycleScope?.let { scope ->
                    CoroutineDispatch.launchOn(scope) {
                        WeaponSoundRule.updateEffectColor(weapon, color)
                    }
                }
            }
            CoroutineDispatch.background { bindingHolder.applyColor(targetColor) }
            // Cleared so later runs skip recoloring until enabled is set again.
            activity.enabled = false
        }

        // finishEffect runs whether or not the recolor happened.
        CoroutineDispatch.main { activity.finishEffect() }
    }
}
