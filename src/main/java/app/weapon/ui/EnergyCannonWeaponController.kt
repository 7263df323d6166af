/*
 * Drives the energy cannon's active-fire layout. Construction inflates its stub, starts the pulse
 * animator, records a start time and launches frame loading in the controller scope without
 * waiting. Every shot goes through runShootSequence, which either spends one charge and triggers
 * the optional flash and torch effects, or plays the empty sound and stops. playFirstShot and
 * prepareStart play the frame holder in mode 1 or mode 3. A null frameHolder blocks both shot
 * paths. release marks the holder released, stops its playback and recycles the loaded bitmaps.
 */
package app.weapon.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.animation.AnimatorUpdateHandler
import app.frames.FrameAnimationConfig
import app.frames.FrameStepRunnable
import app.sound.play
import app.permission.PermissionDialogBuilder
import app.view.gone
import app.view.show
import app.reflect.DensityUtil
import app.ui2.DispatchingClickListener
import app.view.ViewUtils
import app.weapon.coroutine.WeaponCallbackAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutActiveFireTechnologyEnergyCannonBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.launch

class EnergyCannonWeaponController(
    binding: ActivityWeaponBinding,
    mWeapon: TechnologyGun,
    activity: WeaponActivity,
    callback: WeaponCallbackAdapter,
    callback1: WeaponCallbackAdapter,
    val hostActivity: WeaponActivity
) : TechnologyFireView(binding, mWeapon, activity, callback, callback1) {
    /**
     * Bound to the view inflated from the energy cannon stub in the active layout, once, during
     * construction.
     */
    val energyCannonBinding: LayoutActiveFireTechnologyEnergyCannonBinding
    var frameHolder: FrameAnimationConfig? = null
    /**
     * Recycled in release, where null entries are skipped; the list itself is kept.
     */
    var bitmaps: List<Bitmap?>? = null
    /**
     * Built lazily by BoomAnimatorFactory; the start call in init is what first creates it.
     */
    @JvmField val pulseAnimator: Lazy<ObjectAnimator>
    /**
     * Animates 0 to 16dp and back to 0 over half the weapon's consecutive interval; for example,
     * an interval of 200 ms gives 100 ms.
     */
    val shakeAnimator: ValueAnimator
    var labelText: String
    var subText: String
    /**
     * Wall-clock time taken right after the pulse animator starts.
     */
    var startTimeMillis: Long

    init {
        this.energyCannonBinding = LayoutActiveFireTechnologyEnergyCannonBinding.bind((activeBinding() as LayoutGunShootActiveBinding).vsActiveFireTechnologyEnergyCannon.inflate())
        this.labelText = ""
        this.subText = ""

        this.pulseAnimator = DensityUtil.lazyValue(BoomAnimatorFactory(binding, 1))

        val animator = ValueAnimator.ofFloat(0.0f, DensityUtil.dpToPx(16.0f), 0.0f)
        animator.setDuration(mWeapon.consecutiveInterval / 2)
        animator.addUpdateListener(AnimatorUpdateHandler(binding, 2))
        animator.addListener(AnimatorListenerDefaults())

        this.shakeAnimator = animator

        binding.viewBack.setOnClickListener(DispatchingClickListener(this, 4))

        val groupLoadingEnergy: View = binding.groupLoadingEnergy
        // 0 is View.VISIBLE, so the loading group is made visible only when it is not already.
        if (groupLoadingEnergy.visibility != 0) {
            binding.groupLoadingEnergy.visibility = 0
        }
        pulseAnimator.value.start()
        this.startTimeMillis = System.currentTimeMillis()

        // Frame loading runs in the scope, so the constructor returns without waiting for it.
        scope.launch { loadEnergyCannonFrames(mWeapon, binding) }
    }

    override suspend fun prepareSounds() {
    }

    /**
     * Returns true once a charge is spent, and false when none is left. For example, bulletCount 3
     * becomes 2 and the shot goes on, while 0 plays the empty sound, sets the count to 0 and calls
     * onStopped.
     */
    suspend fun runShootSequence(): Boolean {
        beforeShoot()
        var c = bulletCount
        if (c >= 1) {
            c -= 1
            updateBulletCount(c)
            refreshCount(1)
            awaitBackground()
        }
        else {
            // Out of charges: reload, then stop
            play(emptySoundId)
            updateBulletCount(0)
            onStopped()
            return false
        }
        // The flash effect is launched without waiting, so this method returns while it is still
        // running.
        if ((weapon as TechnologyGun).isSuppressorAvailable()) {
            scope.launch { ScreenFlashEffect(this@EnergyCannonWeaponController).run() }
        }
        if ((weapon as TechnologyGun).isStunCapable()) {
            var ctx = context
            // The torch turns on only when the device reports a camera flash and either the SDK is
            // 23 or newer or the CAMERA permission check passes.
            if (ctx.packageManager.hasSystemFeature("android.hardware.camera.flash") &&
                ((Build.VERSION.SDK_INT >= 23) || PermissionDialogBuilder.hasPermission(ctx, "android.permission.CAMERA"))) {
                getHelper().turnOn()
            }
        }
        return true
    }

    /**
     * Runs the parent release first, then marks the holder released and not playing, clears its
     * image and frees every non-null bitmap.
     */
    override fun release() {
        super.release()
        var holder = frameHolder
        if (holder != null) {
            holder.released = true
            holder.playing = false
            holder.imageView.setImageDrawable(null)
        }
        val items = bitmaps
        if (items != null) {
            for (b in items) {
                if (b != null) {
                    b.recycle()
                }
            }
        }
        // Resource id 0 clears the energy cannon image.
        energyCannonBinding.ivEnergyCannon.setImageResource(0)
    }

    public override fun onStateChanged(source: LifecycleOwner, targetState: Lifecycle.State) {
        super.onStateChanged(source, targetState)
        // Only the move to RESUMED toggles the root: shown when the effect is on, gone otherwise.
        // Exceptions are printed, not rethrown.
        if (targetState == Lifecycle.State.RESUMED) {
            try {
                var silenced = (weapon as TechnologyGun).isSilenced()
                val root = energyCannonBinding.root
                if (silenced) {
                    root.show()
                }
                else {
                    root.gone()
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Refuses while the holder is missing or already playing. Otherwise it plays the holder in
     * mode 1 only if startWeapon succeeds, and returns that same result.
     */
    override suspend fun playFirstShot(): Boolean {
        val holder = frameHolder
        if (holder == null || holder.playing) return false
        var weapon = startWeapon()
        if (weapon) {
            holder.playMode = 1
            holder.play()
        }
        return weapon
    }

    override suspend fun prepareStart() {
        // Nothing starts while the frames are still loading, or still playing and not released.
        if (frameHolder == null || (!frameHolder!!.released && frameHolder!!.playing)) return
        // A false result means no charge was left and onStopped has already run, so no frames are
        // played.
        if (!runShootSequence()) return
        val holder = frameHolder
        holder?.playMode = 3
        holder?.play()
    }

    override suspend fun onStopped() {
        super.onStopped()
        val holder = frameHolder
        if (holder != null) {
            // Steps the holder from its current frame index with argument 1, run on its image view
            // after one frame duration; with no holder, nothing is posted.
            val step = FrameStepRunnable(holder, holder.frameIndex, 1)
            val delay = holder.frameDuration
            holder.imageView.postDelayed(step, delay)
        }
    }
}
