package app.weapon.coroutine

import app.dispatch.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity

class RouletteCheckCoroutine(
    private val activity: SpineGunActivity
) {
    suspend operator fun invoke() {
        // Only the Russian roulette weapon waits one second before the banner refresh. It is
        // matched by its localized title.
        if (activity.getWeapon().getTitle() == activity.getString(R.string.lbl_russian_roulette)) {
            CoroutineDispatch.withDefault(DelayCoroutine2())
        }
        activity.refreshAdBanner()
    }
}
