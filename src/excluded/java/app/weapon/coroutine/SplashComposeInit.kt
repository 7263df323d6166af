/*
 * Suspends while withIO runs SplashInitTask for the given splash activity.
 */
package app.weapon.coroutine

import app.async.withIO
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashComposeActivity

suspend fun splashComposeInit(activity: SplashComposeActivity) {
    withIO(SplashInitTask(activity))
}
