package app.util

import app.coroutine.CoroutineDispatch
import app.notification.SubscribeTopic

/**
 * Topic helpers of the notification flow.
 */
object Arrays2 {
    /** Subscribes the app to the push topic of a weapon family. */
    suspend fun applyWeapon(topic: String) {
        CoroutineDispatch.execute(SubscribeTopic(topic, null))
    }
}
