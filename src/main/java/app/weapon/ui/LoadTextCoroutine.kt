/*
 * Reads the effect's weapon name and passes a LightSaberDismissJob built from it to
 * CoroutineDispatch.withIo.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch

class LoadTextCoroutine(val effect: LightSaberEffect) {
    suspend fun run() {
        val name = effect.weapon.name
        CoroutineDispatch.withIo(LightSaberDismissJob(effect, name, null))
    }
}
