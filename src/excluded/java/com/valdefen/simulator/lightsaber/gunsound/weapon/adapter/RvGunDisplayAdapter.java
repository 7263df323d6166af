/*
 * Shows each weapon as a card whose lock state and style depend on the weapon's class. There is a
 * single view type. Each ViewHolder saves the inflated layout's display background and name text
 * once, and every bind restores them before it branches. A recycled holder can therefore never
 * keep the science background or a name from the weapon it showed earlier.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvViewHolder;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvGunDisplayBinding;

import app.frame.animation.WeaponUnlockHelper;

import kotlin.jvm.internal.Intrinsics;

public final class RvGunDisplayAdapter extends BaseAdapter {

    @Override
    public UnderlyingRvViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final ItemRvGunDisplayBinding binding = ItemRvGunDisplayBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ViewHolder(binding);
    }

    public static final class ViewHolder extends BaseViewHolder {
        @Override
        public void bind(Object data) {
            final Weapon weapon = (Weapon) data;
            Intrinsics.checkNotNullParameter(weapon, "data");
            final ItemRvGunDisplayBinding binding = (ItemRvGunDisplayBinding) this.binding;
            // WeaponUnlockHelper.isUnlocked picks which of the two view groups is shown, and the
            // else branch is its exact reverse.
            if (WeaponUnlockHelper.isUnlocked(weapon)) {
                binding.groupUnlock.setVisibility(View.GONE);
                binding.groupLock.setVisibility(View.VISIBLE);
            } else {
                binding.groupUnlock.setVisibility(View.VISIBLE);
                binding.groupLock.setVisibility(View.GONE);
            }
            // Mechanical guns, bombs, and the taser and stun gun share one style: the same tip
            // color, the locked_img_mask background, the name and the thumbnail. A weapon of none
            // of these classes gets only the visibility set above and the layout's default display
            // background and name text.
            binding.ivGunDisplayBg.setImageDrawable(defaultDisplayBg);
            // A science gun never sets its name, so without this reset a recycled holder would
            // keep the previous weapon's name.
            binding.tvGunDisplayName.setText(defaultDisplayName);
            if (weapon instanceof MechanicalGun) {
                binding.tvLockTip.setTextColor(Color.parseColor("#FFD249"));
                binding.ivLockTipBg.setImageResource(R.drawable.locked_img_mask);
                binding.tvGunDisplayName.setText(weapon.getName());
                binding.ivGun.setImageResource(weapon.getThumbnailId());
            } else if (weapon instanceof Bomb) {
                binding.tvLockTip.setTextColor(Color.parseColor("#FFD249"));
                binding.ivLockTipBg.setImageResource(R.drawable.locked_img_mask);
                binding.tvGunDisplayName.setText(weapon.getName());
                binding.ivGun.setImageResource(weapon.getThumbnailId());
            } else if (weapon instanceof TechnologyGun) {
                // The taser and stun gun are TechnologyGun instances but take the mechanical
                // style, the same split RvCollectionArmoryAdapter uses for its view type.
                if (weapon.getNameId() == R.string.taser || weapon.getNameId() == R.string.stun_gun) {
                    binding.tvLockTip.setTextColor(Color.parseColor("#FFD249"));
                    binding.ivLockTipBg.setImageResource(R.drawable.locked_img_mask);
                    binding.tvGunDisplayName.setText(weapon.getName());
                    binding.ivGun.setImageResource(weapon.getThumbnailId());
                } else {
                    // Other technology guns get the science tip color, mask and display
                    // background, and keep the layout's default name text.
                    binding.tvLockTip.setTextColor(Color.parseColor("#FFFFFF"));
                    binding.ivLockTipBg.setImageResource(R.drawable.locked_img_mask_sci);
                    binding.ivGunDisplayBg.setImageResource(R.drawable.bg_gun_display_science_bg);

                    // Here groupUnlock is hidden whatever the lock check chose, while groupLock
                    // keeps the visibility set at the top of bind.
                    binding.groupUnlock.setVisibility(View.GONE);
                    binding.ivGun.setImageResource(weapon.getThumbnailId());
                }
            }
        }

        /**
         * The layout's own display drawable, read before any bind changes it, so it can be put
         * back on every rebind.
         */
        private final Drawable defaultDisplayBg;
        private final CharSequence defaultDisplayName;

        public ViewHolder(@NonNull ItemRvGunDisplayBinding mViewBinding) {
            super(mViewBinding);
            // These are read in the constructor, right after inflation, so they hold the values
            // from the layout file and not values from a bound weapon.
            defaultDisplayBg = mViewBinding.ivGunDisplayBg.getDrawable();
            defaultDisplayName = mViewBinding.tvGunDisplayName.getText();
        }

    }
}
