package app.weapon.ui

suspend fun spineDelay(owner: WeaponSlot, resetDelay: Boolean) {
    owner.videoCompleted()
    owner.isFinished = true
    owner.isPendingStart = true
    // A reset restores the default before the timeout is checked.
    if (resetDelay) {
        owner.timeoutMillis = owner.defaultTimeoutMillis
    }
    // A used-up timeout finishes at once; otherwise message 1002 is rescheduled on the handler.
    if (owner.timeoutMillis <= 0L) {
        owner.milliseconds()
    } else {
        // Custom bombs wait 100 ms, everything else 1000 ms.
        val delay = if (owner.isCustomBomb()) 100L else 1000L
        // Any queued 1002 message is cancelled first so only one stays pending.
        owner.cancelPending(1002)
        val h = owner.lazyHandler.value
        h.sendEmptyMessageDelayed(1002, delay)
    }
}
