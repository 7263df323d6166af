/*
 * Shows shoot effect images whose items are drawable resource ids, marking the selected one with a
 * background color. onBindViewHolder sets the image and the selection, then checks the
 * switchMachineEffect2 flag on AppHolder. When the flag is off, every item is dimmed, shown
 * unselected and made unclickable. When it is on, items are restored to full opacity and made
 * clickable.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter

import app.core.AppHolder
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvViewHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvShootEffectBinding

class RvShootEffectAdapter : BaseAdapter<Int, RvShootEffectAdapter.ViewHolder>() {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            ItemRvShootEffectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val effect = items[position]
        holder.binding.ivShootEffect.setImageResource(effect)
        holder.setSelectedState(isSelected(items[position]))
        if (!AppHolder.getInstance().switchMachineEffect2) {
            holder.binding.ivShootEffect.alpha = 0.4f
            // This replaces the selection set above, so with the switch off no item looks selected
            // even when isSelected returns true.
            holder.setSelectedState(false)
            holder.itemView.isClickable = false
        } else {
            // Both branches set alpha and clickability, because a recycled holder may still carry
            // the dimmed state.
            holder.binding.ivShootEffect.alpha = 1f
            holder.itemView.isClickable = true
        }
    }


    class ViewHolder(view: ItemRvShootEffectBinding) :
        BaseAdapter.BaseViewHolder<Int, ItemRvShootEffectBinding>(view) {
        override fun bindData(item: Int) {
            val effect = item as Int
            binding.ivShootEffect.setImageResource(effect)
        }

        override fun setSelectedState(isSelected: Boolean) {
            super.setSelectedState(isSelected)
            if (isSelected) {
                // parseColor reads both strings as eight hex digits in #AARRGGBB form, so each
                // background carries its own alpha.
                binding.itemEffectBg.setBackgroundColor(Color.parseColor("#FFF2E184"))
            } else {
                binding.itemEffectBg.setBackgroundColor(Color.parseColor("#69FFFFFF"))
            }
        }
    }
}
