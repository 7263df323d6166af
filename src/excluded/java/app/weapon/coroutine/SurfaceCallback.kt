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
                    // Kind 0 reads the shared ref when the surface is created; a null element
                    // skips drawing, and runBlocking holds the callback thread until drawing ends.
                    runBlocking(block = RouletteDrawTask(holder, it as Bitmap))
                }
            }
            else -> {
                // Other kinds draw payload, which must be a Bitmap.
                runBlocking(block = SpineGunDrawTask(holder, payload as Bitmap))
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}
