/*
 * Binds one of four layouts, chosen by constructor: bullet counter, rectangle banner ad, banner
 * ad, or reload group. Each constructor records a kind code and a host object. kind then steers
 * onStart and onResume, and host holds the weapon, the activity, or a WeaponAnimatorListener.
 * resetReloadView suits only the reload-group kind, because it casts the binding to that layout.
 */
package app.weapon.ui

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import app.ui.ViewBindingHolder
import app.ui2.DispatchingClickListener
import app.view.ViewUtils

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutBannerAdBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutRectangleBannerAdBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutSpineWeaponBulletsBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponReloadingGroupBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.KnobProgressBar

class WeaponPanelHolder : ViewBindingHolder<ViewBinding> {
    /**
     * Kind 1. A MechanicalGun shows its cartridge icon. The other four listed weapon types hide
     * the icon but keep its space, and show the knob bar filled to magazine capacity. Any other
     * Weapon type gets neither branch, only the total label.
     */
    constructor(mWeapon: Weapon, layout: ConstraintLayout, owner: LifecycleOwner?) : super(
        LayoutSpineWeaponBulletsBinding.bind(layout), owner
    ) {
        if (mWeapon is MechanicalGun) {
            (viewBinding as LayoutSpineWeaponBulletsBinding).ivBulletsNumber.setImageResource(mWeapon.iconCartridge)
            ViewUtils.show((viewBinding as LayoutSpineWeaponBulletsBinding).ivBulletsNumber)
        } else if (mWeapon is TechnologyGun || mWeapon is LightSaber || mWeapon is StunGun) {
            (viewBinding as LayoutSpineWeaponBulletsBinding).ivBulletsNumber.visibility = View.INVISIBLE
            (viewBinding as LayoutSpineWeaponBulletsBinding).kpbBulletsNumber.visibility = View.VISIBLE
            (viewBinding as LayoutSpineWeaponBulletsBinding).kpbBulletsNumber.progressMax = mWeapon.magazineCapacity
            (viewBinding as LayoutSpineWeaponBulletsBinding).kpbBulletsNumber.refreshProgress(mWeapon.magazineCapacity)
        }

        // The total label shows magazineCapacity as text, for example 30 as "30".
        val num =  mWeapon.magazineCapacity
        (viewBinding as LayoutSpineWeaponBulletsBinding).tvBulletsNumberAll.text = num.toString()
        host = mWeapon
        kind = 1
    }


    /**
     * Kind 3 has no lifecycle owner. Taps on the download button go to this holder's dispatcher
     * with code 6.
     */
    constructor(
        mActivity: UnderlyingActivity<*>,
        binding: LayoutRectangleBannerAdBinding
    ) : super(binding, null) {
        host = mActivity
        kind = 3
        binding.tvAdDownload.setOnClickListener(DispatchingClickListener(this,6))
    }


    /**
     * Kind 2 is tied to the given owner. Its download taps dispatch with code 5.
     */
    constructor(
        mActivity: BaseActivity,
        binding: LayoutBannerAdBinding,
        owner: LifecycleOwner?
    ) : super(binding, owner) {
        host = mActivity
        kind = 2
        binding.tvAdDownload.setOnClickListener(DispatchingClickListener(this,5))
    }


    private fun bindOwner(owner: LifecycleOwner) {
    }

    /**
     * Kind 0 loads the reload icon and the tip animation from the weapon's ani parent path plus
     * "/ani.json" and "/images".
     */
    constructor(
        mWeapon: Weapon,
        binding: LayoutWeaponReloadingGroupBinding,
        activity: WeaponActivity
    ) : super(binding, activity) {
        kind = 0
        binding.ivReloadingType.setImageResource(mWeapon.iconReloadCartridge)
        binding.lvReloadingTip.setAnimation(mWeapon.getAniParentPath() + "/ani.json")
        binding.lvReloadingTip.setImageAssetsFolder(mWeapon.getAniParentPath() + "/images")
        // host here is a listener object built from this holder and the code 2, not the weapon.
        host = WeaponAnimatorListener(this,2)
    }

    /**
     * Only kind 0 resets the reload view on start; the other kinds do nothing here.
     */
    override fun onStart() {
        when (kind) {
            0 -> {
                resetReloadView()
            }
            else -> {

            }
        }

    }


    /**
     * Kind 1 skips the base onResume; every other kind forwards to it.
     */
    override fun onResume(owner: LifecycleOwner) {
        when (kind) {
            1 -> {}
            else -> {
                super.onResume(owner)
            }
        }
    }

    /**
     * Cancels both reload animations and hides the group. On a holder of any kind but 0, the cast
     * throws ClassCastException.
     */
    fun resetReloadView() {
        (viewBinding as LayoutWeaponReloadingGroupBinding).lvReloadOperatingInstructions.cancelAnimation()
        (viewBinding as LayoutWeaponReloadingGroupBinding).lvReloadingTip.cancelAnimation()
        ViewUtils.hide((viewBinding as LayoutWeaponReloadingGroupBinding).groupReload)
    }

    /**
     * Assigned in every constructor: 0 reload group, 1 bullet counter, 2 banner ad, 3 rectangle
     * banner ad.
     */
    private val kind: Int
    @JvmField val host: Any?
}
