/*
 * When the shared rouletteEffectEnabled flag is set, runs PlaySoundCoroutine for index i on the
 * main thread through CoroutineDispatch.withMain; when unset, nothing happens.
 */
package app.weapon.coroutine

import app.core.AppHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import kotlinx.coroutines.CoroutineScope
import app.coroutine.CoroutineDispatch

// 开关开启时在主线程执行 RouletteDrawWorker
suspend fun CoroutineScope.RouletteDrawCoroutine(i: Int, activity: RussianRouletteActivity) {
    val instance = AppHolder.getInstance()
    if (instance.rouletteEffectEnabled) {
        CoroutineDispatch.withMain(PlaySoundCoroutine(i, activity, null))
    }
}
