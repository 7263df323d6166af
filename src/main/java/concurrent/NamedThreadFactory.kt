package concurrent

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes numbered background threads for pool [pool]. */
class NamedThreadFactory(private val pool: Int) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(task: Runnable) = Thread(task, "pool-$pool-thread-${count.incrementAndGet()}")
}
