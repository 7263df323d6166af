/*
 * Makes daemon threads named NetThread0, NetThread1 and so on from an atomic counter.
 */
package threads

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Names each thread with its number. */
class CountingThreadFactory(@JvmField val kind: Int) : ThreadFactory {
    @JvmField var counter = AtomicInteger()

    /**
     * getAndIncrement keeps the numbers distinct across concurrent calls.
     */
    override fun newThread(r: Runnable): Thread = Thread(r, "NetThread" + counter.getAndIncrement()).apply { isDaemon = true }
}
