/*
 * Suspends until BombStateHolder.awaitCounterSync finishes for the given owner.
 */
package app.weapon.ui

suspend fun viewModelCallCoroutine(owner: BombStateHolder) {
    BombStateHolder.awaitCounterSync(owner)
}
