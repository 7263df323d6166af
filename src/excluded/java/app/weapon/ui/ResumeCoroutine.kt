/*
 * Suspends until the controller's waitForThirdFlash call returns.
 */
package app.weapon.ui

internal class ResumeCoroutine(private val controller: FlashAdLauncher) {
    suspend fun run() {
        controller.waitForThirdFlash()
    }
}
