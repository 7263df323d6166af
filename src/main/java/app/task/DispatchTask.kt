/*
 * A Runnable that carries a kind code, a target and an argument, and on run picks one branch by
 * the code, casting target and argument to the types that branch expects. Callers must pair each
 * kind with matching objects. Other kinds do nothing. Branches touch shared state such as ad
 * config, SharedPreferences, Spine animation states and window views.
 */
package app.task

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import app.render.SkeletonRenderer
import com.badlogic.gdx.backends.android.SpineActivity
import com.google.android.gms.ads.initialization.InitializationStatus
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import adcore.AdsProviderBase
import adcore.InitResult
import app.ads.LoadConfigTask
import callbacks.InitCallback
import effects.ViewEffects
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import playback.SpineSetup
import prefs.PrefUtils
import remoteconfig.RemoteConfigHelper
import app.weapon.coroutine.russianRouletteReloadTask

/**
 * One runnable for several posted steps, picked by kind: 11 hands the ad SDK's init status on, 12
 * stores a remote config value, 17 finishes the roulette reload, 21 lets a dialog draw outside
 * its frame, 22 rebuilds a Spine surface.
 */
class DispatchTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    /**
     * There is no else branch, so an unknown kind is a no-op, while a known kind with mismatched
     * objects throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            11 -> {
                (target as InitCallback).onInitialized(InitResult(argument as InitializationStatus))
            }

            12 -> {
                // The provider is reached through the LoadConfigTask's own target, not passed
                // directly.
                val source: AdsProviderBase = (target as LoadConfigTask).target as AdsProviderBase
                val key = source.getAdConfig().getIntervalKey()
                // A null or blank key skips both the interval update and the persisted write.
                if (!key.isNullOrBlank()) {
                    val value = RemoteConfigHelper.getInstance().getLong(key)
                    source.getAdConfig().setInterval(value)
                    // The key is read again after setInterval, and the value is stored under that
                    // key.
                    val storedKey = source.getAdConfig().getIntervalKey()
                    val context: Context = argument as WeaponApplication
                    val sharedPreferences = context.getSharedPreferences(
                        PrefUtils.getPrefsName(context),
                        Context.MODE_PRIVATE
                    )
                    val edit = sharedPreferences.edit()
                    edit.putLong(storedKey, value)
                    // commit writes synchronously on the calling thread before run returns.
                    edit.commit()
                }
            }

            17 -> {
                val names =
                    (listOf("banji", "jichui", "test", "qiang") as Iterable<*>).iterator()

                val activity = target as RussianRouletteActivity
                // A null controller or a missing state for a name is skipped, so absent animations
                // cause no error.
                while (names.hasNext()) {
                    val next = names.next() as String
                    val registry = activity.spineController
                    if (registry != null) {
                        registry.getState(next)?.clearTracks()
                    }
                }

                val mask: View = activity.binding.mask
                // The mask effect starts before the reload coroutine is launched.
                ViewEffects.play(mask)

                // The launch is bound to the activity's lifecycle, and the IntRef box lets the
                // reload task change a count its caller also holds.
                activity.lifecycleScope.launch {
                    russianRouletteReloadTask(activity, argument as Ref.IntRef)
                }
            }

            21 -> {
                val window = target as Window
                // Either container may be absent, and both lookups then skip the change.
                window.findViewById<FrameLayout?>(R.id.decor_content_parent)?.let { parent ->
                    parent.clipChildren = false
                }
                window.findViewById<CoordinatorLayout?>(R.id.queens_dialog).let { parent ->
                    parent?.clipChildren = false
                }
                val decorView = argument as FrameLayout
                // With clipping off at all three levels, dialog content can draw past its frame.
                decorView.clipChildren = false
            }

            22 -> {
                val sceneData = argument as SkeletonRenderer
                val setup = SpineSetup(
                    target as SpineActivity<*, *>,
                    sceneData,
                    null
                )
                // runBlocking holds the calling thread until setup.run finishes.
                runBlocking { setup.run() }
            }
        }
    }
}
