/*
 * Decides whether the main screen's pointer image shows: it awaits a prompt check and hides the
 * pointer when that is false, and only otherwise awaits a feature-flag check whose result shows or
 * hides it.
 */
package app.weapon.coroutine

import android.view.View
import app.holder.AppHolder
import app.tasks.awaitResult
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityMainBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity

suspend fun MainActivity.mainPointerSuspend() {
    val application = AppHolder.instance()
    val shouldShow = awaitResult {
        CanShowPromptCoroutine(application)
    }
    if (!shouldShow) {
        val b = viewBinding as ActivityMainBinding
        b.ivPointer.visibility = View.GONE
        return
    }
    // The flag check runs only after the prompt check passes.
    val flag = awaitResult {
        CheckFeatureFlagsCoroutine(application)
    }
    if (flag) {
        (viewBinding as ActivityMainBinding).ivPointer.visibility = View.VISIBLE
    } else {
        (viewBinding as ActivityMainBinding).ivPointer.visibility = View.GONE
    }
}
