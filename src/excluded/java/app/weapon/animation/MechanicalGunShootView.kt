/*
 * Drives the shooting visuals for a mechanical gun on top of WeaponLayoutAdjuster. Construction
 * places the shot center and sizes the fire view for each weapon. Each successful fire() tilts the
 * gun layout, plays the fire animation and launches a bullet image along a two-part curve. Bullet
 * ImageViews come from a stack pool when it holds one, and at the end each bullet is handed, with
 * its animators, to ViewRecycleAnimatorListener. refreshAnimation() picks the fire animation
 * assets from the application's effect type, both on construction and whenever the lifecycle
 * reaches RESUMED, while release2() cancels the tilt and clears the fire animation.
 */
package app.weapon.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.common.utils.AppUtils
import app.frame.animation.dpToPx
import app.frame.animation.lazyNone
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding
import java.util.Stack
import kotlin.random.Random

class MechanicalGunShootView(
    activityWeaponMotionBinding: ActivityWeaponBinding,
    mWeapon: MechanicalGun,
    owner: LifecycleOwner?,
    updateBulletCount: (Int) -> Unit,
    requestReloadBullets: (BulletReloadRequest) -> Unit
) : WeaponLayoutAdjuster<MechanicalGun>(
    activityWeaponMotionBinding, mWeapon, owner, updateBulletCount, requestReloadBullets
) {

    /**
     * Asset folder currently loaded into the fire view; it stays null until an effect type
     * matches, and it is compared so that assets reload only when the type changes.
     */
    private var animationFolder: String? = null
    /**
     * Small tilt of the gun layout from 0 to 2 degrees and back, so one start lasts twice
     * consecutiveInterval; it is created lazily once and restarted on every fire.
     */
    private val rotateAnimator by lazyNone {
        ObjectAnimator.ofFloat(layoutGunParent, "rotation", 0f, 2f).apply {
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            duration = mWeapon.consecutiveInterval
            addListener(PivotAnimatorListener(this@MechanicalGunShootView))
        }
    }

    init {
        refreshAnimation()
        shootCenterSpace.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Horizontal bias of the shot center for each weapon; a weapon not listed keeps
                // 0.5, the middle of its constraints. Every bullet is anchored to this view.
                this.horizontalBias = when (mWeapon.nameId) {
                    R.string.weapon_name_gatling, R.string.weapon_name_awm -> 0.68333334f
                    R.string.weapon_name_ak47 -> 0.6555556f
                    R.string.weapon_name_ak47_r, R.string.weapon_name_m1014 -> 0.60833335f
                    R.string.weapon_name_ak47_y -> 0.6166667f
                    R.string.weapon_name_awp -> 0.625f
                    R.string.weapon_name_colt_python, R.string.weapon_name_scar_20s -> 0.6666667f
                    R.string.weapon_name_de_gold -> 0.69166666f
                    R.string.weapon_name_desert_eagle -> 0.70555556f
                    R.string.weapon_name_hk416 -> 0.61758333f
                    R.string.weapon_name_kar98k -> 0.5888889f
                    R.string.weapon_name_m4a4 -> 0.6527778f
                    R.string.weapon_name_m4a4_p -> 0.6861111f
                    R.string.weapon_name_m762 -> 0.6722222f
                    R.string.weapon_name_mp5 -> 0.61944443f
                    R.string.weapon_name_negev -> 0.69536114f
                    R.string.weapon_name_p90 -> 0.7638889f
                    R.string.weapon_name_ump45 -> 0.7361111f
                    R.string.weapon_name_usp -> 0.7416667f
                    else -> 0.5f
                }
                this.verticalBias = when (mWeapon.nameId) {
                    R.string.weapon_name_gatling -> 0.7181818f
                    R.string.weapon_name_ak47 -> 0.4921875f
                    R.string.weapon_name_ak47_r -> 0.66f
                    R.string.weapon_name_ak47_y -> 0.6472727f
                    R.string.weapon_name_awm -> 0.7418182f
                    R.string.weapon_name_awp -> 0.627273f
                    R.string.weapon_name_colt_python -> 0.5945455f
                    R.string.weapon_name_de_gold -> 0.6818182f
                    R.string.weapon_name_desert_eagle -> 0.6545455f
                    R.string.weapon_name_hk416 -> 0.5148276f
                    R.string.weapon_name_kar98k -> 0.61212724f
                    R.string.weapon_name_m1014 -> 0.50545454f
                    R.string.weapon_name_m4a4_p -> 0.6636364f
                    R.string.weapon_name_m762 -> 0.62363636f
                    R.string.weapon_name_mp5 -> 0.5327273f
                    R.string.weapon_name_negev -> 0.51965517f
                    R.string.weapon_name_p90 -> 0.3181818f
                    R.string.weapon_name_scar_20s -> 0.5806f
                    R.string.weapon_name_ump45 -> 0.4654545f
                    R.string.weapon_name_usp -> 0.629091f
                    else -> 0.5f
                }
                // Reassigning the params makes the view request a new layout, so the biases take
                // effect.
                layoutParams = this
            }
        }
        (binding as LayoutGunShootActiveBinding).lavShootMechanicalFire.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The fire view's width becomes a fraction of its constraint area, taken from the
                // weapon's shootSpeed.
                this.matchConstraintPercentWidth = mWeapon.shootSpeed
                layoutParams = this
            }
        }
    }

    /**
     * After the base release2(), stops the tilt and clears the fire view's animation.
     */
    override fun release2() {
        super.release2()
        rotateAnimator.cancel()
        (binding as LayoutGunShootActiveBinding).lavShootMechanicalFire.clearAnimation()
    }

    /**
     * Forwards the lifecycle event through AppUtils, then at RESUMED reapplies the current effect
     * type so that a change made while paused shows up.
     */
    override fun onStateChanged(source: LifecycleOwner, targetState: Lifecycle.State) {
        AppUtils.dispatchLifecycle(this, source, targetState)
        if (targetState.isAtLeast(Lifecycle.State.RESUMED)) {
            // 恢复时重新应用当前特效风格
            refreshAnimation()
        }
    }

    /**
     * Returns false with no animation when the base fire() refuses. Otherwise the tilt runs, the
     * fire animation plays if enabled, and a bullet is launched only when bullet images are
     * enabled.
     */
    override fun fire(): Boolean {
        if (!super.fire()) return false
        rotateAnimator.start()
        if (weapon.isShootAnimationEnabled()) {
            (binding as LayoutGunShootActiveBinding).lavShootMechanicalFire.playAnimation()
        }
        if (!weapon.isBulletImageEnabled()) {
            return true
        }

        // Reuses a pooled ImageView when the stack has one, or else builds a new bullet image. The
        // offsets are reset because a reused view keeps its last translation.
        val image = (if (imagePool.isNotEmpty()) imagePool.pop() else null) ?: ImageView(context).apply {
            adjustViewBounds = true
            setImageResource(R.drawable.icon_bullet)
        }
        image.translationX = 0f
        image.translationY = 0f
        val size = dpToPx(47f).toInt()
        // A view can have only one parent, so a pooled view that is still attached is detached
        // first.
        if (image.parent != null) {
            (image.parent as ViewGroup).removeView(image)
        }
        // The bullet is 47 dp wide and centered on shootCenterSpace, so all translations start
        // from the shot center.
        layoutGunParent.addView(image, ConstraintLayout.LayoutParams(size, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = shootCenterSpace.id
            endToEnd = shootCenterSpace.id
            topToTop = shootCenterSpace.id
            bottomToBottom = shootCenterSpace.id
        })

        // The end offset moves the bullet left by the space's x plus the bullet width.
        val targetX = -shootCenterSpace.x - size
        val random = (300..500).random()
        val random1 = (150..250).random()


        // With random1 = 200 and random = 400, the first curve runs from (0, 0) through control
        // (200, 0) to (200, 200). The second runs from (200, 200) through control (200, 400) to
        // (targetX, 400). The bullet therefore moves right while falling, then sweeps left at a
        // fixed depth.
        val control1X = random1
        val control1Y = 0
        val control2X = random1
        val control2Y = random/2
        val control2X1 = control2X.toFloat()
        val control2Y1 = control2Y
        // === 第一段：向下弯曲，到达中间点 ===
        val path1 = Path().apply {
            moveTo(0f, 0f)
            quadTo(control1X.toFloat(), control1Y.toFloat(), control2X1, control2Y1.toFloat())

        }

        // === 第二段：再转向左下，到达终点 ===
        val path2 = Path().apply {
            moveTo(control2X1, control2Y1.toFloat())
            quadTo(control2X.toFloat(), random.toFloat(), targetX, random.toFloat())
        }

        // Each segment gets its own PathMeasure so the two animators can have different durations
        // and interpolators; both update listeners write into the shared point buffer.
        val pathMeasure1 = PathMeasure(path1, false)
        val length1 = pathMeasure1.length
        val point = FloatArray(2)
        val animator1 = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200L // 第一段用时
            interpolator = DecelerateInterpolator() // 减速
            addUpdateListener(PathStartAnimatorUpdateListener(pathMeasure1,length1,point,image))
        }

        // 创建 PathMeasure 来分割Path，创建两个 ValueAnimator，并指定不同的时长和插值器


        // 第二段动画
        val pathMeasure2 = PathMeasure(path2, false)
        val length2 = pathMeasure2.length
        val animator2 = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400L  // 第二段用时更长
            interpolator = AccelerateInterpolator() // 加速
            addUpdateListener(PathEndAnimatorUpdateListener(pathMeasure2,length2,point,image))
        }

        // 用AnimatorSet串联两段
        val pathAnimator = AnimatorSet().apply {
            // 200 ms plus 400 ms gives 600 ms, the same length as the spin, so the rotation ends
            // together with the flight.
            playSequentially(animator1, animator2)
        }

        // 子弹自转动画
        val randomRotationStart = (-90..0).random(Random(System.currentTimeMillis()))
        val randomRotation = (180..360).random(Random(System.currentTimeMillis()))
        val rotationAnimator = ObjectAnimator.ofFloat(image, "rotation", randomRotationStart.toFloat(), randomRotation.toFloat()).apply {
            duration = 600L
        }
        // 组合所有动画
        val animatorSet = AnimatorSet().apply {
            playTogether(pathAnimator, rotationAnimator)
            // The listener receives the image and all four animators once the combined set ends.
            addListener(ViewRecycleAnimatorListener(image,this@MechanicalGunShootView,animator1,animator2,pathAnimator,rotationAnimator))
            start()
        }
        return true
    }


    /**
     * Stack of bullet ImageViews reused across shots; fire() pops from it before creating a new
     * one.
     */
    private val imagePool by lazyNone { Stack<ImageView>() }

    private fun refreshAnimation() {
        // Nothing changes if the application instance is no longer available.
        val app = WeaponApplication.instance.get() ?: return
        val type = app.machineEffectType2
        // 动画资源改变
        if (type == "REAL") {
            if (animationFolder != "ani/shoot_mechanical_gun_normal/") {
                animationFolder = "ani/shoot_mechanical_gun_normal/"
                (binding as LayoutGunShootActiveBinding).lavShootMechanicalFire.apply {
                    setAnimation("${animationFolder}ani.json")
                    imageAssetsFolder = "${animationFolder}images"
                }
            }
        } else if (type == "ANIME") {
            if (animationFolder != "ani/shoot_mechanical_gun_comics/") {
                animationFolder = "ani/shoot_mechanical_gun_comics/"
                (binding as LayoutGunShootActiveBinding).lavShootMechanicalFire.apply {
                    setAnimation("${animationFolder}ani.json")
                    imageAssetsFolder = "${animationFolder}images"
                }
            }
        }
    }
}
