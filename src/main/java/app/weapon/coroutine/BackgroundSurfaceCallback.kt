/*
 * Draws one drawable stretched over the whole surface, but only when the surface is first created.
 * Size changes and destruction do nothing, so the picture is not redrawn afterwards.
 */
package app.weapon.coroutine

import android.graphics.Canvas
import android.view.SurfaceHolder
import androidx.core.content.ContextCompat
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

// Paints the background drawable onto the surface once it has been created.
class BackgroundSurfaceCallback(val activity: RussianRouletteActivity) : SurfaceHolder.Callback {

    override fun surfaceCreated(holder: SurfaceHolder) {
        val drawable = ContextCompat.getDrawable(
            activity,
            com.valdefen.simulator.lightsaber.gunsound.weapon.R.drawable.bg_russian_scene_lib
        )
        var canvas: Canvas? = null
        try {
            canvas = holder.lockCanvas()
            if (canvas != null) {
                drawable?.setBounds(0, 0, canvas.width, canvas.height)
                drawable?.draw(canvas)
            }
        } finally {
            // The canvas is posted only if locking returned one. Because this runs in finally, the
            // surface lock is released even if drawing throws.
            canvas?.let { holder.unlockCanvasAndPost(it) }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}
