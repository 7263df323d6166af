package app.weapon.ui

/**
 * Runs the owner's delayed task for the given index.
 */
internal class DelayedTaskCoroutine(private val owner: BaseSpineGunController, private val index: Int) {
    suspend operator fun invoke() {
        owner.runDelayedTask(index)
    }
}
