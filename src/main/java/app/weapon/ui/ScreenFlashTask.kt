/*
 * Shows the screen-flash view, waits a third of the fire interval via DelayedWaitTask, then hides
 * it.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch
import app.view.ViewUtils

class ScreenFlashTask(private val owner: WeaponController) {
    suspend fun run() {
        val viewScreenFlash = owner.binding.viewScreenFlash
        ViewUtils.show(viewScreenFlash)

        CoroutineDispatch.runTask { DelayedWaitTask(owner).run() }

        ViewUtils.hide(viewScreenFlash)
    }
}
