package app.weapon.coroutine

import app.proxy.AdBridge
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashActivity
import app.coroutine.CoroutineDispatch
import kotlinx.coroutines.CoroutineScope

/**
 * Advances the splash progress bar in two phases until the ad is loaded
 * and the activity is ready, then leaves the splash screen.
 */
class SplashProgressCoroutine(
    @JvmField val activity: SplashActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        CoroutineDispatch.runSuspend(SplashStartStep())
        // Steps at or below the current progress are skipped with no wait, so the bar never moves
        // backwards.
        if (activity.binding.splashProgress.progress < 195) {
            for (i in 0..195) {
                // stop advancing once the ad is loaded and the activity is ready
                if (AdBridge.getInstance().isLoaded() && activity.initCompleted) {
                    break
                }
                if (activity.binding.splashProgress.progress < i) {
                    activity.binding.splashProgress.setProgress(i)
                    CoroutineDispatch.runSuspend(SplashFirstPhaseStep())
                }
            }
        }

        // Phase two starts at 196 and uses its own step.
        if (activity.binding.splashProgress.progress < 300) {
            for (i in 196..300) {
                if (AdBridge.getInstance().isLoaded() && activity.initCompleted) {
                    break
                }
                if (activity.binding.splashProgress.progress < i) {
                    activity.binding.splashProgress.setProgress(i)
                    CoroutineDispatch.runSuspend(SplashSecondPhaseStep())
                }
            }
        }

        // This branch is reached in any case, so the next screen opens even if the ad never loads.
        // Without both conditions, SplashEndStep runs first.
        if (AdBridge.getInstance().isLoaded() && activity.initCompleted) {
            activity.routeFromNotification()
        } else {
            CoroutineDispatch.runSuspend(SplashEndStep())
            activity.routeFromNotification()
        }
    }
}
