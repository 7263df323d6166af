/*
 * Waits out the gun's consecutive-fire interval, then takes one of two paths. If the controller is
 * firing, it shoots once and restarts the controller's job. Otherwise it blinks the camera flash
 * where possible and sends the next flash for controller.nextIndex.
 */
package app.weapon.ui

import android.os.Build
import app.animation.AnimationUtil
import app.coroutine.SuspendRunner
import app.notification.FlashBase
import app.permission.PermissionDialogBuilder
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun

internal class FlashToggleCoroutine(private val controller: StunGunController) {
    suspend fun run() {
        SuspendRunner.run { FlashDelayCoroutine(controller).run() }
        if (controller.isFiring) {
            controller.shootOnce()
            controller.restartJob()
            return
        }
        val technologyGun = controller.weapon as TechnologyGun
        // Blinking needs a stun-capable gun, a device that reports a camera flash, and either API
        // 23 or higher or the CAMERA permission.
        val hasFlashHardware = if (technologyGun.isStunCapable) {
            val context = controller.context
            context.packageManager.hasSystemFeature("android.hardware.camera.flash") &&
                    (Build.VERSION.SDK_INT >= 23 || PermissionDialogBuilder.hasPermission(context, "android.permission.CAMERA"))
        } else {
            false
        }
        if (hasFlashHardware) FlashBase.blink(controller.assets, 2)
        AnimationUtil.sendNextFlash(controller, controller.nextIndex)
    }
}
