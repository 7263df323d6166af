/*
 * Builds lists of animation frame bitmaps from array resources. Frames can be tinted to one
 * colour, and a down set and an up set can be layered into single frames. getResourceIds turns an
 * array resource into drawable ids, which loadBitmaps decodes in order and loadColoredBitmaps
 * decodes and tints in child coroutines. loadSynthesisBitmaps chooses plain or tinted loading for
 * each set by whether its hex is blank, then draws each up frame over the matching down frame.
 */
package app.frame.animation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object FrameAnimationUtil {
    fun loadBitmaps(
        frameResId: Int,
        context: BaseActivity
    ): List<Bitmap?> {
        // Frames come back in array order; an entry is null where decoding fails.
        return getResourceIds(frameResId, context).map { BitmapFactory.decodeResource(context.getResources(), it) }
    }

    suspend fun loadColoredBitmaps(
        frameResId: Int,
        activity: BaseActivity,
        hex: String
    ): List<Bitmap?> {
        val resourceIds: IntArray = getResourceIds(frameResId, activity)

        val size = resourceIds.size
        val result: MutableList<Bitmap?> = ArrayList<Bitmap?>(size)
        // Pre-filled with nulls so each coroutine can set its own index whatever order they finish
        // in.
        for (i in 0..<size) {
            result.add(null)
        }

        val deferredList: MutableList<Deferred<Bitmap>> = ArrayList<Deferred<Bitmap>>()
        // coroutineScope returns only after every async child completes; a failure in one cancels
        // the others and is rethrown here.
        coroutineScope {
            for (i in 0..<size) {
                val deferred = async {
                    val bitmap =
                        BitmapFactory.decodeResource(activity.getResources(), resourceIds[i])
                    var alpha: Int
                    var red: Int
                    var green: Int
                    var blue: Int
                    val colorFilter: ColorMatrixColorFilter

                    alpha = Color.alpha(bitmap.getPixel(0, 0))
                    // The hex is given without the leading '#', so "FF0000" becomes "#FF0000"; a
                    // malformed value makes parseColor throw.
                    val newColor = Color.parseColor("#${hex}")
                    red = Color.red(newColor)
                    green = Color.green(newColor)
                    blue = Color.blue(newColor)

                    val newColorWithAlpha = Color.argb(alpha, red, green, blue)

                    // Each colour row ignores the source pixel and outputs only its constant,
                    // while the alpha row copies the source alpha. Every pixel therefore takes the
                    // chosen colour but keeps its transparency.
                    val colorMatrix = floatArrayOf(
                        0f, 0f, 0f, 0f, red.toFloat(),
                        0f, 0f, 0f, 0f, green.toFloat(),
                        0f, 0f, 0f, 0f, blue.toFloat(),
                        0f, 0f, 0f, 1f, 0f
                    )

                    colorFilter = ColorMatrixColorFilter(colorMatrix)

                    val newBitmap =
                        Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig() ?: Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(newBitmap)
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    val paint = Paint()
                    paint.setColorFilter(colorFilter)
                    // SRC replaces the pixels drawn just above with the filtered ones instead of
                    // blending with them.
                    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC))
                    canvas.drawBitmap(bitmap, 0f, 0f, paint)
                    result.set(i, newBitmap)
                    newBitmap
                }
                deferredList.add(deferred)
            }
        }
        for (deferred in deferredList) {
            deferred.await()
        }

        return result
    }

    fun getResourceIds(
        resId: Int,
        context: Context
    ): IntArray {
        val ta = context.resources.obtainTypedArray(resId)
        val count = ta.length()
        val ids = IntArray(count)
        for (i in ids.indices) {
            // An entry that is not a resource reference becomes -1.
            ids[i] = ta.getResourceId(i, -1)
        }
        ta.recycle()
        return ids
    }

    suspend fun loadSynthesisBitmaps(
        activity: BaseActivity,
        downHex: String,
        upHex: String
    ): List<Bitmap?> {
        val start = System.currentTimeMillis()

        val upBitmaps = if (upHex.isBlank()) loadBitmaps(R.array.up_frame_array, activity) else loadColoredBitmaps(R.array.up_frame_array, activity, upHex)
        val downBitmaps = if (downHex.isBlank()) loadBitmaps(R.array.down_frame_array, activity) else loadColoredBitmaps(R.array.down_frame_array, activity, downHex)

        // The frame count comes from the down set, so the up set needs at least as many entries.
        val size = downBitmaps.size
        val result: MutableList<Bitmap?> = ArrayList<Bitmap?>(size)
        for (i in 0 until size) {
            result.add(null)
        }

        val bitmapsLoaded = System.currentTimeMillis()
        val deferreds: MutableList<Deferred<Unit?>> = ArrayList<Deferred<Unit?>>()
        coroutineScope {
            for (i in 0..<size) {
                val deferred = async {
                    // The non-null assertions throw if either frame failed to decode.
                    val down = downBitmaps.get(i)!!
                    val up = upBitmaps.get(i)!!

                    val combined = Bitmap.createBitmap(down.width, down.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(combined)

                    canvas.drawBitmap(down, 0f, 0f, null)
                    // Up is drawn second, so it covers down wherever it is opaque.
                    canvas.drawBitmap(up, 0f, 0f, null)

                    result.set(i, combined)

                    // The source frames are recycled once composed, so the lists the loaders
                    // returned must not be drawn afterwards.
                    downBitmaps.get(i)?.recycle()
                    upBitmaps.get(i)?.recycle()
                }
                deferreds.add(deferred)
            }
        }

        for (deferred in deferreds) {
            deferred.await()
        }

        return result
    }
}
