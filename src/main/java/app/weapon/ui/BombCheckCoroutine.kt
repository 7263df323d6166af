/*
 * Disables viewClick2 and refreshes the count by one, then awaits background work unless the
 * bomb's nameId equals either listed value.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb

suspend fun WeaponController.BombCheckCoroutine() {
    this.binding.viewClick2.isEnabled = false
    this.refreshCount(1)
    val bomb = this.weapon as Bomb
    if (bomb.nameId == 2131821083 || bomb.nameId == 2131821076) return
    this.awaitBackground()
}
