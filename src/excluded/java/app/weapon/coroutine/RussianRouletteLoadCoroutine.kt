package app.weapon.coroutine

import app.dispatch.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

class RussianRouletteLoadCoroutine(
    private val activity: RussianRouletteActivity
) {
    suspend operator fun invoke() {
        // Loading is delegated through withDefault, and nothing else happens here.
        CoroutineDispatch.withDefault(RussianRouletteSoundLoader(activity))
    }
}
