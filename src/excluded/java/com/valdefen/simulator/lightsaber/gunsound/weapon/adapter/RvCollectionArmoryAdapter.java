/*
 * Shows weapons in a horizontal list that uses two item layouts. getItemViewType returns 1 for
 * technology guns other than the taser and the stun gun and 0 for everything else.
 * createItemViewHolder turns that value into a science or a machine holder, and each holder's bind
 * puts the weapon's thumbnail into ivGun. onBindViewHolder sizes every item view before it hands
 * over to the base adapter's binding.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvViewHolder;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvMachineGunDisplayHorizontalBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvScienceGunDisplayHorizontalBinding;

import app.frame.util.display.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RvCollectionArmoryAdapter extends BaseAdapter {

    @Override
    public UnderlyingRvViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The viewType comes from getItemViewType below: 0 builds the machine layout, and any
        // other value builds the science layout.
        if(viewType == 0) {
            // attachToRoot is false because RecyclerView attaches item views itself; the parent is
            // passed only so the layout's params are resolved against it.
            final ItemRvMachineGunDisplayHorizontalBinding binding = ItemRvMachineGunDisplayHorizontalBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new ViewHolderMachine(binding);
        } else {
            final ItemRvScienceGunDisplayHorizontalBinding binding = ItemRvScienceGunDisplayHorizontalBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new ViewHolderScience(binding);
        }
    }

    public static final class ViewHolderMachine extends BaseViewHolder {
        @Override
        public void bind(Object data) {
            // The cast runs before the null check, so a non-Weapon item fails with
            // ClassCastException, while a null item passes the cast and is then rejected by
            // checkNotNullParameter.
            final Weapon weapon = (Weapon) data;
            Intrinsics.checkNotNullParameter(weapon, "data");
            // The cast holds because createItemViewHolder builds ViewHolderMachine only with this
            // binding type.
            final ItemRvMachineGunDisplayHorizontalBinding binding = (ItemRvMachineGunDisplayHorizontalBinding) this.binding;
            binding.ivGun.setImageResource(weapon.getThumbnailId());
        }

        public ViewHolderMachine(@NonNull ItemRvMachineGunDisplayHorizontalBinding mViewBinding) {
            super(mViewBinding);
        }
    }


    public static final class ViewHolderScience extends BaseViewHolder {
        @Override
        public void bind(Object data) {
            final Weapon weapon = (Weapon) data;
            Intrinsics.checkNotNullParameter(weapon, "data");
            final ItemRvScienceGunDisplayHorizontalBinding binding = (ItemRvScienceGunDisplayHorizontalBinding) this.binding;
            binding.ivGun.setImageResource(weapon.getThumbnailId());
        }

        public ViewHolderScience(@NonNull ItemRvScienceGunDisplayHorizontalBinding mViewBinding) {
            super(mViewBinding);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Weapon, ?> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each item takes a third of the screen width
        final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Integer division drops the remainder: a 1080-pixel screen gives 360-pixel items, and a
        // 1082-pixel screen also gives 360.
        layoutParams.width = AppUtils.INSTANCE.getScreenWidth() / 3;
        // The params are set again so the view requests a new layout with the changed width.
        holder.itemView.setLayoutParams(layoutParams);
        super.onBindViewHolder(holder, position);
    }

    /**
     * A taser gives 0 here and so gets the machine layout, while any other TechnologyGun gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        // Technology guns other than the taser and the stun gun use the science layout
        return (getItem(position) instanceof TechnologyGun
                && ((Weapon) getItem(position)).getNameId() != R.string.taser
                && ((Weapon) getItem(position)).getNameId() != R.string.stun_gun
        ) ? 1 : 0;
    }

}
