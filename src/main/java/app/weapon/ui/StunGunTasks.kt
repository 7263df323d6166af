package app.weapon.ui

import android.os.Build
import app.notification.VibrationPatterns
import app.sound.play
import kotlinx.coroutines.delay

// Steps of the stun gun's zap, run by StunGunController.

/** Trigger with no charge left: the empty-magazine click. */
suspend fun cycleBeginstate(controller: StunGunController) {
    controller.play(controller.emptySoundId)
}

/** While zapping: the haptic buzz pattern repeats until the job is cancelled. */
suspend fun cycleFlux(controller: StunGunController) {
    if (!controller.weapon.isLightSaberCapable()) return
    val vibrator = controller.vibrator ?: return
    try {
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(controller.vibrationPatterns.value.patternEffect)
        } else {
            vibrator.vibrate(longArrayOf(10L, 2000L), 0)
        }
        delay(Long.MAX_VALUE)
    } finally {
        vibrator.cancel()
    }
}

/** One zap: false when there is no charge (the empty sound plays), else the shot's effects start. */
suspend fun checkCanFire(controller: StunGunController): Boolean = controller.startWeapon()

/** One short buzz when the haptic setting is on. */
fun vibrationEffectCycle(controller: StunGunController) {
    if (!controller.weapon.isLightSaberCapable()) return
    val vibrator = controller.vibrator ?: return
    if (Build.VERSION.SDK_INT >= 26) {
        vibrator.vibrate((controller.vibrationPatterns.value as VibrationPatterns).singleEffect)
    } else {
        vibrator.vibrate(40L)
    }
}

/** The screen flash of a zap, when that setting is on. */
suspend fun sendLunScreenHomeKey(controller: StunGunController) {
    if (controller.weapon.isSuppressorAvailable()) ScreenFlashTask(controller).run()
}

/** Waits the given number of 100 ms animation steps. */
suspend fun delayTicks(ticks: Int) {
    delay(ticks * 100L)
}
