package layout

import android.view.ViewTreeObserver
import keyboard.PopupKeyboardHeightProvider

/** Layout listener; kind 1 re-measures the keyboard of a PopupKeyboardHeightProvider. */
class GlobalLayoutListener(@JvmField val target: Any, @JvmField val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            1 -> (target as PopupKeyboardHeightProvider).handleLayout()
        }
    }
}
