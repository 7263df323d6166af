/*
 * Gathers several one-argument callbacks in one class and picks one by kind. Kinds 0 and 1 take a
 * Boolean and show or hide an activity's surface, kind 2 calls a no-argument block, and any other
 * kind returns Unit. The secondary constructor stores the block with kind 2.
 */
package app.weapon.coroutine

import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.view.hide
import app.view.show
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** 单参数回调的合并形态：按 kind 选择具体的处理。 */
class UiStateCallback(val target: Any?, val kind: Int) : (Any?) -> Any? {
    constructor(block: () -> Any?) : this(block, 2)

    override operator fun invoke(o: Any?): Any? =
        when (kind) {
            // SpineGunActivity：按状态显示或隐藏 surface
            0 -> {
                // o must be a Boolean and target a SpineGunActivity, or the casts throw.
                val isRunning = o as Boolean
                // Below API 23 this branch does nothing, not even the hide.
                if (Build.VERSION.SDK_INT >= 23) {
                    val activity = target as SpineGunActivity
                    if (isRunning) {
                        // The surface is shown only when content exists, but SpineGunSurfaceTask
                        // is launched either way.
                        if (activity.surfaceContent != null) {
                            activity.binding.surface.show()
                        }
                        activity.lifecycleScope.launch(block = SpineGunSurfaceTask(activity))
                    } else {
                        activity.binding.surface.hide()
                        activity.onSurfaceHidden()
                    }
                }
                Unit
            }
            // WeaponActivity：按状态显示或隐藏 surface
            1 -> {
                val isResumed = o as Boolean
                val activity = target as WeaponActivity
                if (isResumed) {
                    // With no camera yet the surface is not shown; openCamera is launched
                    // instead.
                    if (activity.camera == null) {
                        // openCamera runs in the activity's lifecycleScope, so it is cancelled
                        // along with the activity.
                        activity.lifecycleScope.launch { activity.openCamera() }
                    } else {
                        activity.binding.surface.show()
                    }
                } else {
                    // The release runs on GlobalScope, so it still completes if the activity is
                    // destroyed right after this call.
                    activity.binding.surface.hide()
                    @Suppress("UNCHECKED_CAST")
                    GlobalScope.launch(block = WeaponCameraReleaser(activity, null) as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }
            // 无参 block 的调用
            2 -> (target as () -> Any?)()
            else -> Unit
        }
}
