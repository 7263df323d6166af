/*
 * Sets which roulette skeleton slots are shown through spineController. On the first Russian
 * roulette entry, as read from an application flag, it also shows the roulette content, applies
 * and refreshes its state, then resets that flag.
 */
package app.weapon.coroutine

import app.coroutine.CoroutineDispatch
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

suspend fun russianRouletteSetupTask(activity: RussianRouletteActivity) {
    // Each of these calls is skipped when spineController is null.
    activity.spineController?.showSlotsExcept("test")
    activity.spineController?.showSlotsExcept("banji")
    activity.spineController?.showSlotsExcept("jichui")
    activity.spineController?.showSlots("qiang")
    activity.spineController?.hideSlots("reload")
    activity.spineController?.hideSlots("gun")

    val app = WeaponApplication.getInstance()
    // The flag comes from propertyDelegates index 2, which is the same index passed to
    // ApplicationFlagReset below.
    if (app.firstEnterRussianRoulette.getValue(app, WeaponApplication.propertyDelegates[2]) as Boolean) {
        CoroutineDispatch.withMain(ShowRouletteContent(activity, null))
        // Without a controller, the state and refresh steps are skipped, but the flag is still
        // reset.
        activity.spineController?.let { controller ->
            CoroutineDispatch.withMain(ApplyRouletteState(activity, controller, null))
            CoroutineDispatch.withIO(RefreshRouletteUi(activity, null))
        }
        @Suppress("UNCHECKED_CAST")
        CoroutineDispatch.withIO(ApplicationFlagReset(2, null) as Function2<CoroutineScope, Continuation<*>, Any?>)
    }
}

/** Starts the setup above in the activity's lifecycle, once the skeletons are scaled. */
fun launchRussianRouletteSetup(activity: RussianRouletteActivity) {
    // The setup runs later in lifecycleScope and is cancelled along with the activity's lifecycle.
    activity.lifecycleScope.launch { russianRouletteSetupTask(activity) }
}
