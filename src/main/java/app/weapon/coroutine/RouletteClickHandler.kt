/*
 * Handles clicks on the Russian roulette screen by the action code fixed at construction: back,
 * settings, help, immersive toggle, scene menu, reload ad, or finishing a reload. Because the
 * class is a plain (View) -> Unit, one class can back several buttons with different codes. The
 * reload-finish branch changes shared activity state. It sets the reload flags, blocks touch and
 * rebuilds the six bullet slots from bulletLoaded while marking bulletFired. It then posts
 * follow-up tasks on the activity handler at fixed delays.
 */
package app.weapon.coroutine

import app.ads.PermissionAction2
import app.analytics.Analytics as EventLogger
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.transition.TransitionManager
import callback.ReloadAdCallback
import app.notification.AlphaUpdateListener
import app.notification.FadeScaleUpdateListener
import app.notification.TextViewFadeListener
import app.weapon.parcel.WeaponCreator
import app.task.DispatchTask
import app.media.setEmptyTrack
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SettingActivity
import kotlin.jvm.internal.Ref
import java.util.Random

class RouletteClickHandler(
    private val activity: RussianRouletteActivity,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Codes 0 to 5 pick a branch; any other value falls through to the reload-finish branch.
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                EventLogger.logEvent("russian_roulette_click", "settings")
                val weapon = WeaponCreator.createWeapon(2131821224)
                // Settings opens only when createWeapon returns a weapon for this id; otherwise
                // the click does nothing.
                if (weapon != null) {
                    val intent = Intent(activity, SettingActivity::class.java)
                    intent.putExtra("IntentKeySetting", weapon.nameId)
                    intent.putExtra("IsFromRussianRoulette", true)
                    // Request code 1001 identifies this launch when the settings result comes back
                    // to the activity.
                    activity.startActivityForResult(intent, 1001)
                }
            }
            2 -> {
                EventLogger.logEvent("russian_roulette_click", "help")
                // hideSceneMenu runs only while the scene menu icon is in the selected state.
                if (activity.viewBinding.ivSceneMenu.isSelected) {
                    activity.hideSceneMenu()
                }
                activity.closeDialogs()
                activity.spineController?.let { activity.attachSpineController(it) }
                activity.refreshScene()
            }
            3 -> {
                // The icon is toggled first because its new selected state decides below whether
                // the controls hide or show.
                activity.viewBinding.ivImmersive.setSelected(
                    !activity.viewBinding.ivImmersive.isSelected
                )
                // Starts a delayed transition on the root so that layout changes in this frame are
                // animated.
                TransitionManager.beginDelayedTransition(activity.viewBinding.root)
                val hide = if (activity.viewBinding.ivImmersive.isSelected) {
                    EventLogger.logEvent("russian_roulette_click", "hide_on")
                    if (activity.viewBinding.ivSceneMenu.isSelected) {
                        activity.hideSceneMenu()
                    }
                    true
                } else {
                    EventLogger.logEvent("russian_roulette_click", "hide_off")
                    false
                }
                val list = listOf(
                    activity.viewBinding.ivBack,
                    activity.viewBinding.ivSetting,
                    activity.viewBinding.ivHelp,
                    activity.viewBinding.ivSceneMenu,
                    activity.viewBinding.tvReload
                )
                for (view in list) {
                    // hidden position: slid out past the left edge
                    val hiddenX = -view.width.toFloat() - 50.0f
                    // Hiding animates from 0 to hiddenX and showing from hiddenX to 0; for a 120
                    // px wide view, hiddenX is -170, which moves the view fully past the left
                    // edge. The width is read at click time.
                    val slideAnimator = ObjectAnimator.ofFloat(
                        view,
                        "translationX",
                        if (hide) 0.0f else hiddenX,
                        if (hide) hiddenX else 0.0f
                    )
                    slideAnimator.duration = 300L
                    slideAnimator.start()
                }
            }
            4 -> {
                activity.hideSceneMenu()
            }
            5 -> {
                EventLogger.logEvent("russian_roulette_click", "reload")
                val reloadCallback = ReloadAdCallback(activity, 12)
                // lazily create the shared instance
                if (PermissionAction2.instance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating an instance.
                    synchronized(PermissionAction2::class.java) {
                        if (PermissionAction2.instance == null) {
                            PermissionAction2.instance = PermissionAction2(0)
                        }
                    }
                }
                PermissionAction2.instance!!.show(activity, "Inter_RussianRouletteReload", reloadCallback)
            }
            else -> {
                // Clicks that arrive while a reload is running are ignored; isReloading is set
                // just below, before any animation starts.
                if (activity.isReloading) return
                EventLogger.logEvent("russian_roulette_reload_click", "done")
                activity.isReloadMode = false
                activity.isReloading = true
                activity.viewBinding.let { binding ->
                    // mask fade in
                    ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                        duration = 800L
                        addUpdateListener(AlphaUpdateListener(binding.mask, 1))
                        start()
                    }
                    // tvReloadDone pulse and fade to tvGuide
                    val reloadDone = activity.viewBinding.tvReloadDone
                    val tvGuide = activity.viewBinding.tvGuide
                    // The keyframes 1.0, 0.95 and 1.0 over 267 ms make a short shrink-and-return
                    // pulse.
                    ValueAnimator.ofFloat(1.0f, 0.95f, 1.0f).apply {
                        duration = 267L
                        addUpdateListener(FadeScaleUpdateListener(reloadDone, 1))
                        addListener(TextViewFadeListener(tvGuide, reloadDone))
                        start()
                    }
                }
                // IntRef is a mutable box, so DispatchTask receives the same object the loop
                // counts into.
                var bulletsLoaded = Ref.IntRef()
                // Touch stays disabled from here; this handler does not turn it back on.
                activity.touchEnabled = false
                var i = 0
                // Each of the six chambers is reset by clearing its tracks, setting an empty track
                // and hiding its slots. Only loaded chambers then show their reload slot, update
                // their skeleton, count toward bulletsLoaded and are marked fired.
                while (i < 6) {
                    activity.spineController?.getEntry("bullet${i + 1}")?.clearTracks()
                    // The second argument is i + 21, giving 21 for chamber 1 up to 26 for chamber
                    // 6.
                    activity.spineController?.getEntry("bullet${i + 1}")?.setEmptyTrack(
                        0.0f,
                        i + 21
                    )
                    activity.spineController?.hideSlots("bullet${i + 1}")
                    // With bulletLoaded of true, false, true, false, false, false, the slots "1"
                    // and "3" are shown under "reload", and bulletsLoaded ends at 2.
                    if (activity.bulletLoaded[i]) {
                        activity.spineController?.showSlot("reload", (i + 1).toString())
                        activity.spineController?.let {
                            it.scene.findSkeleton("bullet${i + 1}")?.updateWorldTransform()
                        }
                        activity.bulletFired[i] = true
                        bulletsLoaded.element++
                    }
                    i++
                }
                activity.resetScene(activity.sceneIndex)
                activity.spineController?.let {
                    it.setAnimation("reload", 101, "dancao_shou", false)
                }
                activity.spineController?.let {
                    it.setAnimation("gun", 102, "qiang_shou", false)
                }
                // nextInt(5) yields 0 to 4, so the timer is set to 60, 120, 180, 240 or 300.
                activity.setTimer((Random().nextInt(5) + 1) * 60)
                // The follow-ups run at 460, 800 and 1000 ms after the click; if handler is null,
                // none of them are posted.
                activity.handler?.postDelayed(RouletteTask(activity, 2), 460L)
                activity.handler?.postDelayed(DispatchTask(17, activity, bulletsLoaded), 800L)
                activity.handler?.postDelayed(RouletteTask(activity, 3), 1000L)
            }
        }
    }
}
