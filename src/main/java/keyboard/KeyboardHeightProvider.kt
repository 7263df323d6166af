package keyboard

/** Measures the soft keyboard's height and reports it to an observer. */
interface KeyboardHeightProvider {
    fun setObserver(observer: KeyboardHeightObserver?)
    fun start()
    fun close()
}

interface KeyboardHeightObserver {
    fun onKeyboardHeightChanged(height: Int, leftInset: Int, rightInset: Int, orientation: Int)
}
