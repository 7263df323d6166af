package app.weapon.coroutine

import app.weapon.dispatch.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

suspend fun russianRouletteSetupTask(activity: RussianRouletteActivity) {
    // The slot setup runs on every call, before the first-entry check.
    activity.spineStateController?.showSlotsExcept("test")
    activity.spineStateController?.showSlotsExcept("banji")
    activity.spineStateController?.showSlotsExcept("jichui")
    activity.spineStateController?.showSlots("qiang")
    activity.spineStateController?.hideSlots("reload")
    activity.spineStateController?.hideSlots("gun")

    val app = WeaponApplication.getInstance()
    // The roulette content is shown only on first entry, before the flag reset runs.
    if (app.firstEnterRussianRoulette) {
        CoroutineDispatch.withMain(ShowRouletteContent(activity))
        // State and refresh are skipped when there is no controller.
        activity.spineStateController?.let { controller ->
            CoroutineDispatch.withMain(ApplyRouletteState(activity, controller))
            CoroutineDispatch.withIO(RefreshRouletteUi(activity))
        }
        CoroutineDispatch.withIO(ApplicationFlagReset())
    }
}
