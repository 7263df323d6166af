/*
 * Calls splashComposeLoad inside withIO, so withMain is entered from there.
 */
package app.weapon.coroutine

import app.async.withIO
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashComposeActivity

suspend fun splashComposeStart(activity: SplashComposeActivity) = withIO { splashComposeLoad(activity) }
