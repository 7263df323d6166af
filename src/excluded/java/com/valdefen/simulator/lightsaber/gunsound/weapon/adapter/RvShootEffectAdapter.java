/*
 * Lists the shot effects, each stored as a drawable resource id in the base adapter's dataList.
 * Binding shows the image and marks the item selected when the base adapter's isSelectedItem says
 * so. Then it reads the application's machine-effect switch: when the switch is off, the item is
 * dimmed, shown as unselected and made unclickable. setSelectedState switches the item background
 * between two colours.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvViewHolder;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvShootEffectBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RvShootEffectAdapter extends BaseAdapter {

    @Override
    public UnderlyingRvViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final ItemRvShootEffectBinding binding = ItemRvShootEffectBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ViewHolder(binding);
    }

    public static final class ViewHolder extends BaseViewHolder {
        @Override
        public void bind(Object data) {
            // data must be a boxed Number holding a drawable resource id; intValue unboxes it, so
            // a null item throws NullPointerException here.
            final int ivId = ((Number) data).intValue();
            Intrinsics.checkNotNullParameter(ivId, "data");
            final ItemRvShootEffectBinding binding = (ItemRvShootEffectBinding) this.binding;

            binding.ivShootEffect.setImageResource(ivId);
        }

        @Override
        public void setSelectedState(boolean isSelected) {
            // The view's own selected state is set along with the colour, so any state-based
            // drawables follow it.
            itemView.setSelected(isSelected);
            // Color.parseColor reads these as ARGB: the selected colour has alpha FF and is
            // opaque, while the unselected white has alpha 69 and is translucent.
            if (isSelected) {
                ((ItemRvShootEffectBinding) binding).itemEffectBg.setBackgroundColor(Color.parseColor("#FFF2E184"));
            } else {
                ((ItemRvShootEffectBinding) binding).itemEffectBg.setBackgroundColor(Color.parseColor("#69FFFFFF"));
            }
        }

        public ViewHolder(@NonNull ItemRvShootEffectBinding mViewBinding) {
            super(mViewBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull UnderlyingRvViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only creates this ViewHolder type.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each dataList entry must be a Number, and the position must be in range of the list.
        final int data = ((Number) dataList.get(position)).intValue();
        holder.bind(data);
        // isSelectedItem gets the raw list entry, not the unboxed int.
        holder.setSelectedState(isSelectedItem(dataList.get(position)));
        // Effects are greyed out and not selectable while the effect switch is off
        final WeaponApplication application = (WeaponApplication) WeaponApplication.Companion.getInstance().get();
        // When no application instance is available, alpha and clickability are not touched, so a
        // recycled item keeps whatever the previous bind left.
        if (application != null) {
            if (!application.getSwitchMachineEffect2()) {
                ((ItemRvShootEffectBinding) holder.binding).ivShootEffect.setAlpha(0.4f);
                // This overrides the selection applied just above, so even the selected effect
                // shows as unselected while the switch is off.
                holder.setSelectedState(false);
                holder.itemView.setClickable(false);
            } else {
                ((ItemRvShootEffectBinding) holder.binding).ivShootEffect.setAlpha(1f);
                // Clickability is restored explicitly because a recycled holder may have been
                // disabled by an earlier bind.
                holder.itemView.setClickable(true);
            }
        }
    }

}
