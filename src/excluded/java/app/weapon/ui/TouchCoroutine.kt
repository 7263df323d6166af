package app.weapon.ui

import android.view.MotionEvent
import android.view.View
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import kotlinx.coroutines.launch

internal class TouchCoroutine(
    private val controller: WeaponController,
    private val view: View,
    private val event: MotionEvent
) {
    suspend operator fun invoke() {
        val c = controller
        // Every weapon except a TimeBomb hands touch handling to the controller.
        if (c.weapon !is TimeBomb) {
            c.handleTouch(event)
        } else {
            c.lastTouchEvent = event
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    c.touching.set(true)
                    // A start point already being tracked is kept, and none is recorded while
                    // progress is 1 or more.
                    if (c.progress >= 1 || c.touchStartY != null) {
                        return
                    }
                    c.touchStartY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    // A downward drag of more than 100px starts firing
                    if (c.touchStartY != null && event.rawY - c.touchStartY!! > 100f) {
                        // Clearing the start point makes one drag fire only once.
                        c.touchStartY = null
                        c.cancelPending(102)
                        c.cancelPending(101)
                        c.onStateChanged(ShootState.Start)
                        c.firing = true
                        c.stateScope.launch { c.delayedSync() }
                    }
                }

                // Stop is sent only when a drag actually started firing.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    c.lastTouchEvent = null
                    c.touching.set(false)
                    if (c.firing) {
                        c.onStateChanged(ShootState.Stop)
                        c.firing = false
                    }
                    c.touchStartY = null
                }
            }
        }
    }
}
