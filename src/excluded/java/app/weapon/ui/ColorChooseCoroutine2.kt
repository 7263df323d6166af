/*
 * Applies the color held in the shared IntRef to the seek bar and the color circle, then emits it
 * on colorUpdates after converting it with intToColor.
 */
package app.weapon.ui

import app.notification.UtilsKt
import kotlin.jvm.internal.Ref

internal class ColorChooseCoroutine2(private val panel: WeaponActionPanel, private val color: Ref.IntRef) {
    suspend fun run() {
        val chooseColorSeekBar = panel.getBinding().chooseColorSeekBar
        chooseColorSeekBar.animateToColor(color.element)
        panel.getBinding().cvColorChoose.setCircleColor(color.element)
        panel.colorUpdates.emit(UtilsKt.intToColor(color.element))
    }
}
