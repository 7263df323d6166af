package app.weapon.ui

class BombDelayCoroutine2(private val owner: BombStateHolder) {
  suspend fun run() {
    // The countdown length is read from pendingSeconds when this runs, not at construction.
    AnimationUtil.runCountdown(owner, owner.pendingSeconds)
  }
}
