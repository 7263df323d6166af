/*
 * Merges one pair of bitmaps for an index: a new ARGB_8888 bitmap sized like bitmaps[index] gets
 * that bitmap, then overlays[index] on top at the origin, goes into results[index], and then both
 * sources are recycled.
 */
package app.notification

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.coroutines.CoroutineScope

// Class đại diện cho công việc ghép ảnh
class BitmapMergeTask(
    private val bitmaps: List<Bitmap?>,
    private val index: Int,
    private val overlays: List<Bitmap?>,
    private val results: ArrayList<Bitmap?>
) : suspend (CoroutineScope) -> Unit {

    // Launched as one child job per index (LaunchItemsCoroutine).
    override suspend fun invoke(p1: CoroutineScope) { invoke() }

    suspend operator fun invoke(): Unit? {
        val combinedBitmap = Bitmap.createBitmap(
            bitmaps[index]!!.width,
            bitmaps[index]!!.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(combinedBitmap)
        canvas.drawBitmap(bitmaps[index]!!, 0f, 0f, null)
        canvas.drawBitmap(overlays[index]!!, 0f, 0f, null)


        // Uses set, not add, so results must already hold at least index + 1 slots.
        results[index] = combinedBitmap
        bitmaps[index]?.recycle()
        return overlays[index]?.recycle()
    }
}
