/*
 * Shows weapons in two layouts chosen per item. LightSaber instances get view type 1 and
 * LightSaberItemBinder, and every other Weapon gets type 0 and GunDisplayDelegate.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvGunDisplayBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvGunLightsaberDisplayBinding

class RvGunDisplayAdapter(val viewType: Int) : BaseMultiItemAdapter<Weapon>() {
    init {
        addItemType(1, LightSaberItemBinder())
        addItemType(0, GunDisplayDelegate())
        // The type is decided by class alone, so any LightSaber subclass also uses the lightsaber
        // binder.
        onItemViewType { position, list -> if (list[position] is LightSaber) 1 else 0 }
    }


    /**
     * The secondary constructor inflates the gun layout from the parent's context without
     * attaching it, because RecyclerView adds item views itself.
     */
    class ViewHolder(val binding: ItemRvGunDisplayBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemRvGunDisplayBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * LightSaberItemBinder.onCreate builds this holder through the constructor that takes a
     * parent, which inflates the lightsaber layout unattached.
     */
    class LightSaberViewHolder(val binding: ItemRvGunLightsaberDisplayBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemRvGunLightsaberDisplayBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
