/*
 * Opens the camera on the IO dispatcher and stores it on the activity. It then sizes the preview
 * surface to the screen, sets its type and format, registers a PreviewSurfaceCallback with mode 1
 * and shows the surface. If no camera is returned it stops before touching the surface.
 */
package app.weapon.coroutine

import android.hardware.Camera
import kotlinx.coroutines.CoroutineScope
import app.coroutine.CoroutineDispatch
import app.util.CoroutineUtils
import app.view.ViewUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity

/** The camera scene's opening, as UiStateCallback starts it. */
typealias SpineGunSurfaceTask = SpineGunCameraCoroutine

class SpineGunCameraCoroutine(
    private val activity: SpineGunActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val openCamera = CoroutineDispatch.withIo(SpineCameraOpener(activity, null)) as Camera? ?: return
        activity.camera = openCamera
        try {
            val holder = activity.binding.surface.getHolder()
            holder.setFixedSize(CoroutineUtils.screenWidth(), CoroutineUtils.screenHeight())
            holder.setType(3)
            holder.setFormat(-2)
            holder.addCallback(PreviewSurfaceCallback(activity, 1))
            ViewUtils.show(activity.binding.surface)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
