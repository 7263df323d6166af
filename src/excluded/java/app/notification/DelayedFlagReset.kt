package app.notification

class DelayedFlagReset(

    private val delayMillis: Long

) {

    suspend fun reset() {

        // If this coroutine is cancelled during the delay, executed stays set.
        kotlinx.coroutines.delay(delayMillis)

        executed.set(false)
    }
}
