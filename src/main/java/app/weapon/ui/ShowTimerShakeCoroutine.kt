package app.weapon.ui

import app.view.ViewUtils

/**
 * Swaps the shake icon for the timer before the countdown starts, and shows the chosen time.
 */
suspend fun OtherTimeBombController.ShowTimerShakeCoroutine() {
    ViewUtils.show(this.actionBinding.ivTimer)
    ViewUtils.hide(this.actionBinding.ivShake)
    this.showTime(this.defaultTimeoutMillis)
}
