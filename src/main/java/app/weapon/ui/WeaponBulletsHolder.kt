/*
 * Prepares one of two weapon layouts for a lifecycle owner and sets which of its views show. The
 * first constructor wraps the reloading layout, marking kind as 1 and loading the weapon's reload
 * icon plus an animation JSON and its images from the weapon's animation folder. The second wraps
 * the bullets-number layout, marking kind as 0, and at construction picks the power view, a
 * progress bar or one of two count-view sets by weapon class and name id. release and attach
 * branch on kind for the holder's whole life.
 */
package app.weapon.ui

import app.ui.ViewBindingHolder
import app.view.gone
import app.view.invisible
import app.view.visible
import androidx.viewbinding.ViewBinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutSpineWeaponReloadingBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponBulletsNumberBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

class WeaponBulletsHolder : ViewBindingHolder<ViewBinding> {
    /**
     * 1 for the reloading layout, 0 for the bullets-number layout; only the constructors set it.
     */
    val kind: Int
    /**
     * Holds the WeaponActivity for kind 0 but a WeaponAnimatorListener built on this holder for
     * kind 1.
     */
    val activity: Any
    val weapon: Weapon

    /**
     * Every binding() access here is cast to the reloading binding; for a weapon whose animation
     * folder is P, the tip loads P/ani.json and takes its images from P/images.
     */
    constructor(mWeapon: Weapon, layout: ConstraintLayout, owner: LifecycleOwner) : super(LayoutSpineWeaponReloadingBinding.bind(layout), owner) {
        kind = 1
        this.weapon = mWeapon
        (binding() as LayoutSpineWeaponReloadingBinding).ivReloadingType.setImageResource(mWeapon.iconReloadCartridge)
        (binding() as LayoutSpineWeaponReloadingBinding).lvReloadingTip.setAnimation("${mWeapon.getAniParentPath()}/ani.json")
        (binding() as LayoutSpineWeaponReloadingBinding).lvReloadingTip.imageAssetsFolder = "${mWeapon.getAniParentPath()}/images"
        // Receives this holder and the argument 3; it is built after weapon and kind are set.
        activity = WeaponAnimatorListener(this, 3)
    }

    private fun bindOwner(owner: LifecycleOwner) {
    }

    /**
     * Only a kind 1 holder resets its views; release does nothing for kind 0.
     */
    override fun release() {
        when (kind) {
            1 -> {
                resetReloadView()
            }
            else -> {
            }
        }
    }


    /**
     * A kind 0 holder skips the base attach, so this call never attaches its binding to the owner.
     */
    override fun attach(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
            }
            else -> super.attach(owner)
        }
    }

    /**
     * Casts binding() to the reloading binding, so calling it on a kind 0 holder throws
     * ClassCastException.
     */
    fun resetReloadView() {
        (binding() as LayoutSpineWeaponReloadingBinding).lvReloadOperatingInstructions.cancelAnimation()
        (binding() as LayoutSpineWeaponReloadingBinding).lvReloadingTip.cancelAnimation()
        (binding() as LayoutSpineWeaponReloadingBinding).groupReload.gone()
    }

    /**
     * Visibility is decided only here, once; nothing else in this class changes these views again.
     */
    constructor(weapon: Weapon, binding: LayoutWeaponBulletsNumberBinding, activity: WeaponActivity) : super(binding, activity) {
        kind = 0
        this.activity = activity
        this.weapon = weapon
        // Weapons are told apart by the string resource id of their name.
        if (weapon is TechnologyGun) {
            binding.ivBulletsOther.gone()
            binding.tvBulletsNumberAllOther.gone()
            binding.tvBulletsNumberInCartridgeClipOther.gone()
            binding.tvSeparatorBulletsNumberOther.gone()
            when (weapon.nameId) {
                // These two name ids show the power view in place of any counter.
                2131821076, 2131821083 ->
                    with(binding) {
                        ivBulletsNumber.gone()
                        kpbBulletsNumber.gone()
                        powerView.visible()
                    }
                else -> with(binding) {
                    ivBulletsNumber.gone()
                    kpbBulletsNumber.visible()
                    powerView.invisible()
                    // The bar fills at the magazine capacity, e.g. a capacity of 30 makes 30 the
                    // full mark.
                    kpbBulletsNumber.progressMax = weapon.magazineCapacity
                }
            }
        } else if (weapon is Bomb) {
            // Bombs never show the progress bar.
            binding.kpbBulletsNumber.gone()
            when (weapon.nameId) {
                // These seven name ids use the first count set with the cartridge icon; every
                // other bomb uses the second set.
                2131821228,
                2131821227,
                2131821233,
                2131821268,
                2131821271,
                2131821267,
                2131821270
                -> with(binding) {
                    ivBulletsNumber.visible()
                    tvBulletsNumberAll.visible()
                    ivBulletsNumber.setImageResource(weapon.iconCartridge)
                    tvBulletsNumberInCartridgeClip.visible()
                    tvSeparatorBulletsNumber.visible()

                    ivBulletsOther.gone()
                    tvBulletsNumberAllOther.gone()
                    tvBulletsNumberInCartridgeClipOther.gone()
                    tvSeparatorBulletsNumberOther.gone()
                }
                else -> with(binding) {
                    ivBulletsNumber.gone()
                    tvBulletsNumberAll.gone()
                    tvBulletsNumberInCartridgeClip.gone()
                    tvSeparatorBulletsNumber.gone()
                    ivBulletsOther.visible()
                    tvBulletsNumberAllOther.visible()
                    tvBulletsNumberInCartridgeClipOther.visible()
                    tvSeparatorBulletsNumberOther.visible()
                }
            }
            // invisible keeps the power view's space in the layout, unlike gone.
            binding.powerView.invisible()
        } else {
            // For other weapons, only the icon of the first count set is changed here; its text
            // views keep whatever visibility they already had.
            binding.ivBulletsOther.gone()
            binding.tvBulletsNumberAllOther.gone()
            binding.tvBulletsNumberInCartridgeClipOther.gone()
            binding.tvSeparatorBulletsNumberOther.gone()
            binding.ivBulletsNumber.setImageResource(weapon.iconCartridge)
            binding.ivBulletsNumber.visible()
            binding.powerView.invisible()
            binding.kpbBulletsNumber.gone()
        }
    }
}
