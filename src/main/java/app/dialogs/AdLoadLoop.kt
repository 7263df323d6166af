/*
 * Polls isLoaded up to 8 times, a second apart. A hit sets adShown and runs RewardAdLoader on the
 * main thread; eight misses return with adShown unchanged.
 */
package app.dialogs

import app.ads.FirebaseLazy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.adLoadLoop(dialog: RewardDialog) {
    repeat(8) {
        if (FirebaseLazy.getInstance().isLoaded) {
            dialog.adShown = true
            withContext(Dispatchers.Main) {
                RewardAdLoader(dialog).run()
            }
            return
        } else {
            delay(1000)
        }
    }
}
