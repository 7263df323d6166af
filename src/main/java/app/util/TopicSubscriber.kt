package app.util

import app.coroutine.CoroutineDispatch
import app.notification.SubscribeTopic

/**
 * Topic helpers of the notification flow.
 */
object TopicSubscriber {
    /** Subscribes the app to the push topic of a weapon family. */
    suspend fun subscribe(topic: String) {
        CoroutineDispatch.execute(SubscribeTopic(topic, null))
    }
}
