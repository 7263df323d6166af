/*
 * Shows the screen flash, dispatches BombDelayCoroutine for the owner, then hides the flash.
 */
package app.weapon.ui

public suspend fun screenFlashCoroutine2(owner: WeaponSlot) {
    val screenFlashView = owner.binding.viewScreenFlash
    screenFlashView.show()

    CoroutineDispatch.dispatch(BombDelayCoroutine(owner))

    owner.binding.viewScreenFlash.hide()
}
