/*
 * Marks the scene as loaded and waits for DelayedPostCoroutine through awaitTask. Only then does
 * it redraw the current scene and reset the camera transform, in the reverse order to the init
 * path.
 */
package app.weapon.coroutine

import app.coroutine.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

class RussianRouletteResumeCoroutine(private val activity: RussianRouletteActivity) {

    suspend fun run() {
        activity.isSceneLoaded = true
        CoroutineDispatch.awaitTask(DelayedPostCoroutine(activity, null))
        activity.showScene(activity.sceneIndex)
        activity.resetCameraTransform()
    }
}
