package hub

import manager.AdManager

/** Holds the ad manager that ConfigInitTask builds at start. */
object Hub {
    @JvmField var config: AdManager? = null
}
