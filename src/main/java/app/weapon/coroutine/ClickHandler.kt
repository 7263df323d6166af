/*
 * Runs one of eleven click or callback actions chosen by kind, casting first and second to the
 * types that action expects. A kind paired with the wrong argument types fails with
 * ClassCastException at its first cast. Most cases compare the clicked view by reference with
 * views of a view binding, then log an analytics event and navigate, dismiss a dialog, request a
 * permission or restart an ad-driven timer. Every case returns Unit except kind 6, which returns
 * an unstarted ObjectAnimator.
 */
package app.weapon.coroutine

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import app.weapon.action.SimpleAction
import app.weapon.action.TargetAction
import app.ads.FirebaseLazy
import app.analytics.Analytics
import app.weapon.callback.PermissionRequesterCompat
import app.ads.AdPlacements
import app.view.ViewUtils
import app.weapon.permission.PermissionArrayUtils
import app.weapon.permission.PermissionIntents
import app.weapon.permission.PermissionRequestFragment
import app.dialogs.AnimatorCallback
import app.dialogs.ChangeEffectDialog
import app.dialogs.NotificationDialog
import app.dialogs.RewardDialog
import app.dialogs.rewardUiUpdater
import app.weapon.ui.WeaponController
import app.weapon.ui.SpineTransparentControlHolder
import app.weapon.ui.WeaponActionViewHolder
import app.weapon.ui.BombControlBase

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityMainBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogChangeLightSaberEffectBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogNotificationBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogUnlockBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SettingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder.WeaponActionGroupViewHolderMAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click and callback actions selected by [kind].
 *
 * @param kind      Which action to execute
 * @param first     First captured value (e.g. the clicked view, an adapter, a holder or a callback)
 * @param second    Second captured value (e.g. the activity, a dialog, a binding, a holder or a position)
 */
