/*
 * Passes its stored delay value to the owner's handleMessage when run is called.
 */
package app.weapon.ui

class DelayTask(private val owner: WeaponController, private val delay: Int) {
    suspend fun run() {
        owner.handleMessage(delay)
    }
}
