/*
 * Passes a SplashLoadStep built for the splash activity to awaitBlock and suspends until that call
 * returns; the scope argument is unused.
 */
package app.weapon.coroutine

import app.weapon.helper.awaitBlock
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashComposeActivity
import kotlinx.coroutines.CoroutineScope

/** 启动页加载：等待 SplashLoadStep 完成。 */
class SplashLoadTask(private val activity: SplashComposeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        awaitBlock(SplashLoadStep(activity))
    }
}
