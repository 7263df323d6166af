package app.weapon.ui

import app.coroutine.CoroutineDispatch

class WeaponCheckTask(private val owner: WeaponController) {
    suspend fun run() {
        // The fire stream id is written on the main thread, where the finger's lift reads it.
        CoroutineDispatch.runOnMain { owner.refreshCount(1) }
        val weapon = owner.weapon
        // Only these two name ids skip waiting for the background step.
        if (weapon.nameId != 2131821083 && weapon.nameId != 2131821076) {
            owner.awaitBackground()
        }
    }
}
