package app.weapon.ui

import android.view.View
import app.utils.hideView
import app.utils.showView

fun TimeBombController.setupTimeBomb() {
    bombActive = true
    actionBinding.ivTimer.showView()
    actionBinding.ivShake.hideView()
    controlBinding.tvTimer.post(UiDispatchRunnable(this, 2))

    // Start clears bombActive and records startTime before firing.
    controlBinding.ivBgStart.setOnClickListener { it: View? ->
        bombActive = false
        startTime = System.currentTimeMillis()
        timeBombFire()
    }
    // Each button shifts the timer by one second, given in milliseconds.
    controlBinding.ivMinus1S.setOnClickListener { it: View? -> manualTick(-1000) }
    controlBinding.ivAdd1S.setOnClickListener { it: View? -> manualTick(1000) }
}
