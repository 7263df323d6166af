/*
 * Runs SetBulletTextCoroutine for index i on the main thread through CoroutineDispatch.withMain,
 * with no flag check.
 */
package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import kotlinx.coroutines.CoroutineScope
import app.coroutine.CoroutineDispatch

// 在主线程执行 RouletteSpinWorker
suspend fun CoroutineScope.RouletteSpinCoroutine(i: Int, activity: RussianRouletteActivity) {
    CoroutineDispatch.withMain(SetBulletTextCoroutine(i, activity, null))
}
