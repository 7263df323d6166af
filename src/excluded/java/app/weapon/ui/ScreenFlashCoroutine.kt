package app.weapon.ui

/**
 * Shows the screen flash view while the flash animation runs in the background.
 */
internal suspend fun BombTimer.screenFlash() {
    activityBinding.viewScreenFlash.show()

    // Hidden only after the background animation has returned.
    withBackground {
        animateScreenFlash()
    }

    activityBinding.viewScreenFlash.hide()
}
