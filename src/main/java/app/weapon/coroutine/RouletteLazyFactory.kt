/*
 * Builds one of several roulette-screen objects on demand, chosen by kind: a switch to the
 * transparent scene, a flashlight controller, the vibrator service, a surface callback or a guide
 * view holder. The result is typed Any?, so each caller must cast it to what its kind produces.
 */
package app.weapon.coroutine

import android.os.Build
import android.os.Vibrator
import app.analytics.Analytics
import app.view.ViewUtils
import app.weapon.ui.GuideViewHolder
import app.notification.FlashlightController
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

class RouletteLazyFactory(private val activity: RussianRouletteActivity, private val kind: Int) :
    () -> Any? {

    /**
     * Kind 0 returns Unit after its side effects. Kind 2 yields null if the service is not a
     * Vibrator. Any kind other than 0 to 3 gives the guide holder.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            activity.setSceneVisible(true)
            Analytics.logEvent("russian_roulette_click", "transparent")
            if ((activity.viewBinding as ActivityRussianRouletteBinding).vvScene.isPlaying) {
                (activity.viewBinding as ActivityRussianRouletteBinding).vvScene.stopPlayback()
                ViewUtils.hide((activity.viewBinding as ActivityRussianRouletteBinding).vvScene)
            }
            Unit
        }
        1 -> {
            // The controller gets mode 1 on API 23 and above, and 0 below.
            if (Build.VERSION.SDK_INT >= 23)
                FlashlightController(activity, 1)
            else
                FlashlightController(activity, 0)
        }
        2 -> activity.getSystemService("vibrator") as? Vibrator
        3 -> BackgroundSurfaceCallback(activity)
        else -> {
            GuideViewHolder(activity.viewBinding as ActivityRussianRouletteBinding, activity, activity)
        }
    }
}
