/*
 * Suspendable wrapper that runs the controller's flash cycle and discards its Boolean result.
 */
package app.weapon.ui

internal class ArcFlashCoroutine(private val controller: TechnologyGunController) {
    suspend operator fun invoke() {
        controller.runFlashCycle()
    }
}
