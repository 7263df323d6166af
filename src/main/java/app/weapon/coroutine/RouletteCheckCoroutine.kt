/*
 * Waits one second on the default dispatcher when the activity's weapon name equals the localized
 * Russian roulette label, then refreshes the ad banner; other weapons refresh at once.
 */
package app.weapon.coroutine

import app.coroutine.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import kotlinx.coroutines.CoroutineScope

class RouletteCheckCoroutine(
    private val activity: SpineGunActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The second argument is ignored.
     */
    constructor(activity: SpineGunActivity, unused: Any?) : this(activity)

    /**
     * Lets the object be passed wherever a suspend lambda taking a scope is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        if (activity.weapon.name == activity.getString(R.string.lbl_russian_roulette)) {
            CoroutineDispatch.withDefault { OneSecondDelay()() }
        }
        activity.refreshAdBanner()
    }
}
