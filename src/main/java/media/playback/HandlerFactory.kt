package media.playback

import android.os.Handler
import android.os.Message
import app.weapon.ui.DelayedTaskCoroutine
import app.weapon.ui.SpineGunController2
import kotlinx.coroutines.launch

/**
 * Handler callbacks picked by kind. Kind 5: the spine gun controllers' repeat-fire messages
 * (101, 102), each handed to the controller's onDelayedMessage in its own scope.
 */
class HandlerFactory(private val owner: Any, private val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (kind) {
            else -> {
                val controller = owner as SpineGunController2
                val what = msg.what
                controller.coroutineScope.launch { DelayedTaskCoroutine(controller, what)() }
            }
        }
        return true
    }
}
