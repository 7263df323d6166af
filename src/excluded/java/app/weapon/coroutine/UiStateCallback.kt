package app.weapon.coroutine

import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.weapon.view.hide
import app.weapon.view.show
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** 单参数回调的合并形态：按 kind 选择具体的处理。 */
class UiStateCallback(val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * This constructor stores a no-argument block under kind 2, so invoking it ignores the
     * argument.
     */
    constructor(block: () -> Any?) : this(block, 2)

    override operator fun invoke(o: Any?): Any? =
        when (kind) {
            // SpineGunActivity：按状态显示或隐藏 surface
            0 -> {
                // A null or non-Boolean argument throws here; kinds 0 and 1 both expect the state
                // flag.
                val isRunning = o as Boolean
                // Below API 23 neither state changes anything, and the result is still Unit.
                if (Build.VERSION.SDK_INT >= 23) {
                    val activity = target as SpineGunActivity
                    if (isRunning) {
                        if (activity.surfaceContent != null) {
                            (activity.binding as ActivitySpineGunBinding).surface.show()
                        }
                        // The surface task runs whether or not surfaceContent exists, and is
                        // cancelled with the activity's lifecycle.
                        activity.lifecycleScope.launch(block = SpineGunSurfaceTask(activity))
                    } else {
                        (activity.binding as ActivitySpineGunBinding).surface.hide()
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
                    // With no content yet the surface is not shown; WeaponSurfaceTask is launched
                    // instead.
                    if (activity.surfaceContent == null) {
                        activity.lifecycleScope.launch(block = WeaponSurfaceTask(activity))
                    } else {
                        (activity.binding as ActivityWeaponBinding).surface.show()
                    }
                } else {
                    (activity.binding as ActivityWeaponBinding).surface.hide()
                    // The release task runs in GlobalScope, so it is not cancelled when the
                    // activity's lifecycle ends.
                    GlobalScope.launch(block = WeaponReleaseTask(activity))
                }
                Unit
            }
            // 无参 block 的调用
            2 -> (target as () -> Any?)()
            // 按下标取值
            3 -> (target as Y6.h_2).c(o as Int)
            // 类型投影的字符串形式：无 variance 时为 "*"，否则加 in/out 前缀
            4 -> {
                val p = o as O5.y_2
                val variance = p.a
                // Null variance means a star projection; for example, IN with a String type gives
                // "in String".
                if (variance == null) {
                    "*"
                } else {
                    val type = p.b
                    val typeString = (type as? kotlin.jvm.internal.O_2)?.d(true) ?: type.toString()
                    when (variance) {
                        O5.z_2.INVARIANT -> typeString
                        O5.z_2.IN -> "in $typeString"
                        O5.z_2.OUT -> "out $typeString"
                    }
                }
            }
            // 写入出错时置错误标记
            5 -> {
                (target as p.e).l = true
                Unit
            }
            // 集合打印：集合自身用占位符
            6 -> if (o === target) "(this Collection)" else o.toString()
            // Map 条目打印：key/value 指向 Map 自身时用占位符
            else ->
                target.let { m ->
                    (o as Map.Entry<*, *>).run {
                        "${if (key === m) "(this Map)" else key}=${if (value === m) "(this Map)" else value}"
                    }
                }
        }
}
