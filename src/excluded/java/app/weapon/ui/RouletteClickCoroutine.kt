/*
 * Runs a tips check on the background dispatcher and logs a roulette click event only when that
 * check returns true.
 */
package app.weapon.ui

import app.weapon.coroutine.CoroutineDispatch
import app.weapon.tracking.TrackingUtil

internal class RouletteClickCoroutine {
    suspend operator fun invoke() {
        if (CoroutineDispatch.withBackground(FirstTipsCheckCoroutine()) as Boolean) {
            TrackingUtil.logEvent("russian_roulette_click", "tips_ok_first")
        }
    }
}
