package app.weapon.coroutine

import dispatch.CoroutineDispatch
import android.hardware.Camera
import util.CoroutineUtils
import view.ViewUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

// Opens the camera, then attaches the preview surface to it.
suspend fun CameraSetupTask(activity: RussianRouletteActivity) {
    // A null result means no camera was opened, and the activity is left unchanged.
    val camera = CoroutineDispatch.runForResult {
        RussianRouletteCameraOpener(activity)
    } as Camera?
    if (camera == null) return

    // Stored before the callback is added, because PreviewSurfaceCallback reads activity.camera.
    activity.camera = camera
    try {
        val holder = (activity.viewBinding as ActivityRussianRouletteBinding).surface.holder
        holder.setFixedSize(CoroutineUtils.screenWidth(), CoroutineUtils.screenHeight())
        holder.setType(3)
        holder.setFormat(-2)
        holder.addCallback(PreviewSurfaceCallback(activity, 0))
        ViewUtils.makeVisible((activity.viewBinding as ActivityRussianRouletteBinding).surface)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
