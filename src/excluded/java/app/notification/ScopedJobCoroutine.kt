package app.notification

import coroutines.CoroutineDispatch
import kotlinx.coroutines.CoroutineScope

/**
 * Hands SubscribeDefaultTopic for tag to CoroutineDispatch.execute. The receiver scope is unused.
 */
suspend fun CoroutineScope.scopedJobCoroutine(tag: String) {
    CoroutineDispatch.execute(SubscribeDefaultTopic(tag))
}
