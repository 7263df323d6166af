/*
 * Suspends for delayMillis, then sets the shared executed flag back to false.
 */
package app.notification

import kotlinx.coroutines.CoroutineScope

class DelayedFlagReset(

    private val delayMillis: Long

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        kotlinx.coroutines.delay(delayMillis)

        executed.set(false)
    }
}
