package app.weapon.ui

class ScopedFlowTask(private val owner: TaserState) {
    suspend fun run() {
        // Runs one vibration for the owner through the shared dispatcher.
        CoroutineDispatch.runTask { VibrateOnce(owner).run() }
    }
}
