/*
 * Drives a time-bomb weapon screen on top of BombControlBase in one of two layouts: type 0 gives
 * the N layout, and any other value gives the S layout. The overrides load and unload the
 * explosion sound, inflate the chosen layout, and wire either the N timer buttons or the S setup.
 * playFirstShot records use, may start the notification loop, plays the sound and flash, and
 * restarts the explosion frames with endCallback attached. When the frames end, endCallback stops
 * the warmup and flash and calls resetState, which cancels a started BombTimer and saves the
 * delay.
 */
package app.weapon.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.weapon.ui.BombTimer
import app.coroutine.CoroutineDispatch
import app.permission.PermissionDialogBuilder as PermissionHelper
import app.sound.loadSound
import app.sound.play
import app.view.gone
import app.view.visible
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombNBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombSBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TimeBombController(
    weaponActivity: WeaponActivity,
    binding: ActivityWeaponBinding,
    weapon: Bomb,
    activity: WeaponActivity,
    onShake: (Any?) -> Unit,
    onStart: (Any?) -> Unit,
    val type: Int
) : BombControlBase(weaponActivity, binding, weapon, activity, onShake, onStart) {
    /**
     * Set in the N branch of onReset2, and read by resetState to decide whether the weapon's
     * BombTimer needs cancelling.
     */
    var timerStarted = false

    /** When the S bomb's start button was last pressed. */
    var startTime = 0L

    /** The explosion sound (Weapon.getBombSound). */
    var explodeSoundId = -1

    /** The explosion's background fades in while the explosion frames run. */
    val timerAnimator: Lazy<ObjectAnimator> = lazy(LazyThreadSafetyMode.NONE, BoomAnimatorFactory(binding, 0))

    /** The explosion frames have ended: the round is used and the countdown sounds stop. */
    val endCallback: () -> Unit = {
        scope.launch {
            // The warmup and second flash stop before resetState runs, and both run inside scope,
            // so they do not run if scope is already cancelled.
            stopWarmupAndSecondFlash()
            resetState()
        }
    }

    /**
     * Base sounds load first; the id that loadSound returns is kept so that play and unloadSound
     * can refer to the same sound later.
     */
    override suspend fun loadSounds() {
        super.loadSounds()
        explodeSoundId = loadSound(weapon.getBombSound())
    }

    /**
     * Only the explosion sound is unloaded here, and super.prepareSounds is not called.
     */
    override suspend fun prepareSounds() {
        unloadSound(explodeSoundId)
    }

    /** The explosion's sound (with the weapon sound on) and, with the screen-flash setting on, the screen flash. */
    suspend fun showBlinkExplodingShot() {
        if (weapon.isAutoFireCapable()) play(explodeSoundId)
        // screenFlash runs in its own coroutine, so this method returns without waiting for the
        // flash to finish.
        if (weapon.isSuppressorAvailable()) scope.launch { screenFlash() }
    }

    /**
     * A ViewStub can be inflated only once, so calling this a second time on the same binding
     * throws.
     */
    override fun createControlBinding(): ViewBinding = when (type) {
        0 -> LayoutTimeBombNBinding.bind(binding.viewStubTimeBombN.inflate())
        else -> LayoutTimeBombSBinding.bind(binding.viewStubTimeBombS.inflate())
    }

    /**
     * In the N layout the timer counts as started at once, the timer icon replaces the shake icon,
     * a runnable is posted to the timer text, and each button gets a TimerButtonClickListener with
     * its own index, from 0 for start to 6 for adding one second.
     */
    override fun onReset2() {
        when (type) {
            0 -> {
                timerStarted = true
                actionBinding.ivTimer.visible()
                actionBinding.ivShake.gone()
                (controlBinding as LayoutTimeBombNBinding).tvTimer.post(UiDispatchRunnable(this, 0))
                (controlBinding as LayoutTimeBombNBinding).ivBgStart.setOnClickListener(TimerButtonClickListener(this, 0))
                (controlBinding as LayoutTimeBombNBinding).ivBgRefresh.setOnClickListener(TimerButtonClickListener(this, 1))
                (controlBinding as LayoutTimeBombNBinding).ivBgPause.setOnClickListener(TimerButtonClickListener(this, 2))
                (controlBinding as LayoutTimeBombNBinding).ivMinusOneMin.setOnClickListener(TimerButtonClickListener(this, 3))
                (controlBinding as LayoutTimeBombNBinding).ivAddOneMin.setOnClickListener(TimerButtonClickListener(this, 4))
                (controlBinding as LayoutTimeBombNBinding).ivMinusOneSecond.setOnClickListener(TimerButtonClickListener(this, 5))
                (controlBinding as LayoutTimeBombNBinding).ivAddOneSecond.setOnClickListener(TimerButtonClickListener(this, 6))
            }

            else -> {
                // The S setup runs asynchronously in scope, so onReset2 returns before it
                // completes.
                scope.launch { setupTimeBomb() }
            }
        }
    }

    /**
     * Both types do the same thing: they release the base, then save the delay in GlobalScope,
     * which is not cancelled when scope is.
     */
    override fun release() {
        when (type) {
            0 -> {
                super.release()
                CoroutineDispatch.launchBackground(GlobalScope) {
                    CoroutineDispatch.dispatch(SaveDelayCoroutine(this@TimeBombController, null))
                }
            }

            else -> {
                super.release()
                CoroutineDispatch.launchBackground(GlobalScope) {
                    CoroutineDispatch.dispatch(SaveDelayCoroutine(this@TimeBombController, null))
                }
            }
        }
    }

    /**
     * Both types run the same steps, and the base reset runs before the timer is cancelled.
     */
    override suspend fun resetState() {
        when (type) {
            0 -> {
                super.resetState()
                // The flag is cleared before the cancel, so a later reset without a new start
                // skips BombTimer.cancel.
                if (timerStarted) {
                    timerStarted = false
                    BombTimer.cancel(weapon)
                }
                // Unlike release, this save runs in scope and uses SaveBombDelayJob rather than
                // SaveDelayCoroutine.
                CoroutineDispatch.launchBackground(scope) {
                    CoroutineDispatch.dispatch(SaveBombDelayJob(this@TimeBombController, null))
                }
            }

            else -> {
                super.resetState()
                if (timerStarted) {
                    timerStarted = false
                    BombTimer.cancel(weapon)
                }
                CoroutineDispatch.launchBackground(scope) {
                    CoroutineDispatch.dispatch(SaveBombDelayJob(this@TimeBombController, null))
                }
            }
        }
    }

    /**
     * The cast must match the layout chosen in createControlBinding, or it throws.
     */
    override fun getTimerText(): TextView = when (type) {
        0 -> (controlBinding as LayoutTimeBombNBinding).tvTimer
        else -> (controlBinding as LayoutTimeBombSBinding).tvTimer
    }

    /**
     * Both type branches run the same steps; the base result is ignored, and every path returns
     * true.
     */
    override suspend fun playFirstShot(): Boolean {
        when (type) {
            0 -> {
                super.playFirstShot()
                // On the new version, useTimeBomb is set unless switchBoomBrokenScreen2 is on;
                // otherwise the used flag is marked once, and later calls skip it.
                if (WeaponApplication.isNewVersion) {
                    if (!WeaponApplication.instance.switchBoomBrokenScreen2) {
                        WeaponApplication.instance.useTimeBomb = true
                    }
                } else if (!WeaponApplication.instance.isTimeBombUsed()) {
                    WeaponApplication.instance.markTimeBombUsed()
                }
                // This check is not limited to first use, so with permission held every first shot
                // launches the notification loop again.
                if (PermissionHelper.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
                    WeaponApplication.appScope.launch { WeaponApplication.startNotiLoop() }
                }
                showBlinkExplodingShot()
                val b = binding
                // The callback is attached before the frames restart, so the end of this run
                // reaches stopWarmupAndSecondFlash and resetState.
                b.faivBoom.onEndCallBack = endCallback
                val faivBoom = b.faivBoom
                // restart the explosion animation from its first frame
                faivBoom.autoPlay = true
                // Frame 0 is set and drawn at once, so a replay does not start from the frame
                // where the last run stopped.
                faivBoom.currentFrame = 0
                faivBoom.refreshFrame()
                // The animator is created on first access with LazyThreadSafetyMode.NONE, so that
                // first access must not happen from two threads at once.
                timerAnimator.value.start()
                // The explosion group is shown only for detonable bombs, while the sound, frames
                // and fade still run for the others; nothing here hides the group again.
                if ((weapon as Bomb).isBombDetonable()) b.groupFaivBoom.visibility = View.VISIBLE
                return true
            }

            else -> {
                super.playFirstShot()
                if (WeaponApplication.isNewVersion) {
                    if (!WeaponApplication.instance.switchBoomBrokenScreen2) {
                        WeaponApplication.instance.useTimeBomb = true
                    }
                } else if (!WeaponApplication.instance.isTimeBombUsed()) {
                    WeaponApplication.instance.markTimeBombUsed()
                }
                if (PermissionHelper.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
                    WeaponApplication.appScope.launch { WeaponApplication.startNotiLoop() }
                }
                showBlinkExplodingShot()
                val b = binding
                b.faivBoom.onEndCallBack = endCallback
                val faivBoom = b.faivBoom
                // restart the explosion animation from its first frame
                faivBoom.autoPlay = true
                faivBoom.currentFrame = 0
                faivBoom.refreshFrame()
                timerAnimator.value.start()
                if ((weapon as Bomb).isBombDetonable()) b.groupFaivBoom.visibility = View.VISIBLE
                return true
            }
        }
    }
}
