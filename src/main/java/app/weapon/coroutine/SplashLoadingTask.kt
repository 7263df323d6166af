/*
 * Implements a suspend function type so it can be passed directly as a coroutine block. When
 * invoked, it adjusts the splash sound, swaps the splash button for the loading group, and starts
 * the progress coroutine.
 */
package app.weapon.coroutine

import androidx.lifecycle.lifecycleScope
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySplashBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hides the splash button, shows the loading group and starts the loading job once.
class SplashLoadingTask(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.splashSound?.setVolumeSuspending()
        (activity.viewBinding as ActivitySplashBinding).tvSplashBtn.visibility = 8
        (activity.viewBinding as ActivitySplashBinding).groupLoading.visibility = 0
        // The splashJob null check stops repeated invocations from launching a second progress
        // coroutine.
        if (activity.splashJob == null) {
            activity.splashJob = activity.lifecycleScope.launch {
                SplashProgressCoroutine(activity)(this)
            }
        }
    }
}