class ClickHandler(
    private val kind: Int,
    private val first: Any,
    private val second: Any?
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val activity = second as MainActivity
                // Kind 0 handles clicks on MainActivity: the clicked view is compared by reference
                // with three views of the main binding, and a view that matches none of them does
                // nothing.
                val ivTitleSetting: View = (activity.viewBinding as ActivityMainBinding).layoutMainTitle.ivTitleSetting
                val view = first as View
                if (view == ivTitleSetting) {
                    Analytics.logEvent("machine_page_click", "Settings")
                    // The settings target depends on the current tab: tab 0 opens settings for one
                    // weapon and any other tab opens them for another, each looked up by a fixed
                    // name id.
                    if (activity.lastTabIndex == 0) {
                        val weapon = Weapon.findByNameId(2131821243)
                        // If the lookup returns null, no screen opens, though the click has
                        // already been logged above.
                        if (weapon != null) {
                            val bundle = Bundle()
                            bundle.putInt("IntentKeySetting", weapon.nameId)
                            val intent = android.content.Intent(activity, SettingActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent, null as Bundle?)
                        }
                    } else {
                        val weapon = Weapon.findByNameId(2131821230)
                        if (weapon != null) {
                            val bundle = Bundle()
                            bundle.putInt("IntentKeySetting", weapon.nameId)
                            val intent = android.content.Intent(activity, SettingActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent, null as Bundle?)
                        }
                    }
                } else if (view == (activity.viewBinding as ActivityMainBinding).btPlayGames) {
                    Analytics.logEvent("games_bar_click", "play")
                    // Selects the tab at index 1; getTabAt returns null when the layout has fewer
                    // than two tabs, and then only the float bar is hidden.
                    val tabAt = (activity.viewBinding as ActivityMainBinding).tabLayout.getTabAt(1)
                    if (tabAt != null) {
                        tabAt.select()
                    }
                    (activity.viewBinding as ActivityMainBinding).conFloatBar.setVisibility(8)
                } else if (view == (activity.viewBinding as ActivityMainBinding).ivCloseFloatBar) {
                    // Closing hides the float bar (visibility 8 is View.GONE) without changing
                    // tabs.
                    Analytics.logEvent("games_bar_click", "close")
                    (activity.viewBinding as ActivityMainBinding).conFloatBar.setVisibility(8)
                }

                return Unit
            }
            1 -> {
                // Kind 1: second is the adapter position to select, boxed as Int.
                Analytics.logEvent("russian_roulette_click", "trans_no")
                (first as RussianRouletteAdapter).selectItem(second as Int)
                return Unit
            }
            2 -> {
                // Kind 2 dismisses the effect dialog when either its close icon or its root layout
                // is the clicked view; other views are ignored.
                val dialog = second as ChangeEffectDialog
                val ivClose = (dialog.viewBinding as DialogChangeLightSaberEffectBinding).ivClose
                val view = first as View
                if (view == ivClose || view == (dialog.viewBinding as DialogChangeLightSaberEffectBinding).clRoot) {
                    dialog.dismiss()
                }
                return Unit
            }
            3 -> {
                val dialog = second as NotificationDialog
                val tvEnable = (dialog.viewBinding as DialogNotificationBinding).tvEnable
                val view = first as View
                // Kind 3: the enable button logs the dialog's count with the event and then
                // requests POST_NOTIFICATIONS.
                if (view == tvEnable) {
                    Analytics.logEvent("notification_click", "allow_our," + dialog.count)
                    val targetAction = TargetAction(dialog, 12)
                    val simpleAction = SimpleAction(8)
                    val activity = dialog.activity
                    val requester = PermissionRequesterCompat(targetAction, simpleAction)
                    val permissions = PermissionArrayUtils.toPermissionList(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS))
                    // When toPermissionList returns an empty list, no runtime request is made;
                    // instead the intent from PermissionIntents.createIntent is started through a
                    // separate PermissionRequesterCompat built from the activity and 17.
                    if (permissions.isEmpty()) {
                        val intent = PermissionIntents.createIntent(activity)
                        PermissionIntents.startIntent(PermissionRequesterCompat(activity, 17), intent)
                    } else {
                        // Otherwise a headless PermissionRequestFragment carries the list under
                        // "request_permissions" and reports to requester, which wraps the
                        // TargetAction and SimpleAction built above.
                        val fragment = PermissionRequestFragment(0)
                        val bundle = Bundle()
                        bundle.putStringArrayList("request_permissions", permissions)
                        fragment.arguments = bundle
                        // Retaining the instance keeps the fragment, and with it the callback,
                        // across configuration changes while the request is pending.
                        fragment.setRetainInstance(true)
                        fragment.requestFlag = true
                        fragment.callback = requester
                        // The fragment has no view and uses its own toString as its tag;
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // has saved its state, where commit would throw.
                        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss()
                    }
                } else if (view == (dialog.viewBinding as DialogNotificationBinding).ivClose || view == (dialog.viewBinding as DialogNotificationBinding).tvNotNow) {
                    // The close icon and "not now" both log a deny event with the count and then
                    // dismiss the dialog.
                    Analytics.logEvent("notification_click", "deny_our," + dialog.count)
                    dialog.dismiss()
                } else if (view == (dialog.viewBinding as DialogNotificationBinding).clRoot) {
                }

                return Unit
            }
            4 -> {
                val dialog = second as RewardDialog
                val ivBtnBg = (dialog.viewBinding as DialogUnlockBinding).ivBtnBg
                val view = first as View
                if (view == ivBtnBg) {
                    // Kind 4 acts only when the button label equals one of two string resources;
                    // with any other label the click does nothing.
                    val text: CharSequence = (dialog.viewBinding as DialogUnlockBinding).tvBtn.getText()
                    val activity = dialog.activity
                    if (text == activity.getString(2131821214) || text == activity.getString(2131821089)) {
                        dialog.adShown = false
                        val job = dialog.job
                        if (job != null) {
                            // Cancelling the previous job first keeps repeated clicks from
                            // stacking several rewardUiUpdater coroutines started here.
                            job.cancel(null)
                        }

                        // The UNLOCK ad load is requested before the new updater starts, and the
                        // new job is stored on the dialog so the next click can cancel it.
                        FirebaseLazy.getInstance().loadAd(activity, AdPlacements.UNLOCK)
                        dialog.job = activity.lifecycleScope.launch(Dispatchers.Main) { rewardUiUpdater(dialog) }
                    }
                } else if (view == (dialog.viewBinding as DialogUnlockBinding).ivClose) {
                    dialog.dismiss()
                }

                return Unit
            }
            5 -> {
                val holder = first as BombControlBase
                // Kind 5 ends firing: resetState runs asynchronously on the holder's scope, while
                // the click views are re-enabled at once without waiting for resetState.
                holder.isFiring = false
                holder.scope.launch { holder.resetState() }
                val binding = second as ActivityWeaponBinding
                binding.viewClick2.setEnabled(true)
                binding.faivBoom.setEnabled(true)
                binding.faivBoom.setClickable(true)
                return Unit
            }
            6 -> {
                val holder = first as WeaponController
                // Kind 6 builds a small swing: with repeat count 1 and repeat mode 2 (REVERSE),
                // the gun parent turns from 0 to 2 degrees and back, so the whole swing lasts
                // twice consecutiveInterval, e.g. 2 × 100 ms = 200 ms.
                val animator = ObjectAnimator.ofFloat(holder.gunParent, "rotation", 0.0f, 2.0f)
                animator.setRepeatCount(1)
                animator.setRepeatMode(2)
                animator.setDuration((second as MechanicalGun).consecutiveInterval)
                animator.addListener(AnimatorCallback(holder, 1))
                // The animator is returned unstarted with its listener attached, so the caller
                // decides when to start it.
                return animator
            }
            7 -> {
                (first as UiStateCallback).invoke(true)
                // Kind 7 first calls the UI state callback with true, then stops and hides the
                // scene video only if it is playing; a video that is not playing is left as it is.
                Analytics.logEvent("use_control_click", "transparent")
                val holder = second as WeaponActionViewHolder
                if (holder.activityBinding.vvScene.isPlaying()) {
                    val binding = holder.activityBinding
                    binding.vvScene.stopPlayback()
                    val vvScene = binding.vvScene
                    ViewUtils.hide(vvScene)
                }

                return Unit
            }
            8 -> {
                // Kinds 8 and 10 do the same thing: log the event and select the adapter item at
                // position second.
                Analytics.logEvent("use_control_click", "trans_no")
                (first as WeaponActionGroupViewHolderMAdapter).selectItem(second as Int)
                return Unit
            }
            9 -> {
                (first as UiStateCallback).invoke(true)
                Analytics.logEvent("use_control_click", "transparent")
                // Kind 9 repeats kind 7's flow on a SpineTransparentControlHolder, whose binding
                // holds the scene video.
                val holder = second as SpineTransparentControlHolder
                if (holder.binding.vvScene.isPlaying()) {
                    val binding = holder.binding
                    binding.vvScene.stopPlayback()
                    val vvScene = binding.vvScene
                    ViewUtils.hide(vvScene)
                }

                return Unit
            }
            10 -> {
                Analytics.logEvent("use_control_click", "trans_no")
                (first as WeaponActionGroupViewHolderMAdapter).selectItem(second as Int)
                return Unit
            }
            // The shrinker had merged an SDK case here; no app caller passes any other kind.
            else -> return Unit
        }
    }
}
