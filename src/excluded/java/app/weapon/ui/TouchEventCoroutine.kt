package app.weapon.ui

import android.view.MotionEvent
import android.view.View

suspend fun SpineGunController2.onTouchEvent(v: View, event: MotionEvent?) {
    // A null event throws NullPointerException before handleTouch runs.
    handleTouch(event!!)
}
