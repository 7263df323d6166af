/*
 * Ties a host activity's camera preview to the surface lifecycle. When the surface reports its
 * size, the camera is pointed at the holder and the preview starts. When the surface is destroyed,
 * the preview stops. The mode value chooses which activity class the host is cast to, so a host
 * that does not match its mode throws ClassCastException at the first callback. Each branch first
 * checks the activity's cameraReleased flag, so a camera marked as released is left alone.
 */
package app.weapon.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.view.SurfaceHolder
import androidx.lifecycle.lifecycleScope
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

// Starts and stops the camera preview of the host activity.
// mode: 0 = RussianRouletteActivity, 1 = SpineGunActivity, anything else = WeaponActivity.
class PreviewSurfaceCallback(
    val host: UnderlyingActivity<*>,
    val mode: Int,
) : SurfaceHolder.Callback {

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        when (mode) {
            0 -> {
                val h = host as RussianRouletteActivity
                if (!h.cameraReleased) {
                    // runCatching swallows any exception from setPreviewDisplay or startPreview,
                    // so a camera error leaves the preview off instead of crashing.
                    runCatching {
                        h.camera?.setPreviewDisplay(holder)
                        h.camera?.startPreview()
                    }
                }
            }
            1 -> {
                val h = host as SpineGunActivity
                if (!h.cameraReleased) {
                    runCatching {
                        h.camera?.setPreviewDisplay(holder)
                        h.camera?.startPreview()
                    }
                }
            }
            else -> {
                // This branch has no runCatching, so an exception from setPreviewDisplay or
                // startPreview reaches whoever called surfaceChanged.
                val h = host as WeaponActivity
                if (!h.cameraReleased) {
                    h.camera?.setPreviewDisplay(holder)
                    h.camera?.startPreview()
                }
            }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        when (mode) {
            0 -> {
                val h = host as RussianRouletteActivity
                if (!h.cameraReleased) {
                    runCatching {
                        h.camera?.stopPreview()
                    }
                }
            }
            1 -> {
                val h = host as SpineGunActivity
                if (!h.cameraReleased) {
                    runCatching {
                        h.camera?.stopPreview()
                    }
                }
            }
            else -> {
                val h = host as WeaponActivity
                if (!h.cameraReleased) {
                    // Instead of calling stopPreview inline, this hands the stop to
                    // WeaponCameraStopper as a coroutine in the activity's lifecycle scope.
                    @Suppress("UNCHECKED_CAST")
                    h.lifecycleScope.launch(block = WeaponCameraStopper(h, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }
}
