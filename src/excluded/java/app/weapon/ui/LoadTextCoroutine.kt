package app.weapon.ui

import app.coroutine.CoroutineDispatch

class LoadTextCoroutine(val effect: LightSaberEffect) {
    suspend fun run() {
        // The name is read before the switch to IO, and the job receives that value.
        val name = effect.item.name
        CoroutineDispatch.withIo { LightSaberDismissJob(effect, name).run() }
    }
}
