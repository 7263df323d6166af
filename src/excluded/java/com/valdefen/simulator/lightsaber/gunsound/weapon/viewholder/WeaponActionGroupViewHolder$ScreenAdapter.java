/*
 * Supplies the rows of the scene list. createItemViewHolder inflates one
 * ItemWeaponActiveScreenBinding per row and wraps it in
 * WeaponActionGroupViewHolder.ScreenViewHolder. Data, selection and the click handler are set on
 * this adapter by WeaponActionGroupViewHolder.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvViewHolder;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemWeaponActiveScreenBinding;

public final class WeaponActionGroupViewHolder$ScreenAdapter extends BaseAdapter {

    @Override // com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter
    public UnderlyingRvViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the list attaches the row itself.
        ItemWeaponActiveScreenBinding viewBinding = ItemWeaponActiveScreenBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WeaponActionGroupViewHolder.ScreenViewHolder(viewBinding);
    }
}
