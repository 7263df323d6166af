/*
 * Shows the activity's loading view. It requires viewBinding to be an ActivitySpineGunBinding,
 * since the cast throws ClassCastException for any other binding.
 */
package app.weapon.coroutine

import app.view.show
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.video.downloader.no.watermark.tiktok.ui.view.LoadingView

class SpineGunLoadingCoroutine(private val activity: SpineGunActivity) {

    suspend fun run() {
        val loadingView: LoadingView = (activity.viewBinding as ActivitySpineGunBinding).loadingView
        loadingView.show()
    }
}
