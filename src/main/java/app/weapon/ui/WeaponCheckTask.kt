package app.weapon.ui

class WeaponCheckTask(private val owner: WeaponController) {
    suspend fun run() {
        owner.refreshCount(1)
        val weapon = owner.weapon
        // Only these two name ids skip waiting for the background step.
        if (weapon.nameId != 2131821083 && weapon.nameId != 2131821076) {
            owner.awaitBackground()
        }
    }
}
