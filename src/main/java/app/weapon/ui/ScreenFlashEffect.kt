package app.weapon.ui

import app.coroutine.CoroutineDispatch
import app.view.hide
import app.view.show

/**
 * 屏幕闪光 — 显示屏幕闪光视图、等待、再隐藏
 *
 * Runs the screen-flash visual sequence:
 * show the flash view, wait, then hide it.
 */
class ScreenFlashEffect(private val flashHost: EnergyCannonWeaponController) {

    /**
     * The view is hidden only after playFlash returns on the main dispatcher.
     */
    suspend fun run() {
        enableScreenFlash()
        CoroutineDispatch.main { DelayedWaitTask(flashHost).run() }
        hideScreenFlashView()
    }

    /** 将屏幕闪光视图设为可见 */
    private fun enableScreenFlash() {
        val flashView = flashHost.binding.viewScreenFlash
        flashView.show()
    }

    /** 隐藏屏幕闪光视图 */
    private fun hideScreenFlashView() {
        val flashView = flashHost.binding.viewScreenFlash
        flashView.hide()
    }
}
