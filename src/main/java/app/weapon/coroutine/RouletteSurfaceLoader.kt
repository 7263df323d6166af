/*
 * Adds a full-size SurfaceView to the activity's surfaceRoot, gets the roulette bitmap, then
 * registers a SurfaceCallback that draws it once the surface is created. The bitmap comes from
 * DecodeResourceBitmap(kind) through CoroutineDispatch.awaitBlock; any Exception, including a null
 * or non-Bitmap result failing the cast, falls back to decoding a bundled resource.
 */
package app.weapon.coroutine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import app.coroutine.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * 创建俄罗斯轮盘的 SurfaceView 并加载位图。
 *
 * 加载失败时改用内置资源图，之后注册 surface 回调进行绘制。
 */
class RouletteSurfaceLoader(private val kind: Int, private val activity: RussianRouletteActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.surfaceRoot.visibility = View.VISIBLE
        activity.surfaceView = SurfaceView(activity)
        // -1 is MATCH_PARENT, so the view fills surfaceRoot in both directions.
        activity.binding.surfaceRoot.addView(
            activity.surfaceView,
            ViewGroup.LayoutParams(-1, -1),
        )
        // The holder object is what gets passed to the callback, which reads its element when the
        // surface is created.
        val bitmapRef = Ref.ObjectRef<Bitmap>()
        bitmapRef.element = try {
            val image = CoroutineDispatch.awaitBlock(DecodeResourceBitmap(kind, activity, null))
            image as Bitmap
        } catch (e: Exception) {
            e.message
            BitmapFactory.decodeResource(activity.resources, 2131231577)
        }
        // The callback is added only after the bitmap is set, so surfaceCreated finds it filled.
        activity.surfaceView?.holder?.addCallback(SurfaceCallback(0, bitmapRef, activity))
    }
}
