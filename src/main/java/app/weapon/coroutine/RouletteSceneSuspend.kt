/*
 * Sets up the roulette scene from three awaited flags, read in order. The first re-attaches the
 * surface view and posts its runnable 60 ms later. The second turns on the camera flash if the
 * device has one. Without permission the function stops before the third flag; otherwise that flag
 * may start scene loading.
 */
package app.weapon.coroutine

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.notification.FlashBase
import app.notification.isPermissionGranted
import app.notification.hasCameraFlash
import app.coroutine.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import kotlinx.coroutines.launch

suspend fun RussianRouletteActivity.rouletteSceneSuspend() {
    val cameraReady = CoroutineDispatch.await(ReadFlagAt58Coroutine(2, null)) as Boolean
    if (cameraReady) {
        val b = viewBinding as ActivityRussianRouletteBinding
        // Removing first keeps addView from failing, since a view that already has a parent cannot
        // be added again.
        b.surfaceRoot.removeView(surfaceView)
        surfaceView?.visibility = View.VISIBLE
        (viewBinding as ActivityRussianRouletteBinding).surfaceRoot.addView(surfaceView)
        handler?.postDelayed(surfaceRunnable, 60)
    }
    val openFlash = CoroutineDispatch.await(ReadFlagAt57Coroutine(2, null)) as Boolean
    if (openFlash && hasCameraFlash(this)) {
        val flash = flashLazy.value as FlashBase
        flash.turnOn()
    }
    if (!isPermissionGranted()) return
    val allowLoad = CoroutineDispatch.await(ReadFlagAt56Coroutine(2, null)) as Boolean
    if (allowLoad) {
        // Loading is launched, not awaited, so this function returns first and the load is
        // cancelled with the activity's lifecycle.
        lifecycleScope.launch { loadSceneCoroutine(this@rouletteSceneSuspend) }
    }
}
