/*
 * Produces a solid-colour copy of one drawable. The resource at index is decoded and redrawn
 * through a colour matrix that sets every pixel's RGB to the parsed hex colour but keeps that
 * pixel's own alpha. The result then replaces the entry at the same index in the shared bitmap
 * list.
 */
package app.notification

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

class BitmapTinter(
    private val activity: BaseActivity,
    private val resourceIds: IntArray,
    private val index: Int,
    private val hexColor: String,
    private val bitmaps: ArrayList<Bitmap>
) : suspend (CoroutineScope) -> Unit {

    // Launched as one child job per index (LaunchSoundJobs).
    override suspend fun invoke(p1: CoroutineScope) { tint() }

    /**
     * Returns null, and leaves the list unchanged, when the decoded bitmap has no config. bitmaps
     * must already hold an element at index, because the result replaces that element.
     */
    fun tint(): Bitmap? {

        var output: Bitmap? = null

        val bitmap = BitmapFactory.decodeResource(
            activity.resources,
            resourceIds[index]
        )!!

        val alpha = Color.alpha(bitmap.getPixel(0, 0))
        // hexColor is passed without the leading '#'. A malformed value makes parseColor throw.
        val color = Color.parseColor("#$hexColor")

        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)

        val finalColor = Color.argb(alpha, red, green, blue)

        // Each RGB row has zero weights and the colour component as its offset, so FF8000 turns
        // every pixel into R=255, G=128, B=0. The last row copies the source alpha.
        val colorMatrix = floatArrayOf(
            0f, 0f, 0f, 0f, red.toFloat(),
            0f, 0f, 0f, 0f, green.toFloat(),
            0f, 0f, 0f, 0f, blue.toFloat(),
            0f, 0f, 0f, 1f, 0f
        )

        val filter = ColorMatrixColorFilter(colorMatrix)

        val config = bitmap.config

        if (config != null) {

            val bmOut = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                config
            )

            val canvas = Canvas(bmOut)

            canvas.drawBitmap(bitmap, 0f, 0f, null)

            val paint = Paint().apply {
                colorFilter = filter
                // SRC makes the second draw replace the pixels from the first draw instead of
                // blending over them.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            }

            canvas.drawBitmap(bitmap, 0f, 0f, paint)

            output = bmOut
        }

        output?.let {

            bitmaps[index] = it
        }

        return output
    }
}
