package app.weapon.coroutine

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.notification.FlashBase
import app.notification.checkCameraPermission
import app.notification.hasCameraFlash
import app.tasks.awaitResult
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import kotlinx.coroutines.launch

/**
 * Runs the camera preview, flash and scene-load steps in that order, each gated by its own flag
 * read.
 */
suspend fun RussianRouletteActivity.rouletteSceneSuspend() {
    val cameraReady = awaitResult { ReadFlagAt58Coroutine() }
    if (cameraReady) {
        val b = viewBinding as ActivityRussianRouletteBinding
        // addView throws if the view still has a parent, so it is detached first.
        b.surfaceRoot.removeView(surfaceView)
        surfaceView?.visibility = View.VISIBLE
        (viewBinding as ActivityRussianRouletteBinding).surfaceRoot.addView(surfaceView)
        handler().postDelayed(surfaceRunnable, 60)
    }
    val openFlash = awaitResult { ReadFlagAt57Coroutine() }
    if (openFlash && hasCameraFlash(this)) {
        val flash = flashLazy.value as FlashBase
        flash.setMode(3)
    }
    // Without camera permission the scene load is skipped; the preview and flash steps above still
    // run.
    if (!checkCameraPermission()) return
    val allowLoad = awaitResult { ReadFlagAt56Coroutine() }
    if (allowLoad) {
        lifecycleScope.launch { LoadSceneCoroutine(this@rouletteSceneSuspend) }
    }
}
