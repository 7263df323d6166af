/*
 * Gets a camera from a suspend block run through CoroutineDispatch.runForResult and stores it on
 * the activity. It then sizes the surface holder to the screen, registers a mode-0
 * PreviewSurfaceCallback that starts the preview once the surface reports its size, and makes the
 * surface visible.
 */
package app.weapon.coroutine

import app.coroutine.CoroutineDispatch
import kotlinx.coroutines.CoroutineScope
import android.hardware.Camera
import app.util.CoroutineUtils
import app.view.ViewUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

// Opens the camera, then attaches the preview surface to it.
suspend fun CameraSetupTask(activity: RussianRouletteActivity) {
    @Suppress("UNCHECKED_CAST")
    val camera = CoroutineDispatch.runForResult(
        RussianRouletteCameraOpener(activity, null) as suspend CoroutineScope.() -> Camera?
    )
    // With a null camera the activity keeps its old camera and the surface stays as it was.
    if (camera == null) return

    activity.camera = camera
    try {
        val holder = (activity.viewBinding as ActivityRussianRouletteBinding).surface.holder
        holder.setFixedSize(CoroutineUtils.screenWidth(activity), CoroutineUtils.screenHeight(activity))
        holder.setType(3)
        holder.setFormat(-2)
        holder.addCallback(PreviewSurfaceCallback(activity, 0))
        ViewUtils.show((activity.viewBinding as ActivityRussianRouletteBinding).surface)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
