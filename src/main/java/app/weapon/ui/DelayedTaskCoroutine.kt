/*
 * Suspendable wrapper that passes its stored index to the owner's delayed-message handler.
 */
package app.weapon.ui

internal class DelayedTaskCoroutine(private val owner: SpineGunController2, private val index: Int) {
    suspend operator fun invoke() {
        owner.onDelayedMessage(index)
    }
}
