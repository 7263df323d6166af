/*
 * Runs the owner's step 1, then suspends until it completes.
 */
package app.weapon.ui

class SceneLoopContinuation(private val owner: TechnologyGunController) {
    suspend operator fun invoke() {
        owner.runStep(1)
        owner.awaitComplete()
    }
}
