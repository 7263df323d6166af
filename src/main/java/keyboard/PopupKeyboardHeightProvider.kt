package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.PopupWindow

/**
 * Measures the keyboard with an invisible full-height popup: the part of the screen the popup
 * loses is the keyboard. The caller sets up the popup view and shows it.
 */
class PopupKeyboardHeightProvider(context: Activity) : PopupWindow(context), KeyboardHeightProvider {
    @JvmField var activity: Activity = context
    @JvmField var popupView: View? = null
    @JvmField var observer: KeyboardHeightObserver? = null

    override fun setObserver(observer: KeyboardHeightObserver?) {
        this.observer = observer
    }

    /** Shows the measuring popup over the activity's window, once it is attached. */
    override fun start() {
        val parent = activity.window.decorView
        if (!isShowing && parent.windowToken != null) {
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(0))
            showAtLocation(parent, android.view.Gravity.NO_GRAVITY, 0, 0)
        }
    }

    override fun close() {
        observer = null
        dismiss()
    }

    /** Called on each layout of the popup view. */
    fun handleLayout() {
        val view = popupView ?: return
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val screenHeight = activity.resources.displayMetrics.heightPixels
        val keyboardHeight = screenHeight - rect.bottom
        observer?.onKeyboardHeightChanged(keyboardHeight, rect.left, 0, activity.resources.configuration.orientation)
    }
}
