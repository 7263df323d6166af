/*
 * Opens the camera through a background dispatch, stores a non-null result on the activity, then
 * sets up the preview surface on the main thread; a null camera ends the call quietly.
 */
package app.weapon.coroutine

import android.hardware.Camera
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import app.coroutine.CoroutineDispatch
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
internal suspend fun WeaponActivity.openCamera() {
        val camera: Camera? =
            CoroutineDispatch.runInBackground(WeaponCameraOpener(this, null) as suspend CoroutineScope.() -> Camera?)
        if (camera == null) return
        this.camera = camera
        CoroutineDispatch.runOnMain {
            setupSurface()
        }
    }
