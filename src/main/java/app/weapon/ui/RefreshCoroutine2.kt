/*
 * Calls onStopped on the given ActiveFireGunController when awaited from a coroutine.
 */
package app.weapon.ui

class RefreshCoroutine2(private val owner: ActiveFireGunController) {
  suspend fun run() {
    owner.onStopped()
  }
}
