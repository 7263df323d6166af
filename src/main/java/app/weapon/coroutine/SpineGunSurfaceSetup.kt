/*
 * Shows a decoded background picture behind the spine gun screen. A new SurfaceView replaces any
 * earlier one in surfaceRoot. The bitmap for the weapon index is decoded through withIO. A
 * SurfaceCallback holding that bitmap is then registered on the surface. The class wraps the same
 * work as a suspend lambda over a CoroutineScope, so it can be passed wherever such a task is
 * expected.
 */
package app.weapon.coroutine

import android.graphics.Bitmap
import android.view.SurfaceView
import android.view.ViewGroup
import app.coroutine.CoroutineDispatch.withIO
import app.weapon.coroutine.SurfaceCallback as BitmapSurfaceCallback
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import kotlinx.coroutines.CoroutineScope

/** Puts a background picture behind the spine gun screen (spineGunSurfaceSetup), as a task. */
class SpineGunSurfaceSetup(
    private val activity: SpineGunActivity,
    private val weaponIndex: Int,
    unused: Any? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope is ignored, and the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() = spineGunSurfaceSetup(activity, weaponIndex)
}

suspend fun spineGunSurfaceSetup(activity: SpineGunActivity, weaponIndex: Int) {
    // The view fills surfaceRoot (-1 is MATCH_PARENT for both sides). setZOrderOnTop(false) keeps
    // it behind the window's other content.
    val surfaceView = SurfaceView(activity)
    surfaceView.setZOrderOnTop(false)
    (activity.viewBinding as ActivitySpineGunBinding).surfaceRoot.removeAllViews()
    (activity.viewBinding as ActivitySpineGunBinding).surfaceRoot.addView(surfaceView, ViewGroup.LayoutParams(-1, -1))
    // The view is already attached while decoding runs, and the callback is added only after the
    // bitmap exists. A result that is not a Bitmap throws ClassCastException.
    val bitmap = withIO(DecodeSpineBitmap(activity, weaponIndex, null)) as Bitmap
    surfaceView.holder.addCallback(BitmapSurfaceCallback(1, activity, bitmap))
}
