/*
 * Paints a bitmap onto a SurfaceHolder by locking the canvas, clearing it to black, scaling the
 * bitmap via ScaleBitmap to the canvas size, drawing it at the top-left corner and posting the
 * frame.
 */
package app.weapon.coroutine

import android.graphics.Bitmap
import android.graphics.Color
import android.view.SurfaceHolder
import app.async.withIO

suspend fun surfaceDrawBitmap(holder: SurfaceHolder, bitmap: Bitmap): Unit? {
    // A null canvas means the surface could not be locked, so nothing is drawn and null is
    // returned.
    val lockCanvas = holder.lockCanvas() ?: return null
    try {
        lockCanvas.drawColor(Color.BLACK)
        val width = lockCanvas.width
        val height = lockCanvas.height
        val scaledBitmap = withIO(ScaleBitmap(bitmap, width, height)) as Bitmap
        lockCanvas.drawBitmap(scaledBitmap, 0f, 0f, null)
    } finally {
        // Runs even if scaling or drawing throws, so the canvas is never left locked.
        holder.unlockCanvasAndPost(lockCanvas)
    }
    return Unit
}
