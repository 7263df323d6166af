/*
 * Builds the Russian roulette screen in one pass: it handles a pending tag, resets the scene,
 * loads every Spine skeleton into a SpineLoader and stores the resulting controller on the
 * activity. It then fills the scene list and binds the seven toolbar buttons to
 * RouletteClickHandler indexes 0 to 6. The follow-up load runs in the activity's lifecycleScope.
 * All state is written onto RussianRouletteActivity, so later code depends on run having set
 * spineController and the scene adapter.
 */
package app.weapon.coroutine

import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.notification.WeaponSoundPlayer
import app.notification.WeaponCatalog
import app.coroutine.CoroutineDispatch
import app.core.AppHolder
import backend.SkeletonEntry as SkeletonData
import app.media.SpineLoader
import app.model.DelegatingWrapper
import app.permission.PermissionDialogBuilder
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

class RussianRouletteInitCoroutine(
    private val activity: RussianRouletteActivity
) {

    suspend fun run() {
        // The pending-tag branch runs only when a timer has started and the tag is non-empty;
        // otherwise it is skipped entirely.
        if (activity.isTimerStarted && activity.pendingTag.isNotEmpty()) {
            CoroutineDispatch.awaitBlock { PendingTagCoroutine(activity).run() }

            // The sound plays only if notification permission is granted. It is launched on the
            // app scope and not awaited, so it does not delay the setup below.
            if (PermissionDialogBuilder.hasPermission(activity, "android.permission.POST_NOTIFICATIONS")) {
                AppHolder.appScope().launch { WeaponSoundPlayer().play() }
            }
        }

        // The flags and camera reset come before showScene, so the current sceneIndex is drawn
        // from a cleared, untransformed state.
        activity.sceneCleared = false
        activity.showBackToast = false
        activity.resetCameraTransform()
        activity.showScene(activity.sceneIndex)

        // LinkedHashMap keeps insertion order, so the skeletons reach SpineLoader in the order
        // listed. Each bullet key loads the same zidan files again, giving six separate entries,
        // and "gun" uses the same files as "reload".
        val spineData = LinkedHashMap<String, SkeletonData>().apply {
            put("test", activity.loadSkeletonData("spine/russian_roulette/zuolun_dancao.atlas", "spine/russian_roulette/zuolun_dancao.skel"))
            put("banji", activity.loadSkeletonData("spine/russian_roulette/zuolun_banji.atlas", "spine/russian_roulette/zuolun_banji.skel"))
            put("jichui", activity.loadSkeletonData("spine/russian_roulette/zuolun_jichui.atlas", "spine/russian_roulette/zuolun_jichui.skel"))
            put("qiang", activity.loadSkeletonData("spine/russian_roulette/zuolun_qiang.atlas", "spine/russian_roulette/zuolun_qiang.skel"))
            put("reload", activity.loadSkeletonData("spine/russian_roulette/zuolun_huandan.atlas", "spine/russian_roulette/zuolun_huandan.skel"))
            put("bullet1", activity.loadSkeletonData("spine/russian_roulette/zidan.atlas", "spine/russian_roulette/zidan.skel"))
            put("bullet2", activity.loadSkeletonData("spine/russian_roulette/zidan.atlas", "spine/russian_roulette/zidan.skel"))
            put("bullet3", activity.loadSkeletonData("spine/russian_roulette/zidan.atlas", "spine/russian_roulette/zidan.skel"))
            put("bullet4", activity.loadSkeletonData("spine/russian_roulette/zidan.atlas", "spine/russian_roulette/zidan.skel"))
            put("bullet5", activity.loadSkeletonData("spine/russian_roulette/zidan.atlas", "spine/russian_roulette/zidan.skel"))
            put("bullet6", activity.loadSkeletonData("spine/russian_roulette/zidan.atlas", "spine/russian_roulette/zidan.skel"))
            put("gun", activity.loadSkeletonData("spine/russian_roulette/zuolun_huandan.atlas", "spine/russian_roulette/zuolun_huandan.skel"))
            // The effect skeleton's file name comes from WeaponCatalog.soundMode at this moment,
            // so a later mode change does not reload it here.
            put("effect", activity.loadSkeletonData("spine/russian_roulette/${WeaponCatalog.soundMode}.atlas", "spine/russian_roulette/${WeaponCatalog.soundMode}.skel"))
        }

        // The loader is attached to flSpine and given its listener before load, so both are
        // already in place when load runs.
        val spineLoader = SpineLoader(spineData).apply {
            attachTo(activity.viewBinding.flSpine)
            listener = DelegatingWrapper(activity)
        }
        val spineController = spineLoader.load(activity)
        // Later code reaches the Spine animations through this stored controller.
        activity.spineController = spineController

        val rvSceneList = activity.viewBinding.rvSceneList
        val sceneAdapter = activity.sceneAdapter
        // The adapter is attached before its items are set, so the list is bound when setItems and
        // setSelectedItem update it.
        rvSceneList.adapter = sceneAdapter
        // The camera scene is offered only on API 23 and up; older devices get the first five
        // scenes.
        val ids = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            listOf(
                R.drawable.iv_default,
                R.drawable.iv_battlefield,
                R.drawable.iv_jngl,
                R.drawable.iv_universe,
                R.drawable.iv_cyber,
                R.drawable.iv_camera
            )
        } else {
            listOf(
                R.drawable.iv_default,
                R.drawable.iv_battlefield,
                R.drawable.iv_jngl,
                R.drawable.iv_universe,
                R.drawable.iv_cyber
            )
        }
        // The list is copied into a new ArrayList before being handed to the adapter.
        sceneAdapter.setItems(ArrayList(ids))
        // Default is first in both lists, so this default selection exists on every API level.
        sceneAdapter.setSelectedItem(R.drawable.iv_default)

        // Each button gets its own handler, and the integer picks the action, from 0 for back to 6
        // for reload done. The same index must stay paired with the same view.
        activity.setClickAction(activity.viewBinding.ivBack, RouletteClickHandler(activity, 0))
        activity.setClickAction(activity.viewBinding.ivSetting, RouletteClickHandler(activity, 1))
        activity.setClickAction(activity.viewBinding.ivHelp, RouletteClickHandler(activity, 2))
        activity.setClickAction(activity.viewBinding.ivImmersive, RouletteClickHandler(activity, 3))
        activity.setClickAction(activity.viewBinding.ivSceneMenu, RouletteClickHandler(activity, 4))
        activity.setClickAction(activity.viewBinding.tvReload, RouletteClickHandler(activity, 5))
        activity.setClickAction(activity.viewBinding.tvReloadDone, RouletteClickHandler(activity, 6))
        // The load is launched, not awaited, so run returns before it finishes. Being in
        // lifecycleScope, it is cancelled when the activity is destroyed.
        activity.lifecycleScope.launch {
            RussianRouletteLoadCoroutine(activity)()
        }
        // The status bar is made transparent and then applied by init, which comes last.
        val immersionBar = ImmersionBar.with(activity)
        immersionBar.transparentStatusBar()
        immersionBar.init()
    }
}
