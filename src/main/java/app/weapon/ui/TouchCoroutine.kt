/*
 * Handles one touch event on the weapon view. Weapons other than TimeBomb forward it to the
 * controller's onTouch, while a TimeBomb fires on a downward drag. DOWN records the start y, MOVE
 * starts firing once the drag passes the threshold, and UP or CANCEL stop firing and clear the
 * gesture. touchDownY, isFiring and updatingSoundLock live on the controller, so they persist
 * across the separate instances created per event.
 */
package app.weapon.ui

import android.view.MotionEvent
import android.view.View
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import app.sound.play
import kotlinx.coroutines.launch

internal class TouchCoroutine(
    private val controller: WeaponController,
    private val view: View,
    private val event: MotionEvent
) {
    suspend operator fun invoke() {
        val c = controller
        if (c.weapon !is TimeBomb) {
            c.onTouch(event)
        } else {
            c.lastTouchEvent = event
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    c.updatingSoundLock.set(true)
                    // The press is ignored when progress is at least 1 or a drag is already
                    // tracked; the sound lock stays set either way.
                    if (c.progress >= 1 || c.touchDownY != null) {
                        return
                    }
                    c.touchDownY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    // A downward drag of more than 100px starts firing
                    if (c.touchDownY != null && event.rawY - c.touchDownY!! > 100f) {
                        // Cleared at once so later MOVE events in the same gesture cannot start
                        // firing again.
                        c.touchDownY = null
                        c.pendingJob(102)
                        c.pendingJob(101)
                        c.onStateChanged(FireState.Start)
                        c.isFiring = true
                        c.scope.launch { c.play(c.secondarySoundId) }
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    c.lastTouchEvent = null
                    c.updatingSoundLock.set(false)
                    // Stop is sent only if this gesture actually started firing.
                    if (c.isFiring) {
                        c.onStateChanged(FireState.Stop)
                        c.isFiring = false
                    }
                    c.touchDownY = null
                }
            }
        }
    }
}
