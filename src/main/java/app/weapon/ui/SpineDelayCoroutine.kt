package app.weapon.ui

suspend fun spineDelay(owner: BombControlBase, resetDelay: Boolean) {
    owner.hideBoomButton()
    owner.isFinished = true
    owner.isPendingStart = true
    // A reset restores the default before the timeout is checked.
    if (resetDelay) {
        owner.totalDuration = owner.warmupDelay
    }
    // A used-up timeout finishes at once; otherwise message 1002 is rescheduled on the handler.
    if (owner.totalDuration <= 0L) {
        owner.onCountdownTask()
    } else {
        // Custom bombs wait 100 ms, everything else 1000 ms.
        val delay = if (owner.isCustomBomb()) 100L else 1000L
        // Any queued 1002 message is cancelled first so only one stays pending.
        owner.cancelPending(1002)
        val h = owner.lazyHandler
        h.sendEmptyMessageDelayed(1002, delay)
    }
}
