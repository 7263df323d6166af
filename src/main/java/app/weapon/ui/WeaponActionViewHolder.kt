/*
 * Drives the weapon screen's control bar: it fills the scene list, handles taps on the shake,
 * scene menu, setting, immersive and back buttons, and plays scene videos in the activity's video
 * view. Taps on those buttons arrive in onClickView, and the immersive and scene menu buttons
 * change layout by editing ConstraintLayout params inside a delayed transition, so the change
 * animates. The shake toggle writes WeaponApplication.instance.shakeEnabled, and restoreState
 * reads it back on each RESUMED transition, together with restarting a visible but stopped video.
 */
package app.weapon.ui

import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.transition.TransitionManager

import app.analytics.Analytics
import app.notification.runOnce
import app.ui.ViewBindingHolder
import app.view.ViewUtils
import app.weapon.coroutine.LoopVideoListener
import app.weapon.coroutine.UiStateCallback
import app.weapon.coroutine.WeaponActionProvider
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder.WeaponActionGroupViewHolderMAdapter

class WeaponActionViewHolder(
    val activityBinding: ActivityWeaponBinding,
    binding: LayoutWeaponActivityActionBinding,
    val mWeapon: Weapon,
    owner: LifecycleOwner,
    stateProvider: UiStateCallback,
    val soundActionListener: WeaponActionProvider,
    val recoilActionListener: WeaponActionProvider
) : ViewBindingHolder<LayoutWeaponActivityActionBinding>(binding, owner) {

    /**
     * Sets up the scene list before the first frame: item clicks go through a ClickDispatcher that
     * gets the adapter, the state callback and this holder.
     */
    init {
        val adapter = WeaponActionGroupViewHolderMAdapter()
        adapter.listener = ClickDispatcher(adapter, stateProvider, this, 0)
        viewBinding().rvSceneList.adapter = adapter
        // Below API 23 (M) the list gets only the first five ids; the sixth is offered only from M
        // upward.
        adapter.setItems(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) arrayOf(
                2131231671,
                2131231670,
                2131231672,
                2131231674,
                2131231669,
                2131231673
            ).asList()
            else
                arrayOf(
                    2131231671,
                    2131231670,
                    2131231672,
                    2131231674,
                    2131231669
                ).asList()
        )
        // Preselects the first id in the list, so the list never opens with nothing selected.
        adapter.select(2131231671)
    }

    override fun onStateChanged(source: LifecycleOwner, targetState: Lifecycle.State) {
        super.onStateChanged(source, targetState)
        // Only RESUMED triggers a restore. Every transition is still forwarded to the base holder.
        if (targetState.isAtLeast(Lifecycle.State.RESUMED)) {
            restoreState()
        }
    }

    /**
     * Lists the five views that onClickView handles. ivTimer is not among them, so its constraints
     * change only as a side effect of the immersive toggle.
     */
    override fun clickableViews(): Array<View> {
        val binding = viewBinding()
        return arrayOf(
            binding.ivShake,
            binding.ivSceneMenu,
            binding.ivSetting,
            binding.ivImmersive,
            binding.ivBack
        )
    }

    fun playSceneVideo(id: Int) {
        val videoView = activityBinding.vvScene
        // Playback is stopped before the new URI is set, so a running video doesn't keep playing
        // through the switch.
        if (videoView.isPlaying) {
            videoView.stopPlayback()
        }
        videoView.setVideoURI(Uri.parse("android.resource://${WeaponApplication.instance.packageName}/$id"))
        videoView.start()
        ViewUtils.visible(videoView)
        // The completion listener is attached after start. It is replaced on every call, so only
        // the latest one is active.
        videoView.setOnCompletionListener(LoopVideoListener(videoView, 1))
    }

    /**
     * Restarts the video only if it is visible and not already playing, so a video view that was
     * never shown stays idle. It also syncs the shake icon with the app-wide flag.
     */
    fun restoreState() {
        val activityBinding = activityBinding
        try {
            activityBinding.vvScene.run {
                if (ViewUtils.isVisible(this)) {
                    if (!isPlaying) start()
                }
            }
            viewBinding().ivShake.isSelected = WeaponApplication.instance.shakeEnabled
            viewBinding().ivShake.isSelected
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches the tapped view by identity against the binding's views; any other view falls
     * through to the no-op branch.
     */
    override fun onClickView(view: View) {
        val binding = viewBinding()
        when {
            view == binding.ivImmersive -> {
                binding.ivImmersive.run {
                    isSelected = !isSelected
                }
                // The transition must begin before the params change, otherwise the new positions
                // would jump in place instead of animating.
                TransitionManager.beginDelayedTransition(activityBinding.root)
                if (binding.ivImmersive.isSelected) {
                    Analytics.logEvent("use_control_click", "hide_on")
                    // Each block mutates the existing params and reassigns them, because
                    // reassignment is what makes the view lay out again. A view whose params are
                    // not ConstraintLayout.LayoutParams is left unchanged by the as? cast.
                    activityBinding.layoutGunParent.run {
                        layoutParams.let {
                            it as? ConstraintLayout.LayoutParams
                        }?.apply {
                            // Immersive on: the gun container stretches from the parent top down
                            // to a fixed sibling. The opposite anchor of each edge is unset so
                            // every edge keeps a single constraint.
                            bottomToBottom = 2131362742
                            topToTop = ConstraintSet.PARENT_ID
                            topToBottom = ConstraintSet.UNSET
                            bottomToTop = ConstraintSet.UNSET
                        }?.let {
                            layoutParams = it
                        }
                    }
                    binding.ivBack.run {
                        layoutParams.let {
                            it as? ConstraintLayout.LayoutParams
                        }?.apply {
                            // Back and timer end where the anchor id starts, and setting begins
                            // where it ends, grouping the three around that one view.
                            endToStart = 2131362761
                            startToStart = ConstraintSet.UNSET
                        }?.let {
                            layoutParams = it
                        }
                    }
                    binding.ivTimer.run {
                        layoutParams.let {
                            it as? ConstraintLayout.LayoutParams
                        }?.apply {
                            startToStart = ConstraintSet.UNSET
                            endToStart = 2131362761
                        }?.let {
                            layoutParams = it
                        }
                    }
                    binding.ivSetting.run {
                        layoutParams.let {
                            it as? ConstraintLayout.LayoutParams
                        }?.apply {
                            startToEnd = 2131362761
                            endToEnd = ConstraintSet.UNSET
                        }?.let {
                            layoutParams = it
                        }
                    }
                } else {
                    Analytics.logEvent("use_control_click", "hide_off")
                    activityBinding.layoutGunParent.run {
                        layoutParams.let {
                            it as? ConstraintLayout.LayoutParams
                        }?.apply {
                            // Immersive off: the gun container sits between two sibling views,
                            // below one and above the other.
                            bottomToTop = 2131362297
                            topToBottom = 2131362786
                            bottomToBottom = ConstraintSet.UNSET
                            topToTop = ConstraintSet.UNSET
                        }?.let {
                            layoutParams = it
                        }
                    }
                    binding.ivBack.run {
                        layoutParams.let {
                            it as? ConstraintLayout.LayoutParams
                        }?.apply {
                            endToStart = ConstraintSet.UNSET
                            // Back aligns its start with the anchor's start and setting aligns its
                            // end with the anchor's end. The timer gets start and end on the same
                            // id, which centers it horizontally on that view.
                            startToStart = 2131362761
                        }?.let {
                            layoutParams = it
                        }
                    }
                    binding.ivTimer.run {
                        layoutParams.let {
                            it as? ConstraintLayout.LayoutParams
                        }?.apply {
                            startToStart = 2131362244
                            endToEnd = 2131362244
                            endToStart = ConstraintSet.UNSET
                        }?.let {
                            layoutParams = it
                        }
                    }
                    binding.ivSetting.run {
                        layoutParams.let {
                            it as? ConstraintLayout.LayoutParams
                        }?.apply {
                            startToEnd = ConstraintSet.UNSET
                            endToEnd = 2131362761
                        }?.let {
                            layoutParams = it
                        }
                    }
                }
            }
            view == binding.ivSetting -> {
                // The sound action is passed to runOnce with 500L rather than invoked directly.
                runOnce(500L) {
                    soundActionListener.invoke()
                }
            }
            view == binding.ivSceneMenu -> {
                Analytics.logEvent("use_control_click", "scene")
                binding.ivSceneMenu.run {
                    isSelected = !isSelected
                }
                // The transition is started on the list's parent only when that parent is a
                // ViewGroup, since beginDelayedTransition needs one.
                if (viewBinding().rvSceneList.parent is ViewGroup) {
                    TransitionManager.beginDelayedTransition(viewBinding().rvSceneList.parent as ViewGroup)
                }
                viewBinding().rvSceneList.layoutParams
                    .let {
                        it as? ConstraintLayout.LayoutParams
                    }?.apply {
                        if (binding.ivSceneMenu.isSelected) {
                            startToEnd = ConstraintSet.UNSET
                            // When the menu is open, the list's start and end both point at one
                            // id, centering it on that view.
                            startToStart = 2131362265
                            endToEnd = 2131362265
                        } else {
                            // Anchored past the parent's end so the list slides out of view
                            startToEnd = ConstraintSet.PARENT_ID
                            startToStart = ConstraintSet.UNSET
                            endToEnd = ConstraintSet.UNSET
                        }
                    }?.let {
                        viewBinding().rvSceneList.layoutParams = it
                    }

            }
            view == binding.ivShake -> {
                binding.ivShake.run {
                    isSelected = !isSelected
                }
                if (binding.ivShake.isSelected) {
                    Analytics.logEvent("use_control_click", "shake_on")
                } else {
                    Analytics.logEvent("use_control_click", "shake_off")
                }
                // This app-wide flag is what restoreState reads on resume, so the shake choice
                // holds after leaving the screen and coming back.
                WeaponApplication.instance.shakeEnabled = binding.ivShake.isSelected

            }
            // Back is forwarded only when the holder's context is a WeaponActivity; in any other
            // context the tap does nothing.
            view == binding.ivBack -> {
                (context as? WeaponActivity)?.onBackPressed()
            }
            else -> Unit
        }
    }
}
