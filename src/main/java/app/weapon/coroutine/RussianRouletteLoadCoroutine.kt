/*
 * Runs RussianRouletteSoundLoader for the activity on the default dispatcher, passing it to
 * withDefault cast to the two-argument Function2 form.
 */
package app.weapon.coroutine

import app.coroutine.CoroutineDispatch
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

class RussianRouletteLoadCoroutine(
    private val activity: RussianRouletteActivity
) {
    suspend operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        CoroutineDispatch.withDefault(RussianRouletteSoundLoader(activity, null) as Function2<CoroutineScope, Continuation<*>, Any?>)
    }
}
