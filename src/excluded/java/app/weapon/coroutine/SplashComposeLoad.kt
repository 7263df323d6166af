/*
 * Returns whatever withMain yields after running SplashLoadTask for the activity.
 */
package app.weapon.coroutine

import app.async.withMain
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashComposeActivity

suspend fun splashComposeLoad(activity: SplashComposeActivity) = withMain(SplashLoadTask(activity))
