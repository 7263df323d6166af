/*
 * Drives the mechanical gun's shooting visuals. The constructor loads the fire animation assets,
 * then places the bullet anchor space and sizes the fire view for the weapon. Each first shot
 * spins and plays the fire view, then throws a bullet image along two joined curves while it
 * rotates. imagePool is a stack of bullet views that playFirstShot pops from before creating a new
 * one. Resuming the lifecycle reloads the asset choice, so a changed effect setting takes effect
 * on return, and release stops the endless spin.
 */
package app.weapon.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import app.reflect.DensityUtil
import app.coroutine.CoroutineDispatch
import app.weapon.coroutine.WeaponCallbackAdapter

import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

import java.util.Stack

import kotlin.random.Random

class MechanicalFireView(
    binding: ActivityWeaponBinding,
    mWeapon: MechanicalGun,
    activity: WeaponActivity,
    callbackAdapter: WeaponCallbackAdapter,
    shootCallback: WeaponCallbackAdapter
) : WeaponShootLayout(binding, mWeapon, activity, callbackAdapter, shootCallback) {
    /**
     * Folder prefix with a trailing slash, so "ani.json" and "images" append directly; it stays
     * null until the setting is REAL or ANIME.
     */
    private var animationDir: String? = null
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the pool must not be first touched from two
     * threads at once.
     */
    val imagePool by lazy(LazyThreadSafetyMode.NONE) {
        Stack<ImageView>()
    }
    /**
     * One full turn every 5 seconds at constant speed, restarting from 0 forever, until release
     * cancels it.
     */
    private val rotator by lazy(LazyThreadSafetyMode.NONE) {
        ObjectAnimator.ofFloat(this.binding.layoutGunShootActive.lavShootMechanicalFire, "rotation", 0f, 360f).apply {
            duration = 5_000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }

    /**
     * Assets are loaded before the layout changes below.
     */
    init {
        loadAnimationSet()
        // Biases place the anchor within the parent's free space, 0 at one edge and 1 at the
        // other, chosen by weapon nameId; unlisted weapons sit at 0.5.
        spaceShootBulletCenter.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                layoutParams = params.apply {
                    horizontalBias = when (mWeapon.nameId) {
                        R.string.mardyArmy -> 0.6555556F
                        R.string.mp5 -> 0.60833335F
                        R.string.k3 -> 0.6166667F
                        R.string.xiama -> 0.6329494F
                        R.string.xwl -> 0.68333334F
                        R.string.tieliuer -> 0.625F
                        R.string.pssjiguang -> 0.6666667F
                        R.string.guanggu -> 0.69166666F
                        R.string.semishipeng -> 0.70555556F
                        R.string.dianyin -> 0.66292137F
                        R.string.kuai -> 0.60833335F
                        R.string.beijing -> 0.6666667F
                        R.string.doubleGun -> 0.62873596F
                        R.string.line -> 0.68333334F
                        R.string.he -> 0.6774438F
                        R.string.tian -> 0.61758333F
                        R.string.zhizao -> 0.5888889F
                        // This literal is compared like any other int id. It has no entry in
                        // verticalBias, so that weapon gets a vertical bias of 0.5.
                        2131821239 -> 0.6527778F
                        R.string.tw -> 0.6861111F
                        R.string.ton -> 0.6722222F
                        R.string.jigu -> 0.61944443F
                        R.string.tianti -> 0.6797753F
                        R.string.dianci -> 0.69536114F
                        R.string.xiaoliang -> 0.7638889F
                        R.string.sawed -> 0.7361111F
                        R.string.yang -> 0.7416667F
                        else -> 0.5F
                    }
                    // Same lookup for the vertical position, 0 at the top and 1 at the bottom.
                    verticalBias = when (mWeapon.nameId) {
                        R.string.mardyArmy -> 0.4921875f
                        R.string.mp5 -> 0.66f
                        R.string.k3 -> 0.6472727f
                        R.string.xiama -> 0.72549635f
                        R.string.xwl -> 0.7418182f
                        R.string.tieliuer -> 0.627273f
                        R.string.pssjiguang -> 0.5945455f
                        R.string.guanggu -> 0.6818182f
                        R.string.semishipeng -> 0.6545455f
                        R.string.dianyin -> 0.72733456f
                        R.string.kuai -> 0.50545454f
                        R.string.beijing -> 0.5806f
                        R.string.doubleGun -> 0.628989f
                        R.string.line -> 0.7181818f
                        R.string.he -> 0.6755515f
                        R.string.tian -> 0.5148276f
                        R.string.zhizao -> 0.61212724f
                        R.string.tw -> 0.6636364f
                        R.string.ton -> 0.62363636f
                        R.string.jigu -> 0.5327273f
                        R.string.tianti -> 0.48590073f
                        R.string.dianci -> 0.51965517f
                        R.string.xiaoliang -> 0.3181818f
                        R.string.sawed -> 0.4654545f
                        R.string.yang -> 0.629091f
                        else -> 0.5f
                    }

                }
            }
        }

        this.binding.layoutGunShootActive.lavShootMechanicalFire.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                layoutParams = params.apply {
                    // Fire width as a fraction of the parent: a speed factor of 0.2 gives 3 × 0.2
                    // = 0.6. It applies only when the view uses a percent match-constraint width.
                    matchConstraintPercentWidth = 3f * mWeapon.getSpeedFactor()
                }
            }
        }
    }


    /**
     * Maps the effect setting to an asset folder and points the fire view at it. For example,
     * ANIME gives "ani/shoot_mechanical_gun_comics/ani.json" and ".../images". Any other value
     * returns early and leaves the current animation as it is.
     */
    private fun loadAnimationSet() {
        when (WeaponApplication.lock.currentApplication.machineEffectType2) {
            "REAL" -> {
                // The guard only skips reassigning the field; the two asset calls below still run
                // each time.
                if (animationDir != "ani/shoot_mechanical_gun_normal/") {
                    animationDir = "ani/shoot_mechanical_gun_normal/"
                }
            }

            "ANIME" -> {
                if (animationDir != "ani/shoot_mechanical_gun_comics/") {
                    animationDir = "ani/shoot_mechanical_gun_comics/"
                }
            }

            else -> {
                return
            }
        }
        binding.layoutGunShootActive.lavShootMechanicalFire.setAnimation("${animationDir}ani.json")
        binding.layoutGunShootActive.lavShootMechanicalFire.imageAssetsFolder = "${animationDir}images"
    }

    override suspend fun prepareSounds() {

    }

    /**
     * super runs first, then the infinite rotator is cancelled, since it would otherwise keep
     * spinning after release.
     */
    override fun release() {
        super.release()
        rotator.cancel()
        binding.layoutGunShootActive.lavShootMechanicalFire.clearAnimation()
    }

    override fun onStateChanged(source: LifecycleOwner, targetState: Lifecycle.State) {
        super.onStateChanged(source, targetState)
        // Only reaching RESUMED reloads the assets. Loading failures are printed and swallowed, so
        // resume goes on.
        if (targetState.isAtLeast(Lifecycle.State.RESUMED)) {
            try {
                loadAnimationSet()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns false with no effects when startWeapon fails. Otherwise it returns true, even if
     * both checks below skip their effects.
     */
    override suspend fun playFirstShot(): Boolean {
        if (!startWeapon()) return false

        rotator.start()
        // The check coroutines' results are cast to Boolean, so a null or non-Boolean result
        // throws ClassCastException.
        if (CoroutineDispatch.execute(ShotEffectCheckCoroutine(this, null)) as Boolean) {
            binding.layoutGunShootActive.lavShootMechanicalFire.playAnimation()
        }

        if (CoroutineDispatch.execute(BulletDropCheckCoroutine(this, null)) as Boolean) {

            // A pooled view keeps its last translation, so both offsets are reset to 0 before
            // reuse.
            val popView = if (imagePool.isNotEmpty()) imagePool.pop() else null
            var bulletView: ImageView? = null
            bulletView = popView ?: ImageView(activity).apply {
                adjustViewBounds = true
                setImageResource(R.drawable.bullet_clip_icon)
            }

            bulletView.translationX = 0f
            bulletView.translationY = 0f
            // 47 dp in pixels is used as the bullet's layout width and as the extra leftward
            // distance it travels.
            val viewHeight = DensityUtil.dpToPx(47F).toInt()

            // Android's addView throws if the child already has a parent, so a pooled view is
            // detached first.
            if (bulletView.parent != null) {
                (bulletView.parent as ViewGroup).removeView(bulletView)
            }

            // Constraining all four sides to the anchor centers the bullet on it before any
            // translation.
            val bulletParams = ConstraintLayout.LayoutParams(viewHeight, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToStart = spaceShootBulletCenter.id
                endToEnd = spaceShootBulletCenter.id
                topToTop = spaceShootBulletCenter.id
                bottomToBottom = spaceShootBulletCenter.id
            }

            gunParent.addView(bulletView, bulletParams)

            // 曲线移动参数
            val translationX = -spaceShootBulletCenter.x - viewHeight
            // Random drop of 300–500 px and sideways bulge of 150–250 px, both inclusive.
            val translationY = (300..500).random()
            val curveDepth = (150..250).random()

            // Integer division: a drop of 401 splits at 200.
            val splitFraction = translationY / 2

            // 第一段曲线路径
            val curvePath1 = Path().apply {
                moveTo(0f, 0f)
                quadTo(
                    curveDepth.toFloat(), 0f, curveDepth.toFloat(), splitFraction.toFloat()
                )
            }

            // 下落曲线路径
            val curvePath2 = Path().apply {
                // Starts exactly where the first path ends, so the motion is continuous. With the
                // numbers above it bends through control (200,400) to (translationX, 400).
                moveTo(curveDepth.toFloat(), splitFraction.toFloat())
                quadTo(
                    curveDepth.toFloat(), translationY.toFloat(), translationX.toFloat(), translationY.toFloat()
                )
            }

            // 第一段动画
            val pathMeasure1 = PathMeasure(curvePath1, false)
            val pathLength1 = pathMeasure1.length
            // One two-element buffer is shared by both path listeners, which also receive the
            // bullet view and an index of 0 or 1.
            val endPosition = FloatArray(2)
            val animator1 = ValueAnimator.ofFloat(0f, 1f).apply {
                // 200 ms decelerating rise plus 400 ms accelerating fall, played one after the
                // other, gives 600 ms. That matches the rotation below.
                duration = 200
                interpolator = DecelerateInterpolator()
                addUpdateListener(PathAnimationListener(pathMeasure1, pathLength1, endPosition, bulletView, 0))
            }

            // 下落动画
            val pathMeasure2 = PathMeasure(curvePath2, false)
            val pathLength2 = pathMeasure2.length
            val animator2 = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 400
                interpolator = AccelerateInterpolator()
                addUpdateListener(PathAnimationListener(pathMeasure2, pathLength2, endPosition, bulletView, 1))
            }

            // 组合动画
            val positionAnimSet = AnimatorSet().apply {
                playSequentially(animator1, animator2)
            }

            // 旋转动画
            val initialRotation = (-90..0).random(Random(System.currentTimeMillis()))
            val finalRotation = (180..360).random(Random(System.currentTimeMillis()))
            val rotateAnim = ObjectAnimator.ofFloat(bulletView, "rotation", initialRotation.toFloat(), finalRotation.toFloat()).apply {
                duration = 600
            }

            // 最终动画集合
            AnimatorSet().apply {
                playTogether(positionAnimSet, rotateAnim)
                // The end listener receives the bullet view and every animator of this shot.
                addListener(ShootAnimationEndListener(this@MechanicalFireView, bulletView, animator1, animator2, positionAnimSet, rotateAnim))
            }.start()
        }
        return true
    }

}
