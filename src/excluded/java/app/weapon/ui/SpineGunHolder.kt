package app.weapon.ui

import analytics.Analytics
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
import application.AppHolder
import app.ui.ViewBindingHolder
import app.weapon.coroutine.UiStateCallback
import collection.Arrays2
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder.SpineActionAdapter
import common.runOnce
import coroutine.CoroutineDispatch
import app.dialogs.ChangeEffectDialog
import executor.ExecutorHolder
import extensions.dispatchState
import kotlinx.coroutines.launch
import spine.SpineData
import views.hide
import views.invisible
import views.isVisible
import views.show
import java.util.UUID

/**
 * Action bar holder bound to the same root as the activity binding. With a null lifecycleOwner,
 * every coroutine below is skipped.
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
    val effectLazy: Lazy<ChangeEffectDialog> = lazy {
        ChangeEffectDialog(mActivity, onPlayStart)
    }

    init {
        SpineActionAdapter().apply {
            // The adapter itself is handed on so the callback can update its selection.
            selectListener = { resId -> callback.onSceneSelected(this, this@SpineGunHolder, resId) }
            viewBinding.rvSceneList.adapter = this
            // The sixth scene is only offered from Android M on.
            setItems(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Arrays2.asList(
                R.drawable.ic_lightsaber_1,
                R.drawable.ic_lightsaber_2,
                R.drawable.ic_lightsaber_3,
                R.drawable.ic_lightsaber_4,
                R.drawable.ic_lightsaber_5,
                R.drawable.ic_lightsaber_6
            )
            else Arrays2.asList(
                R.drawable.ic_lightsaber_1,
                R.drawable.ic_lightsaber_2,
                R.drawable.ic_lightsaber_3,
                R.drawable.ic_lightsaber_4,
                R.drawable.ic_lightsaber_5
            ))
            // The first scene is preselected so the list never starts without a selection.
            select(R.drawable.ic_lightsaber_1)
        }

        // The light saber group appears only for LightSaber weapons. Other weapons keep it hidden.
        if (mWeapon is LightSaber) {
            lifecycleOwner?.lifecycleScope?.launch {
                viewBinding.run {
                    val array = arrayListOf(ivLargeLightSaber, ivLightSaber2, ivLightSaber3, ivLightSaber4, ivLightSaber5, ivLightSaber6)

                    // The level image is set only when the search yields a non-null index.
                    // Otherwise it keeps whatever it showed before.
                    FindLightSaberIndexCoroutine(array).deferred.await()?.let {
                        ivLightSaberLevel.setImageResource(LightSaberLevelDrawable(it))
                    }
                }
            }
            viewBinding.groupLightSaber.show()
        } else {
            viewBinding.groupLightSaber.hide()
        }
        viewBinding.chooseColorSeekBar.setOnColorChangeListener { color ->
            viewBinding.ivColorPlate.setColorFilter(color)
        }
    }

    /**
     * A fresh random id on every call keeps two instances of the same animation distinct.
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
     * The name picks both files, so "huoxing" gives spine/lightsaber/huoxing.atlas and
     * spine/lightsaber/huoxing.json, matching createHuoxingSpineData.
     */
    fun createSpineData(str: String): SpineData =
        SpineData(
            UUID.randomUUID().toString(),
            0f,
            0f,
            "spine/lightsaber/$str.atlas",
            "spine/lightsaber/$str.json"
        )

    override fun onStateChanged(source: LifecycleOwner, targetState: Lifecycle.State) {
        // The state is forwarded first, and the scene is restored only once RESUMED is reached.
        source.dispatchState(targetState)
        if (targetState.isAtLeast(Lifecycle.State.RESUMED)) {
            restoreSceneState()
        }
    }

    /**
     * Only the views listed here are routed to onClickView.
     */
    override fun getClickableViews(): Array<out View?> =
        viewBinding.run { arrayOf(ivShake, ivSceneMenu, ivSetting, ivImmersive, ivBack, ivLightSaberEffect, ivBgColorPlate, ivResetColorChoose) }

    fun playVideoResource(@RawRes id: Int) {
        binding.vvScene.run {
            // The running clip is stopped before the source is swapped.
            if (isPlaying) {
                stopPlayback()
            }

            // Raw resource URI built from the package name and id.
            setVideoURI(Uri.parse("android.resource://${AppHolder.currentApplication.packageName}/$id"))
            start()
            show()
            // Restarting on completion makes the clip loop until stopped.
            setOnCompletionListener {
                start()
            }
        }
    }

    fun restoreSceneState() {
        // Any failure here is printed and swallowed, so resuming cannot crash on it.
        try {
            val videoView = binding.vvScene
            // Playback resumes only if the view is shown but paused.
            if (videoView.isVisible() && !binding.vvScene.isPlaying) {
                binding.vvScene.start()
            }

            viewBinding.run {
                // Shake selection is read from app-wide flags, one for light sabers and one for
                // all other weapons.
                ivShake.isSelected = when (mWeapon) {
                    is LightSaber -> AppHolder.currentApplication.lightSaberShake
                    else -> AppHolder.currentApplication.weaponShake
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClickView(view: View) {
        viewBinding.also { actionBinding ->
            when (view) {
                actionBinding.ivImmersive -> {
                    // The toggled selection drives pendingRestore, loadSpine and the layout side
                    // together.
                    actionBinding.ivImmersive.isSelected = !actionBinding.ivImmersive.isSelected
                    // Must run before the layout params change so the moves animate.
                    TransitionManager.beginDelayedTransition(binding.root)
                    if (actionBinding.ivImmersive.isSelected) {
                        mActivity.weaponViewHolder.pendingRestore = true
                        mActivity.viewModel.loadSpine(mActivity, mActivity.weapon, true, mActivity.viewBinding.flSpine)
                        Analytics.logEvent("use_control_click", "hide_on")
                        (actionBinding.ivBack.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.endToStart = R.id.iv_setting
                            // Each old constraint is cleared with UNSET so only one anchor per
                            // side remains.
                            params.startToStart = ConstraintLayout.LayoutParams.UNSET
                            // Reassigning the params makes the view lay out again.
                            actionBinding.ivBack.layoutParams = params
                        }
                        (actionBinding.ivTimer.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.startToStart = ConstraintLayout.LayoutParams.UNSET
                            params.endToStart = R.id.iv_setting
                            actionBinding.ivTimer.layoutParams = params
                        }
                        (actionBinding.ivSetting.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.startToEnd = R.id.iv_setting
                            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                            actionBinding.ivSetting.layoutParams = params
                        }
                    } else {
                        mActivity.weaponViewHolder.pendingRestore = false
                        mActivity.viewModel.loadSpine(mActivity, mActivity.weapon, false, mActivity.viewBinding.flSpine)
                        Analytics.logEvent("use_control_click", "hide_off")
                        (actionBinding.ivBack.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.endToStart = ConstraintLayout.LayoutParams.UNSET
                            params.startToStart = R.id.iv_setting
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
                            params.endToEnd = R.id.iv_setting
                            actionBinding.ivSetting.layoutParams = params
                        }
                    }
                }
                actionBinding.ivSetting -> runOnce(500L) {
                    effectLazy.value.show()
                }
                actionBinding.ivSceneMenu -> {
                    Analytics.logEvent("use_control_click", "scene")
                    actionBinding.ivSceneMenu.isSelected = !actionBinding.ivSceneMenu.isSelected
                    (viewBinding.rvSceneList.parent as? ViewGroup)?.let {
                        // The transition is started on the parent so the sibling moves animate
                        // too.
                        TransitionManager.beginDelayedTransition(it)
                    }
                    (viewBinding.rvSceneList.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                        if (actionBinding.ivSceneMenu.isSelected) {
                            // When open, the list is centred under iv_scene.
                            params.startToEnd = ConstraintLayout.LayoutParams.UNSET
                            params.startToStart = R.id.iv_scene
                            params.endToEnd = R.id.iv_scene
                        } else {
                            // When closed, the list's start sits at the parent's end edge, outside
                            // the visible area.
                            params.startToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            params.startToStart = ConstraintLayout.LayoutParams.UNSET
                            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        }
                        viewBinding.rvSceneList.layoutParams = params
                    }
                }
                actionBinding.ivShake -> {
                    actionBinding.ivShake.isSelected = !actionBinding.ivShake.isSelected
                    // The holder and the persisted flag both get the new state, and
                    // restoreSceneState reads that flag back.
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
                actionBinding.ivBack -> (context as? SpineGunActivity)?.onBackPressed()
                actionBinding.ivLightSaberEffect -> effectLazy.value.show()
                actionBinding.ivBgColorPlate -> viewBinding.run {
                    groupGuideLightSaber.invisible()
                    // INVISIBLE rather than GONE keeps the panel's space in the layout.
                    conColorChoose.run { visibility = if (isVisible()) View.INVISIBLE else View.VISIBLE }
                    lifecycleOwner?.lifecycleScope?.launch {
                        ColorChooseCheck()
                    }
                }
                actionBinding.ivResetColorChoose -> {
                    // Each dispatch is skipped when there is no lifecycleOwner.
                    lifecycleOwner?.lifecycleScope?.let { CoroutineDispatch.dispatch(it, ResetDefaultsCoroutine()) }
                    viewBinding.ivColorPlate.visibility = View.VISIBLE
                    viewBinding.cvColorChoose.visibility = View.GONE
                    lifecycleOwner?.lifecycleScope?.let { CoroutineDispatch.dispatch(it, ChooseColorCoroutine2(this@SpineGunHolder)) }
                }
            }
        }
    }
}
