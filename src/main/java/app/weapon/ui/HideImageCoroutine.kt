/*
 * Builds a coroutine block that hides the image view, removing it from layout, and then runs the
 * controller's shoot sequence.
 */
package app.weapon.ui

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope

internal fun hideImageCoroutine(
    view: ImageView,
    controller: EnergyCannonWeaponController
): suspend CoroutineScope.() -> Unit = {
    view.visibility = View.GONE
    controller.runShootSequence()
}
