/*
 * Handles an item click, given the clicked value and its view holder, for one of two screens
 * chosen by index. On the roulette screen it schedules SceneSelectAction on the main handler after
 * 500 ms. On the settings screen it logs the click, marks the item selected and stores the
 * matching effect type on the application. It then launches EffectTypeLogCoroutine on
 * Dispatchers.IO, which reads that stored type, so the store must happen before the launch.
 */
package app.weapon.coroutine

import app.analytics.Analytics as AppLogClient
import android.content.ContextWrapper
import androidx.lifecycle.lifecycleScope
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.RvShootEffectAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SettingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder.WeaponActionGroupViewHolder
import common.MainHandler
import app.notification.SoundResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Item click callback shared by the roulette screen (index 0) and the
 * shoot effect list on the settings screen (any other index).
 */
class EffectSelectListener(
    @JvmField val target: Any?,
    @JvmField val context: ContextWrapper,
    @JvmField val index: Int,
) : Function2<Int, Any?, Unit> {

    override fun invoke(value: Int, viewHolder: Any?) {
        when (index) {
            0 -> {
                // The holder must be of this type, or the cast throws ClassCastException, and
                // target must be non-null for the action to be built.
                val holder = viewHolder as WeaponActionGroupViewHolder.ScreenViewHolder
                MainHandler.postDelayed(500L, SceneSelectAction(value, 0, target!!, context as RussianRouletteActivity))
            }
            else -> {
                val holder = viewHolder as RvShootEffectAdapter.ViewHolder
                // resource ids of the two effect items
                when (value) {
                    2131231689 -> {
                        AppLogClient.logEvent("setting_page_click", "effect_anime")
                    }
                    2131231690 -> {
                        AppLogClient.logEvent("setting_page_click", "effect_classic")
                    }
                }
                val activity = target as SettingActivity
                activity.effectAdapter.setSelectedItem(value)
                val effectIds = SoundResources.resourceIds
                // Any value other than effectIds[1] ends as REAL, e.g. an id that matches neither
                // entry still stores REAL.
                var effectTypeLog = "REAL"
                if (value == effectIds[0]) {
                    effectTypeLog = "REAL"
                } else if (value == effectIds[1]) {
                    effectTypeLog = "ANIME"
                }
                // The listener's context must be the WeaponApplication itself for this cast to
                // succeed.
                val application = context as WeaponApplication
                application.shootEffectType = effectTypeLog
                activity.lifecycleScope.launch(Dispatchers.IO, block = EffectTypeLogCoroutine(application))
            }
        }
    }
}
