/*
 * Resets the Russian roulette scene. It first puts the "jichui" animation into mode 1 and copies
 * its "jichui_hong" point, converted to view coordinates, into the activity's marker fields. An
 * activity that has not loaded only gets a reset task on the main dispatcher. A loaded activity
 * reloads its view, resets the four named spine states, plays, clears or restarts each animation,
 * and is then marked ready.
 */
package app.weapon.coroutine

import app.dispatch.CoroutineDispatch
import app.media.SpineStateController
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import kotlinx.coroutines.CoroutineScope

class RussianRouletteResetCoroutine(
    private val activity: RussianRouletteActivity,
    private val soundManager: SpineStateController
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val i2 = 1
        val spineAnim = soundManager.state.find("jichui")
        spineAnim?.setMode(i2)
        val spineAnim2 = soundManager.state.find("jichui")
        if (spineAnim2 != null) {
            val point = spineAnim2.findPoint("jichui_hong")
            if (point != null) {
                val viewPoint = activity.toViewPoint(point.worldX, point.worldY)
                // If the point cannot be mapped to the view, the marker falls back to 0,0 instead
                // of keeping its old position.
                activity.markerX = viewPoint?.x ?: 0.0f
                activity.markerY = viewPoint?.y ?: 0.0f
            }
        }
        // The early return skips the animation replay, so isReady is not set on this path.
        if (!activity.isLoaded) {
            CoroutineDispatch.withMain(RussianRouletteResetTask(activity, null))
            return
        }
        CoroutineDispatch.withMain(RussianRouletteReloadView(activity, null))
        for (str in listOf("banji", "jichui", "test", "qiang")) {
            val spongeBallGame = activity.spineController
            if (spongeBallGame != null) {
                spongeBallGame.state.find(str)?.reset()
            }
        }
        activity.spineController?.play("reload")
        activity.spineController?.play("gun")
        activity.spineController?.clear("test")
        activity.spineController?.clear("banji")
        activity.spineController?.clear("jichui")
        activity.spineController?.restart("qiang")
        activity.isReady = true
    }
}
