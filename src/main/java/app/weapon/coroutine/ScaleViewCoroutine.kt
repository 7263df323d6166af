/*
 * Applies one uniform scale to both axes; touches a View, so callers run it on the main thread.
 */
package app.weapon.coroutine

import android.view.View

// 视图缩放协程
suspend fun ScaleViewCoroutine(view: View, scale: Float) {
    view.scaleX = scale
    view.scaleY = scale
}
