/*
 * Puts the time-bomb controller into setup: the timer flag is set, the timer icon shown and the
 * shake icon hidden, a UiDispatchRunnable with argument 2 is posted to the timer text, and the
 * control buttons get listeners. The minus and add buttons launch a new countdown or count-up loop
 * in scope on every click.
 */
package app.weapon.ui

import android.view.View
import app.view.hide
import app.view.show
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombSBinding
import kotlinx.coroutines.launch

fun TimeBombController.setupTimeBomb() {
    timerStarted = true
    actionBinding.ivTimer.show()
    actionBinding.ivShake.hide()
    (controlBinding as LayoutTimeBombSBinding).tvTimer.post(UiDispatchRunnable(this, 2))

    // Start clears timerStarted and records startTime before firing.
    (controlBinding as LayoutTimeBombSBinding).ivBgStart.setOnClickListener { it: View? ->
        timerStarted = false
        startTime = System.currentTimeMillis()
        BombControlBase.startPendingTask(this)
    }
    (controlBinding as LayoutTimeBombSBinding).ivMinusOneMin.setOnClickListener { it: View? -> scope.launch { TimeBombCountdownLoop(this@setupTimeBomb)() } }
    (controlBinding as LayoutTimeBombSBinding).ivAddOneMin.setOnClickListener { it: View? -> scope.launch { TimeBombCountupLoop(this@setupTimeBomb)() } }
}
