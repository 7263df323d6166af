/*
 * Serves as the base for weapon shoot screens and sizes the active shoot layout to the current
 * weapon during construction. The init block first gives the two muzzle spacers constraint
 * weights, looked up from the weapon's nameId. It then sets the fire spacer's percent width from
 * the weapon's speed factor, and its aspect ratio from the weapon's type and nameId. All of this
 * runs once, before any subclass initializer. Each step is skipped when that spacer's layoutParams
 * are not ConstraintLayout.LayoutParams.
 */
package app.weapon.ui

import android.graphics.Point
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Gun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

/**
 * Every constructor argument is handed unchanged to WeaponController; this class only adds the
 * sizing below and the bullet-center accessor.
 */
abstract class WeaponShootLayout(
    binding: ActivityWeaponBinding,
    mWeapon: Gun,
    activity: WeaponActivity,
    onStateChanged: (Any?) -> Unit,
    onReset: (Any?) -> Unit
) : WeaponController(binding, mWeapon, activity, onStateChanged, onReset) {

    /**
     * This runs after WeaponController's own initialization, so viewBinding must already be
     * available. Casting it to LayoutGunShootActiveBinding throws ClassCastException for any other
     * binding type.
     */
    init {
        // spaceMuzzleLT
        with((viewBinding as LayoutGunShootActiveBinding).spaceMuzzleLT) {
            // Weights exist only on ConstraintLayout.LayoutParams, so a spacer with any other
            // params keeps them untouched.
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // A nameId missing from the table keeps this default, so both weights stay equal
                // to 1.
                val spaceMuzzleLTSizeMap = Point(1, 1)

                // Each nameId maps to a horizontal and a vertical weight, and 2131821076 and
                // 2131821078 share one entry. For example, 2131821083 gives this top-left spacer
                // horizontal 198 and vertical 75.
                when (mWeapon.nameId) {
                    2131821076, 2131821078 -> spaceMuzzleLTSizeMap.set(180, 70) // 枪口位置
                    2131821083 -> spaceMuzzleLTSizeMap.set(198, 75) // 枪口位置
                    2131821229 -> spaceMuzzleLTSizeMap.set(208, 79) // 枪口位置
                    2131821250 -> spaceMuzzleLTSizeMap.set(182, 44) // 枪口位置
                    2131821218 -> spaceMuzzleLTSizeMap.set(594, 174) // 枪口位置
                    2131821219 -> spaceMuzzleLTSizeMap.set(205, 57) // 枪口位置
                    2131821220 -> spaceMuzzleLTSizeMap.set(193, 59) // 枪口位置
                    2131821221 -> spaceMuzzleLTSizeMap.set(217, 68) // 枪口位置
                    2131821222 -> spaceMuzzleLTSizeMap.set(190, 53) // 枪口位置
                    2131821223 -> spaceMuzzleLTSizeMap.set(188, 60) // 枪口位置
                    2131821224 -> spaceMuzzleLTSizeMap.set(223, 155) // 枪口位置
                    2131821225 -> spaceMuzzleLTSizeMap.set(215, 158) // 枪口位置
                    2131821226 -> spaceMuzzleLTSizeMap.set(220, 140) // 枪口位置
                    2131821231 -> spaceMuzzleLTSizeMap.set(190, 53) // 枪口位置
                    2131821232 -> spaceMuzzleLTSizeMap.set(225, 157) // 枪口位置
                    2131821234 -> spaceMuzzleLTSizeMap.set(197, 57) // 枪口位置
                    2131821235 -> spaceMuzzleLTSizeMap.set(199, 47) // 枪口位置
                    2131821236 -> spaceMuzzleLTSizeMap.set(193, 150) // 枪口位置
                    2131821237 -> spaceMuzzleLTSizeMap.set(207, 50) // 枪口位置
                    2131821239 -> spaceMuzzleLTSizeMap.set(203, 70) // 枪口位置
                    2131821240 -> spaceMuzzleLTSizeMap.set(195, 81) // 枪口位置
                    2131821241 -> spaceMuzzleLTSizeMap.set(217, 65) // 枪口位置
                    2131821245 -> spaceMuzzleLTSizeMap.set(195, 54) // 枪口位置
                    2131821246 -> spaceMuzzleLTSizeMap.set(205, 61) // 枪口位置
                    2131821247 -> spaceMuzzleLTSizeMap.set(213, 55) // 枪口位置
                    2131821248 -> spaceMuzzleLTSizeMap.set(180, 75) // 枪口位置
                    2131821252 -> spaceMuzzleLTSizeMap.set(200, 160) // 枪口位置
                    2131821253 -> spaceMuzzleLTSizeMap.set(188, 100) // 枪口位置
                    2131821254 -> spaceMuzzleLTSizeMap.set(202, 198) // 枪口位置
                    2131821255 -> spaceMuzzleLTSizeMap.set(207, 158) // 枪口位置
                    2131821256 -> spaceMuzzleLTSizeMap.set(190, 94) // 枪口位置
                    2131821257 -> spaceMuzzleLTSizeMap.set(195, 99) // 枪口位置
                    2131821258 -> spaceMuzzleLTSizeMap.set(190, 107) // 枪口位置
                    2131821259 -> spaceMuzzleLTSizeMap.set(190, 150) // 枪口位置
                    2131821260 -> spaceMuzzleLTSizeMap.set(195, 150) // 枪口位置
                    2131821261 -> spaceMuzzleLTSizeMap.set(188, 64) // 枪口位置
                    2131821275 -> spaceMuzzleLTSizeMap.set(203, 85) // 枪口位置
                    2131821276 -> spaceMuzzleLTSizeMap.set(235, 160) // 枪口位置
                }

                // ConstraintLayout splits leftover space along a chain in proportion to these
                // weights, so only the values relative to the other chained views matter.
                // Assigning the params back through the setter makes the view request a new
                // layout, which mutating the object alone does not do.
                this.layoutParams =
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        horizontalWeight =
                            spaceMuzzleLTSizeMap.x.toFloat()
                        verticalWeight =
                            spaceMuzzleLTSizeMap.y.toFloat()
                    }
            }
        }
        // spaceMuzzleRB
        with((viewBinding as LayoutGunShootActiveBinding).spaceMuzzleRB) {
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // This table uses the same default of 1 and 1 for any nameId it does not list.
                val spaceMuzzleRBSizeMap = Point(1, 1)

                // These are the bottom-right weights for the same ids. Alongside the top-left
                // table, 2131821083 gives horizontal 198 against 162 and vertical 75 against 475.
                when (mWeapon.nameId) {
                    2131821076, 2131821078 -> spaceMuzzleRBSizeMap.set(180, 480) // 枪口位置
                    2131821083 -> spaceMuzzleRBSizeMap.set(162, 475) // 枪口位置
                    2131821229 -> spaceMuzzleRBSizeMap.set(152, 471) // 枪口位置
                    2131821250 -> spaceMuzzleRBSizeMap.set(178, 506) // 枪口位置
                    2131821218 -> spaceMuzzleRBSizeMap.set(486, 1475) // 枪口位置
                    2131821219 -> spaceMuzzleRBSizeMap.set(155, 493) // 枪口位置
                    2131821220 -> spaceMuzzleRBSizeMap.set(167, 491) // 枪口位置
                    2131821221 -> spaceMuzzleRBSizeMap.set(143, 482) // 枪口位置
                    2131821222 -> spaceMuzzleRBSizeMap.set(170, 497) // 枪口位置
                    2131821223 -> spaceMuzzleRBSizeMap.set(172, 490) // 枪口位置
                    2131821224 -> spaceMuzzleRBSizeMap.set(137, 395) // 枪口位置
                    2131821225 -> spaceMuzzleRBSizeMap.set(145, 392) // 枪口位置
                    2131821226 -> spaceMuzzleRBSizeMap.set(140, 410) // 枪口位置
                    2131821231 -> spaceMuzzleRBSizeMap.set(170, 497) // 枪口位置
                    2131821232 -> spaceMuzzleRBSizeMap.set(135, 393) // 枪口位置
                    2131821234 -> spaceMuzzleRBSizeMap.set(163, 493) // 枪口位置
                    2131821235 -> spaceMuzzleRBSizeMap.set(161, 503) // 枪口位置
                    2131821236 -> spaceMuzzleRBSizeMap.set(167, 400) // 枪口位置
                    2131821237 -> spaceMuzzleRBSizeMap.set(153, 500) // 枪口位置
                    2131821239 -> spaceMuzzleRBSizeMap.set(157, 480) // 枪口位置
                    2131821240 -> spaceMuzzleRBSizeMap.set(165, 469) // 枪口位置
                    2131821241 -> spaceMuzzleRBSizeMap.set(143, 485) // 枪口位置
                    2131821245 -> spaceMuzzleRBSizeMap.set(165, 496) // 枪口位置
                    2131821246 -> spaceMuzzleRBSizeMap.set(155, 490) // 枪口位置
                    2131821247 -> spaceMuzzleRBSizeMap.set(147, 495) // 枪口位置
                    2131821248 -> spaceMuzzleRBSizeMap.set(180, 475) // 枪口位置
                    2131821252 -> spaceMuzzleRBSizeMap.set(160, 390) // 枪口位置
                    2131821253 -> spaceMuzzleRBSizeMap.set(172, 450) // 枪口位置
                    2131821254 -> spaceMuzzleRBSizeMap.set(158, 352) // 枪口位置
                    2131821255 -> spaceMuzzleRBSizeMap.set(153, 392) // 枪口位置
                    2131821256 -> spaceMuzzleRBSizeMap.set(170, 456) // 枪口位置
                    2131821257 -> spaceMuzzleRBSizeMap.set(165, 451) // 枪口位置
                    2131821258 -> spaceMuzzleRBSizeMap.set(170, 443) // 枪口位置
                    2131821259 -> spaceMuzzleRBSizeMap.set(170, 400) // 枪口位置
                    2131821260 -> spaceMuzzleRBSizeMap.set(165, 400) // 枪口位置
                    2131821261 -> spaceMuzzleRBSizeMap.set(171, 487) // 枪口位置
                    2131821275 -> spaceMuzzleRBSizeMap.set(157, 465) // 枪口位置
                    2131821276 -> spaceMuzzleRBSizeMap.set(125, 390) // 枪口位置
                }

                // The params are written back as above, so the new weights take effect on the next
                // layout pass.
                this.layoutParams =
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        horizontalWeight =
                            spaceMuzzleRBSizeMap.x.toFloat()
                        verticalWeight =
                            spaceMuzzleRBSizeMap.y.toFloat()
                    }
            }
        }

        // spaceShootFireLb
        with((viewBinding as LayoutGunShootActiveBinding).spaceShootFireLb) {
            if (layoutParams is ConstraintLayout.LayoutParams) {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // This value is a fraction of the parent's width and applies only when the
                    // view's width is a percent match constraint. The speed factor is used as it
                    // is, with no range check here.
                    matchConstraintPercentWidth =
                        mWeapon.getSpeedFactor()

                    // MechanicalGun is tested first, so every mechanical weapon gets 240:141
                    // whatever its nameId. TechnologyGun ratios depend on nameId, and any other
                    // Gun type or unlisted id falls back to 1, which is square.
                    val fireLbRatio = when (mWeapon) {
                        is MechanicalGun -> "240:141"

                        is TechnologyGun -> when (mWeapon.nameId) {
                            // Ids grouped on one branch share a ratio; for example, 2131821259 and
                            // 2131821260 both get 9:7, the same as 2131821236.
                            2131821076 -> "177:199"

                            2131821083 -> "178:198"

                            2131821236 -> "9:7"

                            2131821252,
                            2131821253,
                            2131821254 -> "180:107"

                            2131821255,
                            2131821256,
                            2131821257,
                            2131821258 -> "180:140"

                            2131821259,
                            2131821260 -> "9:7"

                            else -> "1"
                        }

                        else -> "1"
                    }

                    // The ratio is read as width to height. If the percent fixes a 270 px width
                    // and height is the free side, 9:7 yields a 210 px height.
                    dimensionRatio = fireLbRatio
                }
                // Assigning the same params object back through the view's setter is what triggers
                // the relayout for the changes made above.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams)
            }
        }

    }

    /**
     * The value is looked up on the binding at each access rather than stored in a field.
     */
    val spaceShootBulletCenter: Space get() = binding.spaceShootBulletCenter

}
