package com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemWeaponActiveScreenBinding;

/**
 * The scene-list item holder of the weapon screens. The rest of this class is the other version's
 * action bar (the main version's is app.weapon.ui.WeaponActionViewHolder); it waits in
 * src/excluded under the same path.
 */
public final class WeaponActionGroupViewHolder {

    public static final class ScreenViewHolder extends BaseAdapter.BaseViewHolder {
        /**
         * The item root is an ImageView, and each item's data is a drawable id.
         */
        public ScreenViewHolder(ItemWeaponActiveScreenBinding mViewBinding) {
            super(mViewBinding);
        }

        @Override
        public void bindData(Object data) {
            ItemWeaponActiveScreenBinding binding = (ItemWeaponActiveScreenBinding) getBinding();
            binding.getRoot().setImageResource(((Number) data).intValue());
        }
    }
}
