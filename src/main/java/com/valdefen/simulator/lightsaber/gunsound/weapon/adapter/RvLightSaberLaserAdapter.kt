/*
 * Shows lightsaber effect images in a list that marks the selected entry. Each item supplies
 * imageRes for its image. onBindViewHolder runs the base binding, sets the image, then applies
 * selection from the base adapter's isSelected. The ViewHolder turns that selection into showing
 * or hiding the groupChoose overlay.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter

import app.weapon.parcel.EffectItem as LightSaberEffect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvViewHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvLightsaberEffectBinding

class RvLightSaberLaserAdapter :
    BaseAdapter<LightSaberEffect, RvLightSaberLaserAdapter.ViewHolder>() {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = ItemRvLightsaberEffectBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        holder.binding.ivLaser.setImageResource(item.imageRes)
        // Selection is applied on every bind, so a recycled holder shows the state of its current
        // item rather than its previous one.
        holder.setSelectedState(isSelected(items[position]))
    }

    class ViewHolder(view: ItemRvLightsaberEffectBinding) :
        BaseAdapter.BaseViewHolder<LightSaberEffect, ItemRvLightsaberEffectBinding>(view) {
        override fun bindData(item: LightSaberEffect) {
            val laser = item as LightSaberEffect
            binding.ivLaser.setImageResource(laser.imageRes)
        }

        override fun setSelectedState(isSelected: Boolean) {
            super.setSelectedState(isSelected)
            if (isSelected) {
                binding.groupChoose.visibility = View.VISIBLE
            } else {
                binding.groupChoose.visibility = View.GONE
            }
        }
    }
}
