/*
 * Suspends while CoroutineDispatch runs a SubscribeDefaultTopic built from tag.
 */
package app.notification

import app.coroutine.CoroutineDispatch
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ScopedJobCoroutine(tag: String) {
    CoroutineDispatch.execute(SubscribeDefaultTopic(tag, null))
}
