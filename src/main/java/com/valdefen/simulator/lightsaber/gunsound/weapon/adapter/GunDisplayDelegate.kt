/*
 * Binds one Weapon into a list row held by RvGunDisplayAdapter.ViewHolder, which createViewHolder
 * builds. bindItem first sets the lock groups from isLock(). It then resets the tip background,
 * tip text colour, name, thumbnail and row background to common values. The when block then
 * overrides some of them for StunGun and most TechnologyGun items. bindItemWithPayloads repeats a
 * full bind, and the attach, detach and recycle hooks leave the row as it is.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon

import itemdelegate.ItemDelegate

import app.unlock.isLock

class GunDisplayDelegate : ItemDelegate {
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {

    }

    override fun onViewDetached(holder: RecyclerView.ViewHolder) {

    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?) {
        // Both casts throw ClassCastException on a foreign holder or a non-Weapon item; a null
        // item binds nothing, so the row keeps whatever it showed before.
        val viewHolder = holder as RvGunDisplayAdapter.ViewHolder
        val weapon = item as Weapon?
        weapon?.let {
            val isLock = it.isLock()
            with(viewHolder.binding) {
                if (isLock) {
                    groupUnlock.visibility = View.GONE
                    groupLock.visibility = View.VISIBLE
                } else {
                    groupUnlock.visibility = View.VISIBLE
                    groupLock.visibility = View.GONE
                }
                // Every bind resets these shared views before the per-type overrides, so a
                // recycled row never keeps the tip or background set for an earlier StunGun or
                // TechnologyGun.
                Glide.with(ivLockTipBg.context)
                    .load(R.drawable.bt_tips_nomal).into(ivLockTipBg)
                tvGunDisplayName.text = it.name
                tvLockTip.setTextColor(Color.parseColor("#FFD249"))
                Glide.with(viewHolder.binding.ivGun.context)
                    .load(it.thumbnailId).into(viewHolder.binding.ivGun)
                Glide.with(viewHolder.binding.ivGunDisplayBg.context)
                    .load(R.drawable.bg_item).into(viewHolder.binding.ivGunDisplayBg)
                // MechanicalGun and Bomb keep the common values set above.
                when (weapon) {
                    is MechanicalGun, is Bomb -> {

                    }

                    is StunGun -> {
                        // Display background drawable
                        Glide.with(viewHolder.binding.ivGunDisplayBg.context)
                            .load(2131230868).into(viewHolder.binding.ivGunDisplayBg)
                        // This hides the unlock group whatever isLock returned, so an unlocked
                        // StunGun shows neither group, while a locked one still shows groupLock.
                        groupUnlock.visibility = View.GONE
                    }

                    is TechnologyGun -> {
                        // Only TechnologyGun items whose nameId is neither R.string.armageddon nor
                        // R.string.magic get the #FFFFFF tip text, the bt_tips_hight background
                        // and the hidden unlock group; those two keep the common look.
                        if (weapon.nameId != R.string.armageddon && weapon.nameId != R.string.magic) {
                            tvLockTip.setTextColor(Color.parseColor("#FFFFFF"))
                            Glide.with(viewHolder.binding.ivLockTipBg.context)
                                .load(R.drawable.bt_tips_hight).into(viewHolder.binding.ivLockTipBg)
                            Glide.with(viewHolder.binding.ivGunDisplayBg.context)
                                .load(2131230868)
                                .into(viewHolder.binding.ivGunDisplayBg)
                            groupUnlock.visibility = View.GONE
                        }
                    }

                }
            }
        }
    }

    override fun bindItemWithPayloads(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
        payloads: MutableList<Any>?,
    ) {
        // Payloads are ignored, so a partial update redraws the whole row.
        bindItem(holder, item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

    }

    override fun onViewRecycling(holder: RecyclerView.ViewHolder) {

    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        return RvGunDisplayAdapter.ViewHolder(parent)
    }

}
