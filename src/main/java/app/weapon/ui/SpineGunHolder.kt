/*
 * Runs the action bar of the spine gun screen: a scene list, the shake and immersive toggles, an
 * effect dialog, a colour picker and a looping scene video. The constructor fills the scene
 * adapter, shows the saber-only views for a LightSaber, and sends colour picks to a save and a
 * glow sync on the lifecycle scope. Clicks flip a view's selected state, then move constraints,
 * log analytics and write flags. The shake flag is written to the activity's holder and to the
 * application, and `restoreSceneState` reads the application copy back on every resume. When
 * `lifecycleOwner` is null, no coroutine here is launched.
 */
package app.weapon.ui

import app.analytics.Analytics
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import app.core.AppHolder
import app.ui.ViewBindingHolder
import app.weapon.coroutine.UiStateCallback
import java.util.Arrays
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder.WeaponActionGroupViewHolderMAdapter as SpineActionAdapter
import app.notification.runOnce
import app.coroutine.CoroutineDispatch
import app.weapon.coroutine.spineGunLightSaberSync
import com.badlogic.gdx.graphics.Color
import ref.ParcelRef
import app.dialogs.ChangeEffectDialog
import app.common.ExecutorHolder
import kotlinx.coroutines.launch
import backend.SkeletonEntry as SpineData
import app.view.hide
import app.view.invisible
import app.view.isVisible
import app.view.show
import java.util.UUID

/**
 * The base holder's binding is bound to the same root view as `binding`, so `viewBinding` and
 * `binding` reach the same hierarchy.
 */
