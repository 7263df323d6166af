package app.weapon.ui

class ScreenFlashTask(private val owner: WeaponController) {
    suspend fun run() {
        val viewScreenFlash = owner.binding.viewScreenFlash
        ViewUtils.show(viewScreenFlash)

        // The flash stays visible for one third of the consecutive interval.
        CoroutineDispatch.runTask { DelayedWaitTask(owner).run() }

        ViewUtils.hide(viewScreenFlash)
    }
}
