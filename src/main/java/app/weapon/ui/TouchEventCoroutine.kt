/*
 * Wraps a touch event as a suspend lambda that forwards it to SpineGunController2.handleTouch. The
 * scope and the fourth constructor argument go unused.
 */
package app.weapon.ui

import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope

/** The touch handling launched by TouchListener kind 0. */
class TouchEventCoroutine(
    private val owner: SpineGunController2,
    private val view: View,
    private val event: MotionEvent?,
    unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.onTouchEvent(view, event)
}

suspend fun SpineGunController2.onTouchEvent(v: View, event: MotionEvent?) {
    // A null event throws NullPointerException here.
    SpineGunController2.handleTouch(this, event!!)
}
