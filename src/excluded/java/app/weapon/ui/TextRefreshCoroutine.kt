package app.weapon.ui

internal class TextRefreshCoroutine(
    private val host: BombControlBase,
    private val enabled: Boolean,
) {
    suspend fun run() {
        AnimationUtil.startPlayback(host, host.getEndFlashTime())
        host.setState(1002)
        host.setFinished(!enabled)
        host.setPendingStart(false)
        // Without a timer text view the awaited TimerSwitchCoroutine never runs, but reset and the
        // blink sequence still do.
        host.getTimerText()?.let { textView ->
            val newText = CoroutineDispatch.awaitResult { TimerSwitchCoroutine(host, enabled).run() }
            textView.text = newText as CharSequence
        }
        host.onReset()
        host.runBlinkSequence()
    }
}
