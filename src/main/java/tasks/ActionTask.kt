package tasks

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import events.ActionEvent
import kotlinx.coroutines.CoroutineScope

/** Runs one action on the spine gun screen, in the caller's context. */
class ActionTask(
    private val activity: SpineGunActivity,
    private val action: ActionEvent,
    unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action.perform(activity)
    }
}
