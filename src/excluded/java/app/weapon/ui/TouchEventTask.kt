package app.weapon.ui

import android.view.MotionEvent
import android.view.View

class TouchEventTask(private val owner: SpineGunController2, private val view: View?, private val event: MotionEvent?) {
    suspend fun run() {
        // The event must be non-null, or this throws NullPointerException.
        SpineGunController2.handleTouch(owner, event!!)
    }
}
