/*
 * Wraps a touch event as a suspend block over CoroutineScope and hands it to
 * SpineGunController2.handleTouch with its owner.
 */
package app.weapon.ui

import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope

class TouchEventTask(private val owner: SpineGunController2, private val view: View?, private val event: MotionEvent?) : suspend (CoroutineScope) -> Unit {
    constructor(owner: SpineGunController2, view: View?, event: MotionEvent?, unused: Any?) : this(owner, view, event)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // A null event throws NullPointerException here.
        SpineGunController2.handleTouch(owner, event!!)
    }
}
