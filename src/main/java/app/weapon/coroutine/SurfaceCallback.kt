/*
 * Implements SurfaceHolder.Callback so that, once a surface exists, a bitmap is stretched over its
 * whole canvas. Kind 0 reads the bitmap from a Ref holder passed as owner; any other kind casts
 * payload to a Bitmap. Both paths end in drawOnSurface, which locks the canvas, draws, and always
 * posts it back; change and destroy events do nothing.
 */
package app.weapon.coroutine

import android.graphics.Bitmap
import android.view.SurfaceHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

/** surface 创建时把位图绘制到 holder 上。 */
class SurfaceCallback(val kind: Int, val owner: Any?, val payload: Any?) : SurfaceHolder.Callback {
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        when (kind) {
            0 -> {
                (owner as Ref.ObjectRef<*>).element?.let {
                    // runBlocking holds the callback thread until drawing is done; a null element
                    // skips drawing.
                    runBlocking { RouletteDrawTask(holder, it as Bitmap) }
                }
            }
            else -> {
                runBlocking { SpineGunDrawTask(holder, payload as Bitmap) }
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}

/** Draws the scene picture over the whole roulette scene surface. */
suspend fun RouletteDrawTask(holder: SurfaceHolder, bitmap: Bitmap) = drawOnSurface(holder, bitmap)

/** Draws the background picture over the whole Spine weapon screen's surface. */
suspend fun SpineGunDrawTask(holder: SurfaceHolder, bitmap: Bitmap) = drawOnSurface(holder, bitmap)

private fun drawOnSurface(holder: SurfaceHolder, bitmap: Bitmap) {
    // lockCanvas gives null when the surface is not ready, and then nothing is drawn.
    val canvas = holder.lockCanvas() ?: return
    try {
        // A null source rect uses the whole bitmap, scaled to the full canvas size.
        canvas.drawBitmap(bitmap, null, android.graphics.Rect(0, 0, canvas.width, canvas.height), null)
    } finally {
        // Posting in finally keeps the surface from staying locked if drawing throws.
        holder.unlockCanvasAndPost(canvas)
    }
}
