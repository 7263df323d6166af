/*
 * Switches the Russian roulette screen to reload mode. It loads a background, shows the reload
 * group and hides the done group, and runs the setup task through CoroutineDispatch.withIO. It
 * then stores the count from countRef as the bullet count and starts the spin. Last, it applies
 * the pending state and clears the reload and spinning flags.
 */
package app.weapon.coroutine

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.coroutine.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

suspend fun russianRouletteReloadTask(activity: RussianRouletteActivity, countRef: Ref.IntRef) {
    activity.loadResource(R.mipmap.bg_02)
    (activity.viewBinding as ActivityRussianRouletteBinding).groupReload.visibility = View.VISIBLE
    (activity.viewBinding as ActivityRussianRouletteBinding).groupReloadDone.visibility = View.GONE
    CoroutineDispatch.withIO { russianRouletteSetupTask(activity) }

    val requestedCount = countRef.element
    activity.bulletCount = requestedCount

    // launch returns at once, so the flags below are cleared while the spin may still be running.
    activity.lifecycleScope.launch { RouletteSpinCoroutine(requestedCount, activity) }

    activity.applyState(activity.pendingState)
    activity.isReloadMode = false
    activity.isSpinning = false
}
