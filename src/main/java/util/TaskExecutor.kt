package util

import java.util.concurrent.ThreadPoolExecutor

/** The shared background pool; its users create it on first need (see AnalyticsInitTask). */
object TaskExecutor {
    @JvmField val lock = Any()
    @JvmField var threadPool: ThreadPoolExecutor? = null
    @JvmField val corePoolSize = 2
    @JvmField val maxPoolSize = 4
}
