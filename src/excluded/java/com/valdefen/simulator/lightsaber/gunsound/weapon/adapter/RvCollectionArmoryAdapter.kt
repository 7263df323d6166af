/*
 * Shows a horizontal row of weapon thumbnails, each item one third of the screen wide, using two
 * item layouts. getItemViewType returns 0 for non-technology weapons and for two technology guns
 * matched by nameId, and 1 for the other technology guns. createItemViewHolder maps 0 to
 * ViewHolderMachine and any other value to ViewHolderScience. onBindViewHolder fixes the item
 * width before passing binding on to the base adapter, and both bindData implementations set the
 * weapon's thumbnail image.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import utils.CoroutineUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvViewHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvMachineGunDisplayHorizontalBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvScienceGunDisplayHorizontalBinding

class RvCollectionArmoryAdapter : BaseAdapter<Weapon, BaseAdapter.BaseViewHolder<Weapon, *>>() {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): UnderlyingRvViewHolder {
        // Only 0 gets the machine layout, so any other view type falls through to the science
        // layout.
        return if (viewType == 0) {
            val view = ItemRvMachineGunDisplayHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolderMachine(view)
        } else {
            val view = ItemRvScienceGunDisplayHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolderScience(view)
        }
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder<Weapon, *>, position: Int) {
        val params = holder.itemView.layoutParams
        // The width is recomputed on every bind, so recycled holders are resized too. For example,
        // a screen width of 1080 gives 360, and a width of 1000 gives 333 because integer division
        // drops the remainder.
        params.width = CoroutineUtils.getScreenWidth() / 3
        holder.itemView.layoutParams = params
        super.onBindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        // A null item is also not a TechnologyGun, so it gets type 0.
        return if (getItem(position) !is TechnologyGun) {
            0
        } else {
            val word = getItem(position)
            val nameId = word?.nameId
            // These two technology guns use the machine gun layout
            if (nameId != 2131821083 && nameId != 2131821076) {
                1
            } else {
                0
            }
        }
    }


    class ViewHolderMachine(view: ViewBinding) :
        BaseAdapter.BaseViewHolder<Weapon, ItemRvMachineGunDisplayHorizontalBinding>(view) {
        override fun bindData(item: Any?) {
            // The cast needs a Weapon, and any other item throws ClassCastException.
            val weapon = item as Weapon
            binding.ivGun.setImageResource(weapon.thumbnailId)
        }
    }

    class ViewHolderScience(view: ViewBinding) :
        BaseAdapter.BaseViewHolder<Weapon, ItemRvScienceGunDisplayHorizontalBinding>(view) {
        override fun bindData(item: Any?) {
            val weapon = item as Weapon
            binding.ivGun.setImageResource(weapon.thumbnailId)
        }
    }
}
