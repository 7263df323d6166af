package app.weapon.coroutine

import android.graphics.Bitmap
import android.view.SurfaceView
import android.view.ViewGroup
import app.async.withIO
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity

suspend fun spineGunSurfaceSetup(activity: SpineGunActivity, weaponIndex: Int) {
    // A new SurfaceView replaces whatever surfaceRoot held and fills it, since -1 is MATCH_PARENT.
    val surfaceView = SurfaceView(activity)
    // Keeps the surface behind the window so other views can draw over it.
    surfaceView.setZOrderOnTop(false)
    (activity.getViewBinding() as ActivitySpineGunBinding).surfaceRoot.removeAllViews()
    (activity.getViewBinding() as ActivitySpineGunBinding).surfaceRoot.addView(surfaceView, ViewGroup.LayoutParams(-1, -1))
    val bitmap = withIO(DecodeSpineBitmap(activity, weaponIndex)) as Bitmap
    // The bitmap is decoded on IO before the callback is registered with it.
    surfaceView.holder.addCallback(BitmapSurfaceCallback(1, activity, bitmap))
}
