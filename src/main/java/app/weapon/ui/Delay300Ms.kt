/*
 * Suspends the calling coroutine for 300 milliseconds without blocking its thread.
 */
package app.weapon.ui

class Delay300Ms {
  suspend fun run() {
    kotlinx.coroutines.delay(300L)
  }
}
