package app.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.weapon.ui.TouchCoroutine
import app.weapon.ui.WeaponController
import kotlinx.coroutines.launch

/** Hands every touch on the weapon's trigger area to the controller, in the controller's scope. */
class ViewTouchListener(private val controller: WeaponController, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The event object is reused by the framework, so the coroutine gets its own copy.
        val copy = MotionEvent.obtain(event)
        controller.scope.launch { TouchCoroutine(controller, v, copy)() }
        return true
    }
}
