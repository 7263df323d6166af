/*
 * Hands the controller and its current count to AnimationUtil.saveCount to be saved.
 */
package app.weapon.ui

class ShotSaveTask(private val owner: BombController) {
    suspend fun run() {
        AnimationUtil.saveCount(owner, owner.currentCount)
    }
}
