/*
 * Clears a locked surface canvas to black, draws the bitmap scaled to the canvas size at the
 * origin, posts the frame and recycles the scaled copy.
 */
package app.weapon.coroutine

import android.graphics.Bitmap
import android.graphics.Color
import android.view.SurfaceHolder
import app.coroutine.CoroutineDispatch

suspend fun drawBitmapToSurface(surface: SurfaceHolder, bitmap: Bitmap) {
    val canvas = surface.lockCanvas() ?: return
    val scaled = try {
        canvas.drawColor(Color.BLACK)

        val targetWidth = canvas.width
        val targetHeight = canvas.height
        val result = CoroutineDispatch.withIO(ScaleBitmapTask(bitmap, targetWidth, targetHeight, null)) as Bitmap

        canvas.drawBitmap(result, 0f, 0f, null)
        result
    } finally {
        // The finally block unlocks and posts the canvas even when scaling or drawing throws.
        surface.unlockCanvasAndPost(canvas)
    }
    scaled.recycle()
}
