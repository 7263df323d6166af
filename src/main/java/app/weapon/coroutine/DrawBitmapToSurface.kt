package app.weapon.coroutine

import android.graphics.Bitmap
import android.graphics.Color
import android.view.SurfaceHolder
import app.coroutine.CoroutineDispatch

suspend fun drawBitmapToSurface(surface: SurfaceHolder, bitmap: Bitmap) {
    // lockCanvas returns null when the surface is not ready; nothing is drawn then.
    val canvas = surface.lockCanvas() ?: return
    canvas.drawColor(Color.BLACK)

    val targetWidth = canvas.width
    val targetHeight = canvas.height
    val scaled = CoroutineDispatch.withIO(ScaleBitmapTask(bitmap, targetWidth, targetHeight, null)) as Bitmap

    canvas.drawBitmap(scaled, 0f, 0f, null)
    surface.unlockCanvasAndPost(canvas)
    // Recycled only after the canvas is posted, once nothing reads it.
    scaled.recycle()
}
