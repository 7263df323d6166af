/*
 * Saves the controller's current count through AnimationUtil.saveCount when run is called.
 */
package app.weapon.ui

class AmmoSaveTask(private val owner: BombController) {
    suspend fun run() {
        AnimationUtil.saveCount(owner, owner.currentCount)
    }
}
