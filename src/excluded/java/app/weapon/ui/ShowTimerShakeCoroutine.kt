package app.weapon.ui

import app.view.ViewUtils

/**
 * Swaps the shake icon for the timer before the countdown alarm starts.
 */
suspend fun BombStateHolder.ShowTimerShakeCoroutine() {
    ViewUtils.show(this.bombBinding.ivTimer)
    ViewUtils.hide(this.bombBinding.ivShake)
    this.startCountdownAlarm(this.countdownTime)
}