class SpineGunHolder(
    val binding: ActivitySpineGunBinding,
    val mWeapon: Weapon,
    val lifecycleOwner: LifecycleOwner?,
    val mActivity: SpineGunActivity,
    callback: UiStateCallback,
    val onPlayStart: ExecutorHolder,
    val onPlayEnd: ExecutorHolder
) : ViewBindingHolder<LayoutWeaponActivityActionBinding>(LayoutWeaponActivityActionBinding.bind(binding.root), lifecycleOwner) {
    /**
     * Built on first show, then the same dialog instance serves both ivSetting and
     * ivLightSaberEffect.
     */
    // The holder's parts under the names the scene, colour and effect helpers use
    val weapon: Weapon get() = mWeapon
    val activity: SpineGunActivity get() = mActivity
    val actionBinding: LayoutWeaponActivityActionBinding get() = viewBinding

    /**
     * Inside the lazy lambda `this` is the holder, so the dialog gets a `ParcelRef` to this holder
     * rather than to the activity.
     */
    val effectLazy: Lazy<ChangeEffectDialog> = lazy {
        ChangeEffectDialog(mActivity, mWeapon, ParcelRef(this))
    }

    init {
        SpineActionAdapter().apply {
            // Here `this` is the adapter, so scene taps reach the dispatcher together with the
            // adapter, the callback and this holder.
            listener = ClickDispatcher(this, callback, this@SpineGunHolder, 1)
            viewBinding.rvSceneList.adapter = this
            // The sixth scene is only offered from Android M on.
            setItems(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Arrays.asList(
                R.drawable.iv_default,
                R.drawable.iv_battlefield,
                R.drawable.iv_jngl,
                R.drawable.iv_universe,
                R.drawable.iv_cyber,
                R.drawable.iv_camera
            )
            else Arrays.asList(
                R.drawable.iv_default,
                R.drawable.iv_battlefield,
                R.drawable.iv_jngl,
                R.drawable.iv_universe,
                R.drawable.iv_cyber
            ))
            // The default scene starts selected, so the list shows a choice before the first tap.
            select(R.drawable.iv_default)
        }

        // The saber group is shown only for a LightSaber and hidden for every other weapon.
        if (mWeapon is LightSaber) {
            viewBinding.groupLightSaber.show()
        } else {
            viewBinding.groupLightSaber.hide()
        }
        // The tint on the plate is applied at once on the UI thread, while the save and the sync
        // wait for a lifecycle scope.
        viewBinding.chooseColorSeekBar.setOnColorChangeListener { color ->
            viewBinding.ivColorPlate.setColorFilter(color)
            // The picked colour is kept for this saber and lights its glow.
            lifecycleOwner?.lifecycleScope?.launch {
                WeaponSoundSaver(mWeapon, color).save()
                // `argb8888ToColor` unpacks the picked ARGB int into a fresh libGDX `Color`, which
                // the sync then receives.
                spineGunLightSaberSync(mActivity, Color().also { Color.argb8888ToColor(it, color) })
            }
        }
    }

    /**
     * Each call gets a new random UUID, so two skeletons built from the same files still have
     * different ids; both coordinates start at zero.
     */
    fun createHuoxingSpineData(): SpineData =
        SpineData(
            UUID.randomUUID().toString(),
            0f,
            0f,
            "spine/lightsaber/huoxing.atlas",
            "spine/lightsaber/huoxing.json"
        )

    /**
     * The name picks the asset pair. For example, `"abc"` gives `spine/lightsaber/abc.atlas` and
     * `spine/lightsaber/abc.json`.
     */
    fun createSpineData(str: String): SpineData =
        SpineData(
            UUID.randomUUID().toString(),
            0f,
            0f,
            "spine/lightsaber/$str.atlas",
            "spine/lightsaber/$str.json"
        )

    companion object {
        // The two skeleton builders above, as the effect and spark loaders call them
        @JvmStatic
        fun createSpineData(holder: SpineGunHolder, str: String): SpineData = holder.createSpineData(str)

        @JvmStatic
        fun createHuoxingSpineData(holder: SpineGunHolder): SpineData = holder.createHuoxingSpineData()
    }

    override fun onStateChanged(source: LifecycleOwner, targetState: Lifecycle.State) {
        super.onStateChanged(source, targetState)
        // `isAtLeast(RESUMED)` holds only for RESUMED, so the restore runs on each return to the
        // foreground and not on earlier states.
        if (targetState.isAtLeast(Lifecycle.State.RESUMED)) {
            restoreSceneState()
        }
    }

    /**
     * These views have clicks routed to `onClickView`. `ivTimer` is not in the array, so it is
     * only moved by the immersive toggle and never clicked through here.
     */
    override fun getClickableViews(): Array<View> =
        viewBinding.run { arrayOf(ivShake, ivSceneMenu, ivSetting, ivImmersive, ivBack, ivLightSaberEffect, ivBgColorPlate, ivResetColorChoose) }

    fun playVideoResource(@RawRes id: Int) {
        binding.vvScene.run {
            // Stopping first lets the new URI replace a clip that is already running.
            if (isPlaying) {
                stopPlayback()
            }

            setVideoURI(Uri.parse("android.resource://${AppHolder.currentApplication.packageName}/$id"))
            start()
            show()
            // Restarting on completion makes the scene loop until another clip replaces it.
            setOnCompletionListener {
                start()
            }
        }
    }

    fun restoreSceneState() {
        try {
            val videoView = binding.vvScene
            // A paused video restarts only when it is visible, so a scene that was never shown
            // stays stopped.
            if (videoView.isVisible() && !binding.vvScene.isPlaying) {
                binding.vvScene.start()
            }

            viewBinding.run {
                // The toggle is re-read from the application flag that the shake click writes: the
                // saber flag for a LightSaber, the weapon flag otherwise.
                ivShake.isSelected = when (mWeapon) {
                    is LightSaber -> AppHolder.currentApplication.lightSaberShake
                    else -> AppHolder.currentApplication.weaponShake
                }
            }
        } catch (e: Exception) {
            // Any failure while restoring is printed and swallowed, so a resume never crashes on
            // it.
            e.printStackTrace()
        }
    }

    override fun onClickView(view: View) {
        viewBinding.also { actionBinding ->
            when (view) {
                // The new selected state chooses the whole branch. Selected sets `pendingRestore`,
                // reloads the spine with `true` and moves the back, timer and setting buttons;
                // deselected reverses each of these.
                actionBinding.ivImmersive -> {
                    actionBinding.ivImmersive.isSelected = !actionBinding.ivImmersive.isSelected
                    // The transition must start before the layout params change, or the moves
                    // below would snap instead of animate.
                    TransitionManager.beginDelayedTransition(binding.root)
                    if (actionBinding.ivImmersive.isSelected) {
                        mActivity.weaponViewHolder.pendingRestore = true
                        mActivity.viewModel.loadSpine(mActivity, mActivity.weapon, true, mActivity.viewBinding.flSpine)
                        Analytics.logEvent("use_control_click", "hide_on")
                        (actionBinding.ivBack.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.endToStart = R.id.iv_setting
                            params.startToStart = ConstraintLayout.LayoutParams.UNSET
                            actionBinding.ivBack.layoutParams = params
                        }
                        (actionBinding.ivTimer.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.startToStart = ConstraintLayout.LayoutParams.UNSET
                            params.endToStart = R.id.iv_setting
                            actionBinding.ivTimer.layoutParams = params
                        }
                        (actionBinding.ivSetting.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.startToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                            actionBinding.ivSetting.layoutParams = params
                        }
                    } else {
                        mActivity.weaponViewHolder.pendingRestore = false
                        mActivity.viewModel.loadSpine(mActivity, mActivity.weapon, false, mActivity.viewBinding.flSpine)
                        Analytics.logEvent("use_control_click", "hide_off")
                        (actionBinding.ivBack.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.endToStart = ConstraintLayout.LayoutParams.UNSET
                            // The back button is anchored to the parent's start again, and its
                            // link to the setting button is cleared.
                            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            actionBinding.ivBack.layoutParams = params
                        }
                        (actionBinding.ivTimer.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.startToStart = R.id.cl_bottom
                            params.endToEnd = R.id.cl_bottom
                            params.endToStart = ConstraintLayout.LayoutParams.UNSET
                            actionBinding.ivTimer.layoutParams = params
                        }
                        (actionBinding.ivSetting.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.startToEnd = ConstraintLayout.LayoutParams.UNSET
                            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            actionBinding.ivSetting.layoutParams = params
                        }
                    }
                }
                // The effect dialog is shown inside `runOnce` with 500 ms. `ivLightSaberEffect`
                // below shows the same lazy instance without this wrapper.
                actionBinding.ivSetting -> runOnce(500L) {
                    effectLazy.value.show()
                }
                actionBinding.ivSceneMenu -> {
                    Analytics.logEvent("use_control_click", "scene")
                    // When selected, the list is centred on `iv_scene`. When deselected, its start
                    // is tied to the parent's end and both `iv_scene` links are cleared.
                    actionBinding.ivSceneMenu.isSelected = !actionBinding.ivSceneMenu.isSelected
                    (viewBinding.rvSceneList.parent as? ViewGroup)?.let {
                        TransitionManager.beginDelayedTransition(it)
                    }
                    (viewBinding.rvSceneList.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                        if (actionBinding.ivSceneMenu.isSelected) {
                            params.startToEnd = ConstraintLayout.LayoutParams.UNSET
                            params.startToStart = R.id.iv_scene
                            params.endToEnd = R.id.iv_scene
                        } else {
                            params.startToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            params.startToStart = ConstraintLayout.LayoutParams.UNSET
                            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        }
                        viewBinding.rvSceneList.layoutParams = params
                    }
                }
                actionBinding.ivShake -> {
                    actionBinding.ivShake.isSelected = !actionBinding.ivShake.isSelected
                    // The activity's holder is updated at once, and the application flag below
                    // keeps the choice for `restoreSceneState`.
                    mActivity.weaponViewHolder.shakeEnabled = actionBinding.ivShake.isSelected
                    if (actionBinding.ivShake.isSelected) {
                        Analytics.logEvent("use_control_click", "shake_on")
                    } else {
                        Analytics.logEvent("use_control_click", "shake_off")
                    }
                    AppHolder.currentApplication.apply {
                        val enable = actionBinding.ivShake.isSelected
                        when (mWeapon) {
                            is LightSaber -> lightSaberShake = enable
                            else -> weaponShake = enable
                        }
                    }
                }
                // Back is forwarded only when the view context is a SpineGunActivity; with any
                // other context nothing happens.
                actionBinding.ivBack -> (context as? SpineGunActivity)?.onBackPressed()
                actionBinding.ivLightSaberEffect -> effectLazy.value.show()
                actionBinding.ivBgColorPlate -> viewBinding.run {
                    groupGuideLightSaber.invisible()
                    // The panel toggles between VISIBLE and INVISIBLE, never GONE, so it keeps its
                    // layout space while hidden.
                    conColorChoose.run { visibility = if (isVisible()) View.INVISIBLE else View.VISIBLE }
                    lifecycleOwner?.lifecycleScope?.launch {
                        ColorChooseCheck(this@SpineGunHolder)
                    }
                }
                actionBinding.ivResetColorChoose -> {
                    // `ResetDefaultsCoroutine` and `chooseColor` each need a lifecycle scope and
                    // are skipped without one. The plate and card visibility between them is set
                    // right away, whatever the scope.
                    lifecycleOwner?.lifecycleScope?.let { CoroutineDispatch.launch(it, ResetDefaultsCoroutine(2, null)) }
                    viewBinding.ivColorPlate.visibility = View.VISIBLE
                    // The colour card is set to GONE so it gives up its space, while the plate
                    // shows again.
                    viewBinding.cvColorChoose.visibility = View.GONE
                    lifecycleOwner?.lifecycleScope?.let { CoroutineDispatch.launchIn(it) { chooseColor() } }
                }
            }
        }
    }
}
