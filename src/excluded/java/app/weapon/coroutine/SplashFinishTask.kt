/*
 * Hands notification navigation, then the splash background task, to CoroutineDispatch.withIO in
 * order, and finishes the splash activity after both.
 */
package app.weapon.coroutine

import app.weapon.dispatch.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashComposeActivity

suspend fun splashFinishTask(activity: SplashComposeActivity) {
    CoroutineDispatch.withIO(NotificationNavigation(activity))
    CoroutineDispatch.withIO(SplashBackgroundTask())
    activity.finish()
}
