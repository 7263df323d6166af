/*
 * Base for technology-gun layouts. At construction it scales the technology fire view's percent
 * width by the weapon's speed factor, doubled for six nameIds.
 */
package app.weapon.ui

import androidx.constraintlayout.widget.ConstraintLayout

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

abstract class TechnologyFireView(
    binding: ActivityWeaponBinding,
    mWeapon: TechnologyGun,
    activity: WeaponActivity,
    callbackAdapter: (Any?) -> Unit,
    shootCallback: (Any?) -> Unit
) : WeaponShootLayout(binding, mWeapon, activity, callbackAdapter, shootCallback) {

    init {
        // Reassigning layoutParams requests a new layout; params of another type leave the width
        // unchanged.
        this.binding.layoutGunShootActive.vsActiveFireTechnologyGun.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                layoutParams =
                    params.apply {
                        // 这几把枪的火焰宽度加倍
                        matchConstraintPercentWidth = 1f*mWeapon.getSpeedFactor() * when (mWeapon.nameId) {
                            // These literals compare as plain ints against nameId. Example: a
                            // speed factor of 0.5 gives a width of 0.5 of the parent, or 1.0 for a
                            // listed id.
                            2131821236, 2131821252, 2131821253, 2131821254, 2131821259, 2131821260 -> {
                                2f
                            }
                            else -> 1f
                        }

                    }
            }
        }
    }
}
