/*
 * Binding item that, entirely in its constructor, picks which bullet-count indicator the weapon
 * screen shows. A TechnologyGun named stun gun or taser shows only the power view. Any other
 * TechnologyGun shows the knob progress bar, with the power view invisible. Every other weapon
 * shows its cartridge icon, hides the bar with hideGone and makes the power view invisible.
 * Nothing is bound later, since bindLifecycle is empty.
 */
package app.weapon.animation;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import app.weapon.base.BaseBindingItem;
import app.weapon.base.ext.CoroutineUtils;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponBulletsNumberBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.view.KnobProgressBar;
import com.valdefen.simulator.lightsaber.gunsound.weapon.view.PowerView;

import kotlin.jvm.internal.Intrinsics;

public final class BulletsNumberHolder extends BaseBindingItem<Weapon, LayoutWeaponBulletsNumberBinding> {
    public BulletsNumberHolder(Weapon mWeapon, View itemView, LifecycleOwner owner) {
        super(itemView, owner);
        Intrinsics.checkNotNullParameter(mWeapon, "mWeapon");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // Each branch ends in a return, so exactly one of the three view arrangements is applied.
        // The nameId test compares against string resource ids, so only those two exact resources
        // count as stun gun or taser.
        if (mWeapon instanceof TechnologyGun) {
            int nameId = mWeapon.getNameId();
            if (nameId == R.string.stun_gun || nameId == R.string.taser) {
                ImageView ivBulletsNumber = binding.ivBulletsNumber;
                Intrinsics.checkNotNullExpressionValue(ivBulletsNumber, "ivBulletsNumber");
                CoroutineUtils.INSTANCE.hideGone(ivBulletsNumber);
                KnobProgressBar kpbBulletsNumber = binding.kpbBulletsNumber;
                Intrinsics.checkNotNullExpressionValue(kpbBulletsNumber, "kpbBulletsNumber");
                CoroutineUtils.INSTANCE.hideGone(kpbBulletsNumber);
                PowerView powerView = binding.powerView;
                Intrinsics.checkNotNullExpressionValue(powerView, "powerView");
                CoroutineUtils.INSTANCE.show(powerView);
                return;
            }
            ImageView ivBulletsNumber2 = binding.ivBulletsNumber;
            Intrinsics.checkNotNullExpressionValue(ivBulletsNumber2, "ivBulletsNumber");
            CoroutineUtils.INSTANCE.hideGone(ivBulletsNumber2);
            KnobProgressBar kpbBulletsNumber2 = binding.kpbBulletsNumber;
            Intrinsics.checkNotNullExpressionValue(kpbBulletsNumber2, "kpbBulletsNumber");
            CoroutineUtils.INSTANCE.show(kpbBulletsNumber2);
            PowerView powerView2 = binding.powerView;
            Intrinsics.checkNotNullExpressionValue(powerView2, "powerView");
            CoroutineUtils.INSTANCE.hideInvisible(powerView2);
            // The bar's maximum becomes the magazine capacity; for example, a capacity of 12 makes
            // 12 the full value.
            binding.kpbBulletsNumber.setProgressMax(mWeapon.getMagazineCapacity());
            return;
        }
        // The icon comes from the weapon's getIconCartridge and is set before the image view is
        // shown.
        binding.ivBulletsNumber.setImageResource(mWeapon.getIconCartridge());
        ImageView ivBulletsNumber3 = binding.ivBulletsNumber;
        Intrinsics.checkNotNullExpressionValue(ivBulletsNumber3, "ivBulletsNumber");
        CoroutineUtils.INSTANCE.show(ivBulletsNumber3);
        PowerView powerView3 = binding.powerView;
        Intrinsics.checkNotNullExpressionValue(powerView3, "powerView");
        CoroutineUtils.INSTANCE.hideInvisible(powerView3);
        KnobProgressBar kpbBulletsNumber3 = binding.kpbBulletsNumber;
        Intrinsics.checkNotNullExpressionValue(kpbBulletsNumber3, "kpbBulletsNumber");
        CoroutineUtils.INSTANCE.hideGone(kpbBulletsNumber3);
    }

    // Intentionally left empty: this holder does not bind to the lifecycle.
    @Override
    public void bindLifecycle(LifecycleOwner owner) {}
}
