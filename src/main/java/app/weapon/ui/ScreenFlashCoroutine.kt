package app.weapon.ui

import app.coroutine.CoroutineDispatch.withBackground
import app.view.hide
import app.view.show

/**
 * Shows the screen flash view while the flash animation runs in the background.
 */
internal suspend fun BombControlBase.screenFlash() {
    binding.viewScreenFlash.show()

    // Hidden only after the background animation has returned.
    withBackground {
        DelayedWaitTask(this@screenFlash).run()
    }

    binding.viewScreenFlash.hide()
}
