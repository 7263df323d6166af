package runnables

import app.media.GLSurfaceManager
import app.notification.FlashBase
import com.badlogic.gdx.backends.android.SpineActivity

/**
 * Runnable that runs one step on its target: kind 3 starts a SpineActivity's keyboard height
 * provider, kind 8 pauses a GLSurfaceManager's listener, kind 11 turns a flash off.
 */
class IndexedRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as SpineActivity<*, *>).uiHost?.start()
            8 -> (target as GLSurfaceManager).pauseNow()
            11 -> (target as FlashBase).turnOff()
        }
    }
}
