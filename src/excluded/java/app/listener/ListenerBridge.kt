/*
 * Adapts one target object to several callback and conversion interfaces, so a single class can be
 * handed to input, fragment-result, activity-result and task-success APIs, or used as a time
 * converter, mapper or filter. Each method casts target to the one type it needs, so an instance
 * only serves the callbacks that match the object it was built with, and a mismatch throws
 * ClassCastException. The tag picks the branch in onActivityResult and onSuccess.
 */
package app.listener

import android.os.Bundle
import android.view.Display
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import app.effects.ScreenFlashBlock
import app.network.MathHelper
import app.network.NetworkHelper
import app.weapon.ui.WeaponActionViewHolder
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.inmobi.media.R0
import com.inmobi.media.S0_2
import com.vungle.ads.internal.platform.AndroidPlatform

class ListenerBridge(@JvmField val target: Any, @JvmField val tag: Int) :
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    ActivityResultCallback<ActivityResult>,
    OnSuccessListener<Any?>,
    TimeConverter,
    Mapper,
    Filter {

    /**
     * Multiplies by the owner's timebase before dividing by 1000000 so integer division does not
     * truncate early: frame 999999 with timebase 30 gives 29, where dividing first would give 0.
     * The result goes to MathHelper.constrain with bounds 0 and frameCount - 1.
     */
    override fun convert(frame: Long): Long {
        val owner = target as TimelineState
        return MathHelper.constrain(
            frame * owner.timebase / 1000000L,
            0L,
            owner.frameCount - 1L
        )
    }

    override fun apply(payload: Any?): Any? {
        return payload
    }

    /**
     * Returns 1 only when the candidate's target equals the block's primary target or the one
     * ScreenFlashHelper gives for it, and the candidate then accepts the block; every other case
     * returns 0.
     */
    override fun accepts(input: Any?): Int {
        var code = 0
        val candidate = input as Candidate
        val t = target as ScreenFlashBlock
        val flag = candidate.getTarget() == t.primaryTarget || candidate.getTarget() == ScreenFlashHelper.getTarget(
            t
        )
        if (flag) {
            if (candidate.accepts(t, false)) {
                code = 1
            }
        }
        return code
    }

    fun updateRefreshRate(display: Display?) {
        val s = target as FrameReleaseTimer
        if (display != null) {
            val refreshRate = display.refreshRate
            // The frame duration is one second in nanoseconds over the refresh rate, truncated: at
            // 60 Hz it is 16666666 ns, and the offset, 80 percent of that, is 13333332 ns.
            s.frameDurationNs = (1e9 / refreshRate).toLong()
            s.frameOffsetNs = s.frameDurationNs * 80L / 100L
        } else {
            NetworkHelper.reset()
            s.frameDurationNs = -9223372036854775807L
            s.frameOffsetNs = -9223372036854775807L
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (tag) {
            4 -> {
                (target as WeaponActionViewHolder).volumeListener.invoke()
            }

            else -> {
                SpineGunActivity.ZERO
                return
            }
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        FragmentKt.a((target as Function2<String, Bundle, Unit>), requestKey, result)
    }

    override fun onSuccess(result: Any?) {
        when (tag) {
            6 -> {
                AndroidPlatform.b(target as AndroidPlatform, result as AppSetIdInfo)
            }

            else -> {
                S0_2.a(target as R0, result)
            }
        }
    }
}
