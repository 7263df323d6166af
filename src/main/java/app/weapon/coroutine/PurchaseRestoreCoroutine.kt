/*
 * Checks how long ago a stored time was, then sets one app flag according to a stored key. Both
 * values come from passing the two task classes below to CoroutineDispatch.dispatch, and the
 * results are cast to Number and String. The time is read first, and the key is read only when
 * enough time has passed.
 */
package app.weapon.coroutine

import app.core.AppHolder
import app.coroutine.CoroutineDispatch
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.purchaseRestoreCoroutine() {
    // Nothing is marked until the stored time is at least 262800000 ms old
    if (System.currentTimeMillis() - (CoroutineDispatch.dispatch(LoadTimestampTask()) as Number).toLong() <
        262800000L
    ) return

    // Each flag accepts two keys, one of them with a _PT suffix. A key not listed here changes
    // nothing, and flags that are already set stay set.
    when (CoroutineDispatch.dispatch(LoadPurchaseKeyTask()) as String) {
        "Russian_Roulette_Risk", "Russian_Roulette_Risk_PT" ->
            AppHolder.getApp().russianRouletteMarked = true
        "Lightsaber_PT", "Lightsaber" ->
            AppHolder.getApp().lightSaberMarked = true
        "Machine_Gun_PT", "Machine_Gun" ->
            AppHolder.getApp().machineGunMarked = true
        "Time_Bomb_PT", "Time_Bomb" ->
            AppHolder.getApp().timeBombMarked = true
        "Sci_Fi_Gun", "Sci_Fi_Gun_PT" ->
            AppHolder.getApp().sciFiGunMarked = true
        "Stun_Gun", "Stun_Gun_PT" ->
            AppHolder.getApp().stunGunMarked = true
    }
}

/** The time the push topic was stored. */
class LoadTimestampTask : suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope) = AppHolder.getApp().subscribeTopicTime2
}

/** The push topic that was stored. */
class LoadPurchaseKeyTask : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope) = AppHolder.getApp().subscribeTopic2
}
