package providers

import app.notification.FlashlightController

/** Lazy initializer picked by kind; 6 gives the parameters of the flashlight's camera (null without it). */
class IndexedInitializer(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> (target as FlashlightController).getCamera()?.parameters
    }
}
