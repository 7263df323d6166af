/*
 * Runs AnimationUtil.playAction on the owning WeaponSlot when awaited from a coroutine.
 */
package app.weapon.ui

class ActionDelayCoroutine(private val owner: WeaponSlot) {
  suspend fun run() {
    AnimationUtil.playAction(owner)
  }
}
