package insets

import keyboard.KeyboardHeightObserver
import keyboard.KeyboardHeightProvider

/** API 30+: the keyboard height comes from window insets, so this only keeps the observer. */
class InsetsKeyboardHeightProvider : KeyboardHeightProvider {
    @JvmField var observer: KeyboardHeightObserver? = null

    override fun setObserver(observer: KeyboardHeightObserver?) {
        this.observer = observer
    }

    override fun start() {
    }

    override fun close() {
        observer = null
    }
}
