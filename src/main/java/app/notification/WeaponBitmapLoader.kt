/*
 * Turns array resources of drawable IDs into lists of bitmaps. loadResourceIds reads the IDs.
 * loadBitmaps decodes them one by one on the calling thread, while loadBitmapsAsync passes them to
 * LaunchSoundJobs with a pre-sized result list and a job list to fill. loadWeaponBitmaps picks one
 * of those two paths for each array, then hands both lists to LaunchItemsCoroutine with an empty
 * output list the size of the label list, and waits for its jobs.
 */
package app.notification

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.ArrayRes
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

object WeaponBitmapLoader {

    @JvmStatic
    fun loadBitmaps(@ArrayRes resId: Int, context: BaseActivity): ArrayList<Bitmap?> {

        val resourceIds = loadResourceIds(resId, context)

        val bitmaps = ArrayList<Bitmap?>()
        for (id in resourceIds) {
            bitmaps.add(BitmapFactory.decodeResource(context.resources, id))
        }

        return bitmaps
    }

    @JvmStatic
    fun loadResourceIds(@ArrayRes resId: Int, context: BaseActivity): IntArray {
        val typedArray = context.resources.obtainTypedArray(resId)
        val ids = IntArray(typedArray.length())

        for (index in ids.indices) {
            // An entry that is not a resource reference comes back as -1.
            ids[index] = typedArray.getResourceId(index, -1)
        }

        // The IDs are copied out first because the TypedArray must be recycled and cannot be read
        // after that.
        typedArray.recycle()
        return ids
    }

    suspend fun loadBitmapsAsync(@ArrayRes resId: Int, activity: BaseActivity, soundName: String): List<Bitmap?> {
        val resourceIds = loadResourceIds(resId, activity)
        // Pre-filled with nulls so each launched job can write its bitmap by index; a slot that no
        // job fills stays null.
        val result = MutableList<Bitmap?>(resourceIds.size) { null }

        try {
            val jobs = mutableListOf<Job>()
            // coroutineScope returns only after every child launched inside it has finished.
            coroutineScope {
                LaunchSoundJobs(resourceIds, jobs, activity, soundName, result, null).invoke(this, null)
            }

            jobs.forEach { job ->
                job.join()
            }
        } catch (th: Exception) {
            th.printStackTrace()
        }
        return result
    }

    @JvmField
    var counter: Int = 0

    suspend fun loadWeaponBitmaps(activity: WeaponActivity, width: Int, height: Int, path: String, soundName: String): List<Bitmap?> {
        var startTime = System.currentTimeMillis()
        // A blank name such as "" or "  " decodes the array directly; any other name goes through
        // the coroutine path with that name.
        val soundBitmaps = if (soundName.isEmpty() || soundName.isBlank()) {
            loadBitmaps(R.array.f7310o, activity)
        } else {
            WeaponBitmapLoader.loadBitmapsAsync(R.array.f7310o, activity, soundName)
        }
        val labelBitmaps = if (path.isEmpty() || path.isBlank()) {
            loadBitmaps(R.array.f7306k, activity)
        } else {
            WeaponBitmapLoader.loadBitmapsAsync(R.array.f7306k, activity, path)
        }
        val effectBitmaps = MutableList<Bitmap?>(labelBitmaps.size) { null }
        startTime = System.currentTimeMillis()
        val jobs = mutableListOf<Job>()
        coroutineScope {
            LaunchItemsCoroutine(labelBitmaps, jobs, soundBitmaps, effectBitmaps, null).invoke(this, null)

        }

        for (job in jobs) {
            job.join()
        }
        return effectBitmaps
    }
}
