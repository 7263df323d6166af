package app.weapon.coroutine

import app.coroutine.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityMainBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import kotlinx.coroutines.delay

/**
 * Suspends for five seconds through CoroutineDispatch.runTask, then removes focus from the main
 * layout's title text view, which happens only after the delay ends.
 */
suspend fun MainTitleFocusTask(activity: MainActivity) {
    CoroutineDispatch.runTask { delay(5000L) }
    val binding = activity.viewBinding as ActivityMainBinding
    binding.layoutMainTitle.tvTitle.clearFocus()
}
