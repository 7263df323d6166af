/*
 * Prepares the taser display. It shows all slots, then the weapon's named slot under "TASER", and
 * scales that layer's node by vm.scale on both axes. Finally it awaits a scale-up of view through
 * runOnMain, imported as awaitCompletion.
 */
package app.weapon.coroutine

import android.view.View
import app.media.SpineStateController
import app.coroutine.CoroutineDispatch.runOnMain as awaitCompletion
import app.media.getLayer
import app.media.getNode
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunVM

suspend fun taserSetupSuspend(weapon: Weapon, tab: SpineStateController, vm: SpineGunVM, view: View) {
    val name = weapon.name
    tab.showAllSlots()
    tab.showSlot("TASER", name)
    val layer = tab.state.getLayer("TASER")
    val node = layer?.getNode(name)
    // If the layer or node is missing, scaling is skipped but the scale-up is still awaited.
    if (node != null) {
        node.scaleX = vm.scale
        node.scaleY = vm.scale
    }
    awaitCompletion(ScaleUpViewCoroutine(view, null))
}
